/*
 * Builds a menu with two buttons that switch the stored unit setting between metric and
 * feet/inches. reset lays out a grid whose top band, 89 percent of the height, stays empty, with
 * divider strips and the two buttons in the bands below it. Each button holds its own two-band
 * grid with the icon above the caption. A press stores the choice, starts a fade-and-move close
 * through the home screen's navigator, and calls onExit on the MenuItem pages of screenStack. Any
 * click, drag, key or focus gain on the menu also starts the close.
 */
package app.calc;

public class MenuScreen extends Entity {
    public PageNavigator screenStack;

    @Override
    public void reset() {
        super.reset();
        GridLayout gridLayout = new GridLayout();
        // columnWidths sets the vertical bands (89, 0.25, 10.25, 0.5 percent of the height) and
        // rowHeights the horizontal ones (49.75, 0.5, 49.75 percent of the width). buildCells must
        // come after both setters.
        gridLayout.setColumnWidths("89,0.25,10.25,0.5");
        gridLayout.setRowHeights("49.75,0.5,49.75");
        gridLayout.setCellsVisible(false);
        gridLayout.setGridColor(0, 255, 0, 255);
        gridLayout.buildCells();
        PressableLabel metricPressable = new PressableLabel();
        metricPressable.withHaptic(true);
        metricPressable.vibrateOnLongPress = false;
        PressableLabel metricButton = metricPressable.withLabel("");
        metricButton.withFontSize(10.0f);
        metricButton.fontName = "Roboto-Regular.otf";
        metricButton.dirty = true;
        metricButton.alignment = "centercenter";
        metricButton.dirty = true;
        metricButton.withShrinkToFit(true);
        metricButton.withColor(255, 255, 255, 255);
        // The key "Metric Button" given here is the string onKey tests for, so the two must stay
        // identical.
        metricButton.addKeyChild("Metric Button", this);
        metricButton.setBackgroundColor(0, 0, 0, 220);
        metricButton.setBorderColor(100, 100, 100, 200);
        FitLayout metricFit = new FitLayout();
        metricFit.withAspectRatio(1.0f);
        metricFit.anchor = "center";
        metricFit.fitMode = "within";
        Entity metricImage = new Entity();
        metricImage.imageFile = "simplecalc_switchtometric.png";
        metricImage.hasImage = true;
        String imageKey = "Image";
        metricFit.addChild(imageKey, metricImage);
        TextLabel metricCaption = new TextLabel();
        metricCaption.withText("Switch to Metric");
        metricCaption.withFontSize(8.0f);
        metricCaption.fontName = "Roboto-Regular.otf";
        metricCaption.dirty = true;
        metricCaption.alignment = "centercenter";
        metricCaption.dirty = true;
        metricCaption.withShrinkToFit(true);
        metricCaption.withColor(255, 255, 255, 255);
        GridLayout metricGrid = new GridLayout();
        // Two vertical bands of 70 and 30 percent in one full-width column: the icon goes in the
        // upper band and the caption in the lower.
        metricGrid.setColumnWidths("70,30");
        metricGrid.setRowHeights("100");
        metricGrid.setCellsVisible(false);
        metricGrid.setGridColor(0, 255, 0, 255);
        metricGrid.buildCells();
        metricGrid.setCellWidget(0, 0, metricFit);
        metricGrid.setCellWidget(0, 1, metricCaption);
        metricButton.addChild("Grid", metricGrid);
        PressableLabel imperialPressable = new PressableLabel();
        imperialPressable.withHaptic(true);
        imperialPressable.vibrateOnLongPress = false;
        PressableLabel imperialButton = imperialPressable.withLabel("");
        imperialButton.withFontSize(10.0f);
        imperialButton.fontName = "Roboto-Regular.otf";
        imperialButton.dirty = true;
        imperialButton.alignment = "centercenter";
        imperialButton.dirty = true;
        imperialButton.withShrinkToFit(true);
        imperialButton.withColor(255, 255, 255, 255);
        imperialButton.addKeyChild("Imperial Button", this);
        imperialButton.setBackgroundColor(0, 0, 0, 220);
        imperialButton.setBorderColor(100, 100, 100, 200);
        FitLayout imperialFit = new FitLayout();
        imperialFit.withAspectRatio(1.0f);
        imperialFit.anchor = "center";
        imperialFit.fitMode = "within";
        Entity imperialImage = new Entity();
        imperialImage.imageFile = "simplecalc_switchtoimperial.png";
        imperialImage.hasImage = true;
        imperialFit.addChild(imageKey, imperialImage);
        TextLabel imperialCaption = new TextLabel();
        imperialCaption.withText("Switch to Feet/Inches");
        imperialCaption.withFontSize(8.0f);
        imperialCaption.fontName = "Roboto-Regular.otf";
        imperialCaption.dirty = true;
        imperialCaption.alignment = "centercenter";
        imperialCaption.dirty = true;
        imperialCaption.withShrinkToFit(true);
        imperialCaption.withColor(255, 255, 255, 255);
        GridLayout imperialGrid = new GridLayout();
        imperialGrid.setColumnWidths("70,30");
        imperialGrid.setRowHeights("100");
        imperialGrid.setCellsVisible(false);
        imperialGrid.setGridColor(0, 255, 0, 255);
        imperialGrid.buildCells();
        imperialGrid.setCellWidget(0, 0, imperialFit);
        imperialGrid.setCellWidget(0, 1, imperialCaption);
        imperialButton.addChild("Grid", imperialGrid);
        Entity topDivider = new Entity();
        topDivider.setBackgroundColor(92, 92, 92, 255);
        Entity middleDivider = new Entity();
        middleDivider.setBackgroundColor(30, 30, 30, 255);
        Entity bottomStrip = new Entity();
        bottomStrip.setBackgroundColor(0, 0, 0, 220);
        // Below the empty top band, band 1 is a thin divider spanning all three columns. Band 2
        // holds the metric button, a narrow divider and the imperial button. Band 3 is a strip
        // across the full width. The middle divider's span reaches down into band 3, overlapping
        // the bottom strip's span.
        gridLayout.setCellWidget(0, 1, topDivider);
        gridLayout.addSpan(0, 1, 3, 1);
        gridLayout.setCellWidget(0, 2, metricButton);
        gridLayout.setCellWidget(1, 2, middleDivider);
        gridLayout.addSpan(1, 2, 1, 2);
        gridLayout.setCellWidget(2, 2, imperialButton);
        gridLayout.setCellWidget(0, 3, bottomStrip);
        gridLayout.addSpan(0, 3, 3, 1);
        addChild("Grid", gridLayout);
        this.interactive = true;
        this.focusable = true;
        this.touchable = false;
    }

    /**
     * Empty override, so value events have no effect on the menu.
     */
    @Override
    public void dispatchValue(float value) {
    }

    @Override
    public void onFocusGained() {
        closeMenu();
    }

    @Override
    public void dispatchDrag(float x, float y) {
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
        // Needs screenStack, with a CalcHomeScreen as its first page. A units button clears it once
        // the menu is closing, so a later touch has nothing more to close.
        if (this.screenStack == null) return;
        PageNavigator2 navigator = ((CalcHomeScreen) this.screenStack.pages.getObject(0)).navigator;
        // The menu closes only while a MenuScreen is the current page and the navigator isn't
        // already animating. Setting animating afterwards makes repeated touches during the close
        // do nothing.
        if ((PageNavigator2.getPageManager().currentPage instanceof MenuScreen) && !navigator.animating) {
            addFloatAnimation("fade", 255.0f, 0.0f, 200, "accelerate");
            // Both animations last 200. The move goes along y by 0.11 of the device height, the
            // same share the lower bands take of the grid's height (0.25 + 10.25 + 0.5 = 11
            // percent). The navigator is attached to the move animation under the key
            // "CloseDeviceMenuAnimationEnded".
            addDoubleAnimation("move", 0.0f, 0.0f, 0.0f, RenderView.getDevice().metrics.height * 0.11f, 200, "linear").objects.values.put("CloseDeviceMenuAnimationEnded", navigator);
            navigator.animating = true;
        }
    }

    /**
     * Calls onExit on each MenuItem page of screenStack, and does nothing when screenStack is
     * null.
     */
    public void removeDialogs() {
        if (this.screenStack != null) {
            for (int i = 0; i < this.screenStack.pages.size(); i++) {
                Entity page = (Entity) this.screenStack.pages.getObject(i);
                if (this.screenStack != null && page instanceof MenuItem) {
                    ((MenuItem) page).onExit();
                }
            }
        }
    }

    @Override
    public void onKey(String key) {
        if (key.equals("Metric Button")) {
            // The metric button stores Units 0 and the imperial button stores 1.
            CalcUtil.storeInt("Units", 0);
            closeMenu();
            // closeMenu and removeDialogs both read screenStack, so it is cleared only after them.
            removeDialogs();
            this.screenStack = null;
        }
        if (key.equals("Imperial Button")) {
            CalcUtil.storeInt("Units", 1);
            closeMenu();
            removeDialogs();
            this.screenStack = null;
        }
    }
}
