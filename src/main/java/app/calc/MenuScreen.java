package app.calc;

/**
 * Units overlay: two buttons store the units choice, and any other touch closes the menu.
 */
public class MenuScreen extends Entity {
    public PageNavigator unitsDialog;

    @Override
    public void reset() {
        super.reset();
        GridLayout gridLayout = new GridLayout();
        // Percentages of the height, top to bottom: 89 empty, 0.25 divider, 10.25 button band, 0.5
        // bottom strip. A height of 1000 gives 890, 2.5, 102.5 and 5.
        gridLayout.setColumnWidths("89,0.25,10.25,0.5");
        // Percentages of the width: left button, a 0.5 gap holding the vertical divider, right
        // button.
        gridLayout.setRowHeights("49.75,0.5,49.75");
        gridLayout.setCellsVisible(false);
        gridLayout.setGridColor(0, 255, 0, 255);
        gridLayout.buildCells();
        PressableLabel pressableLabel = new PressableLabel();
        pressableLabel.withHaptic(true);
        pressableLabel.vibrateOnLongPress = false;
        PressableLabel withLabel = pressableLabel.withLabel("");
        withLabel.withFontSize(10.0f);
        withLabel.fontName = "Roboto-Regular.otf";
        withLabel.dirty = true;
        withLabel.alignment = "centercenter";
        withLabel.dirty = true;
        withLabel.withBold(true);
        withLabel.withColor(255, 255, 255, 255);
        // onKey compares against this same key string, so the two must match.
        withLabel.addKeyChild("Metric Button", this);
        withLabel.setBackgroundColor(0, 0, 0, 220);
        withLabel.setBorderColor(100, 100, 100, 200);
        FitLayout fitLayout = new FitLayout();
        fitLayout.withAspectRatio(1.0f);
        fitLayout.anchor = "center";
        fitLayout.fitMode = "within";
        Entity sceneNode = new Entity();
        sceneNode.text = "simplecalc_switchtometric.png";
        sceneNode.hasText = true;
        String str = "Image";
        fitLayout.addChild(str, sceneNode);
        TextLabel textLabel = new TextLabel();
        textLabel.withText("Switch to Metric");
        textLabel.withFontSize(8.0f);
        textLabel.fontName = "Roboto-Regular.otf";
        textLabel.dirty = true;
        textLabel.alignment = "centercenter";
        textLabel.dirty = true;
        textLabel.withBold(true);
        textLabel.withColor(255, 255, 255, 255);
        GridLayout gridLayout2 = new GridLayout();
        // The image takes the top 70 percent of the button and the caption the bottom 30.
        gridLayout2.setColumnWidths("70,30");
        gridLayout2.setRowHeights("100");
        gridLayout2.setCellsVisible(false);
        gridLayout2.setGridColor(0, 255, 0, 255);
        gridLayout2.buildCells();
        gridLayout2.setCellWidget(0, 0, fitLayout);
        gridLayout2.setCellWidget(0, 1, textLabel);
        withLabel.addChild("Grid", gridLayout2);
        PressableLabel pressableLabel2 = new PressableLabel();
        pressableLabel2.withHaptic(true);
        pressableLabel2.vibrateOnLongPress = false;
        PressableLabel withLabel2 = pressableLabel2.withLabel("");
        withLabel2.withFontSize(10.0f);
        withLabel2.fontName = "Roboto-Regular.otf";
        withLabel2.dirty = true;
        withLabel2.alignment = "centercenter";
        withLabel2.dirty = true;
        withLabel2.withBold(true);
        withLabel2.withColor(255, 255, 255, 255);
        withLabel2.addKeyChild("Imperial Button", this);
        withLabel2.setBackgroundColor(0, 0, 0, 220);
        withLabel2.setBorderColor(100, 100, 100, 200);
        FitLayout fitLayout2 = new FitLayout();
        fitLayout2.withAspectRatio(1.0f);
        fitLayout2.anchor = "center";
        fitLayout2.fitMode = "within";
        Entity sceneNode2 = new Entity();
        sceneNode2.text = "simplecalc_switchtoimperial.png";
        sceneNode2.hasText = true;
        fitLayout2.addChild(str, sceneNode2);
        TextLabel textLabel2 = new TextLabel();
        textLabel2.withText("Switch to Feet/Inches");
        textLabel2.withFontSize(8.0f);
        textLabel2.fontName = "Roboto-Regular.otf";
        textLabel2.dirty = true;
        textLabel2.alignment = "centercenter";
        textLabel2.dirty = true;
        textLabel2.withBold(true);
        textLabel2.withColor(255, 255, 255, 255);
        GridLayout gridLayout3 = new GridLayout();
        gridLayout3.setColumnWidths("70,30");
        gridLayout3.setRowHeights("100");
        gridLayout3.setCellsVisible(false);
        gridLayout3.setGridColor(0, 255, 0, 255);
        gridLayout3.buildCells();
        gridLayout3.setCellWidget(0, 0, fitLayout2);
        gridLayout3.setCellWidget(0, 1, textLabel2);
        withLabel2.addChild("Grid", gridLayout3);
        Entity sceneNode3 = new Entity();
        sceneNode3.setBackgroundColor(92, 92, 92, 255);
        Entity sceneNode4 = new Entity();
        sceneNode4.setBackgroundColor(30, 30, 30, 255);
        Entity sceneNode5 = new Entity();
        sceneNode5.setBackgroundColor(0, 0, 0, 220);
        gridLayout.setCellWidget(0, 1, sceneNode3);
        // The top divider spans all three x cells.
        gridLayout.addSpan(0, 1, 3, 1);
        gridLayout.setCellWidget(0, 2, withLabel);
        gridLayout.setCellWidget(1, 2, sceneNode4);
        // The vertical divider spans the button band and the bottom strip.
        gridLayout.addSpan(1, 2, 1, 2);
        gridLayout.setCellWidget(2, 2, withLabel2);
        gridLayout.setCellWidget(0, 3, sceneNode5);
        // The bottom strip spans the full width.
        gridLayout.addSpan(0, 3, 3, 1);
        addChild("Grid", gridLayout);
        this.interactive = true;
        this.focusable = true;
        this.touchable = false;
    }

    /**
     * Values are ignored here; focus, drag, key and click all close the menu.
     */
    @Override
    public void dispatchValue(float f) {
    }

    @Override
    public void onFocusGained() {
        closeMenu();
    }

    @Override
    public void dispatchDrag(float f, float f2) {
        closeMenu();
    }

    @Override
    public void dispatchKey() {
        closeMenu();
    }

    @Override
    public void onClick() {
        closeMenu();
    }

    public void closeMenu() {
        // Needs unitsDialog, with a CalcHomeScreen as its first page. A units button clears it once
        // the menu is closing, so a later touch has nothing more to close.
        if (this.unitsDialog == null) return;
        PageNavigator2 pageNavigator2 = ((CalcHomeScreen) this.unitsDialog.pages.getObject(0)).navigator;
        // Runs only while a MenuScreen is the current page and no close animation is active.
        // Setting animating blocks repeat taps during the 200 ms run.
        if ((PageNavigator2.getPageManager().currentPage instanceof MenuScreen) && !pageNavigator2.animating) {
            addFloatAnimation("fade", 255.0f, 0.0f, 200, "accelerate");
            // Fades 255 to 0 while the move ends at 0.11 times the display size; the navigator
            // listens for the end event.
            addDoubleAnimation("move", 0.0f, 0.0f, 0.0f, RenderView.getDevice().input.marginTop * 0.11f, 200, "linear").objects.values.put("CloseDeviceMenuAnimationEnded", pageNavigator2);
            pageNavigator2.animating = true;
        }
    }

    public void removeDialogs() {
        if (this.unitsDialog != null) {
            for (int i = 0; i < this.unitsDialog.pages.size(); i++) {
                // Only MenuItem pages get onExit; other pages are skipped.
                Entity page = (Entity) this.unitsDialog.pages.getObject(i);
                if (this.unitsDialog != null && page instanceof MenuItem) {
                    ((MenuItem) page).onExit();
                }
            }
        }
    }

    @Override
    public void onKey(String str) {
        // Units 0 means metric and 1 means feet/inches.
        if (str.equals("Metric Button")) {
            CalcUtil.storeInt("Units", 0);
            closeMenu();
            // closeMenu and removeDialogs both read unitsDialog, so it is cleared only after them.
            removeDialogs();
            this.unitsDialog = null;
        }
        if (str.equals("Imperial Button")) {
            CalcUtil.storeInt("Units", 1);
            closeMenu();
            removeDialogs();
            this.unitsDialog = null;
        }
    }
}
