/*
 * Builds the app's home menu: a scroll panel holding one grid row of thirteen tappable entries,
 * where column 0 is an upgrade entry that gets zero width once IsPurchased is set. reset creates
 * the outer grid, the scroll panel, the navigator and first-run default settings, and the
 * frame-numbered steps that follow depend on those objects. onBeforeUpdate adds the inner grid at
 * frame 0. draw adds one entry per frame from 0 to 12, creates the twelve sub pages at frame 30,
 * and applies the stored sound and power settings at frames 30 and 125. Each tap delivers a string
 * tag, and onPendingAction turns that tag into either the upgrade query or a horizontal slide to
 * the matching sub page.
 */
package app.calc;

import app.util.UiBuilders;

import java.util.Objects;

public class CalcHomeScreen extends MenuItem {
    /**
     * Created in reset; setScreenStack requires it to be non-null.
     */
    public PageNavigator2 navigator;
    /**
     * Number of columns in the inner grid; reset sets it to 13, which is the upgrade entry plus
     * the twelve sub-page entries.
     */
    public int menuItemCount;
    /**
     * Holds the inner "Grid" child into which addMenuItem places each entry; it is null until
     * reset runs, which is why onLayoutChanged checks it.
     */
    public ScrollLayer scrollPanel;
    /**
     * Wraps scrollPanel and sits in column 1 of the outer grid.
     */
    public ScrollIndicator homeContainer;

    @Override
    public void onBeforeUpdate() {
        // Runs only on the first frame, so the inner grid is built once; addMenuItem, called from
        // draw from frame 0 onward, places entries into it.
        if (this.frameCount == 0) {
            int sectionCount = this.menuItemCount;
            float rowHeight = CalcUtil.getRowHeight();
            // Split on commas to give menuItemCount widths, one per menu column.
            String repeatedList = CalcUtil.repeatList(rowHeight, sectionCount);
            String[] columnWidths = repeatedList.split(",");
            // When purchased, the first of the 13 widths becomes 0, hiding the upgrade entry while
            // the other twelve keep the row-height width.
            boolean purchased = CalcUtil.readFlag("IsPurchased");
            if (purchased) {
                columnWidths[0] = "0";
            }
            String joinedWidths = StringUtil.join(",", columnWidths);
            GridLayout gridLayout = new GridLayout();
            gridLayout.setColumnWidths(joinedWidths);
            // A single row height, so all entries sit side by side in one row.
            gridLayout.setRowHeights("100");
            gridLayout.setCellsVisible(false);
            gridLayout.setGridColor(0, 255, 0, 255);
            gridLayout.buildCells();
            // Added under the key "Grid", which addMenuItem and refreshProItem look up by that
            // name.
            scrollPanel.addChild("Grid", gridLayout);
        }
    }

    @Override
    public void reset() {
        super.reset();
        this.menuItemCount = 13;
        GridLayout gridLayout = new GridLayout();
        // Column 0 has width 0 and column 1 has width 100, so only the cell that holds
        // homeContainer is visible.
        gridLayout.setColumnWidths("0,100");
        gridLayout.setRowHeights("100");
        gridLayout.setCellsVisible(false);
        gridLayout.setGridColor(0, 255, 0, 255);
        gridLayout.buildCells();
        this.scrollPanel = new ScrollLayer();
        scrollPanel.setBackColor(145, 145, 145, 255);
        scrollPanel.setEdgeColor(145, 145, 145, 255);
        scrollPanel.canScrollY = true;
        scrollPanel.canScrollX = false;
        scrollPanel.heightPercent = 1;
        scrollPanel.widthPercent = 1;
        scrollPanel.autoSize2 = true;
        scrollPanel.pagingY = true;
        scrollPanel.pagingX = true;
        scrollPanel.fadeY = true;
        scrollPanel.pressed = false;
        this.homeContainer = new ScrollIndicator();
        // The indicator is linked to scrollPanel through its scroll field and also holds it as a
        // child.
        homeContainer.scroll = scrollPanel;
        homeContainer.addChild("Scrollable", scrollPanel);
        gridLayout.setCellWidget(0, 1, homeContainer);
        addChild("Grid", gridLayout);
        RenderView.getDevice().viewport.redrawRequested = false;
        this.setBackgroundColor(0, 0, 0, 0);
        boolean defaultOptionsSetFlag = CalcUtil.readFlag("DefaultOptionsSet");
        // Defaults are written only while DefaultOptionsSet is unset, so later resets keep the
        // user's stored choices.
        if (!defaultOptionsSetFlag) {
            CalcUtil.setBoolSetting("DefaultOptionsSet", true);
            CalcUtil.storeInt("Units", 1);
            CalcUtil.storeInt("ButtonSounds", 1);
            CalcUtil.storeInt("PageAnimations", 1);
            CalcUtil.storeInt("PowerSave", 1);
            CalcUtil.setBoolSetting("ReviewRequestShown", false);
            CalcUtil.storeInt("Brightness", 2);
        }
        this.navigator = new PageNavigator2();
        // Power saving is switched off here; draw applies the stored PowerSave setting again at
        // frame 125.
        RenderView.getDevice().powerSaver.setPowerSaving(false);
        this.menuItemCount = 13;
    }

    @Override
    public void onPendingAction(String action) {
        // The back key produces no menu action and leaves the banner untouched.
        if (action.equals("BackButton")) return;

        AdBannerHolder adBannerHolder = PageNavigator2.getMainScreen().controller.bannerAd;
        // On every other action, a loaded banner is dropped and requested again.
        if (adBannerHolder != null && adBannerHolder.adLoaded) {
            adBannerHolder.adLoaded = false;
            adBannerHolder.adRequest = null;
            adBannerHolder.loadAd();
        }

        // Tag "0" (the upgrade item), and any text that parses to zero, starts the purchase query.
        int parsedInt = StringUtil.parseIntOrZero(action);
        if (parsedInt == 0) {
            PageNavigator2.getMainScreen().queryInventory();
        }

        if (parsedInt > 0) {
            // subPages slot 0 is a null spacer, so tags 1 to 12 index the pages added at frame
            // 30. A tap before that frame falls outside the list and does nothing.
            if (parsedInt < this.subPages.size()) {
                // The shared numberpad page, the shared options page and the owner stack are
                // handed to the chosen page before its onEnter runs.
                MenuItem menuItem = (MenuItem) subPages.getObject(parsedInt);
                menuItem.setNumberpadPage(this.numberpadPage);
                menuItem.setOptionsPage(this.optionsPage);
                menuItem.setScreenStack(this.owner);
                menuItem.onEnter();
                PageNavigator2 nav = getActiveScreen();
                // The slide runs only when no calculator is open on the active screen.
                if (!nav.isCalculatorOpen()) {
                    // currentPage is read before showPage, so it is the outgoing page;
                    // setVisible(true) keeps it drawn while it slides out.
                    Entity currentPage = PageNavigator2.getPageManager().currentPage;
                    PageNavigator pageManager = PageNavigator2.getPageManager();
                    Entity prevPage = pageManager.currentPage;
                    pageManager.showPage(menuItem);
                    prevPage.setVisible(true);
                    Objects.requireNonNull(PageNavigator2.getMainScreen().statusPanel);
                    RenderView.getDevice().viewport.overlay.draw();
                    // Example: on a 1080-wide screen the old page moves from 0 to -1080 while the
                    // new one moves from 1080 to 0, both over 200 with deceleration;
                    // PageAnimations 0 makes both moves zero-length.
                    float distance = RenderView.getDevice().metrics.width * 1.0f;
                    int pageAnimations = CalcUtil.getIntSetting("PageAnimations");
                    if (pageAnimations == 0) {
                        distance = 0.0f;
                    }
                    currentPage.addDoubleAnimation("move", 0.0f, 0.0f, -distance, 0.0f, 200, "decelerate");
                    StepTracker anim = menuItem.addDoubleAnimation("move", distance, 0.0f, 0.0f, 0.0f, 200, "decelerate");
                    // The animation carries nav under the OpenSubMenuAnimationEnded key, and
                    // animating marks the navigator busy while the slide runs.
                    anim.objects.values.put("OpenSubMenuAnimationEnded", nav);
                    nav.animating = true;
                }
            }
        }
    }

    @Override
    public void onLayoutChanged() {
        ScrollLayer scrollLayer = this.scrollPanel;
        // scrollPanel is null until reset has run.
        if (scrollLayer != null) {
            scrollLayer.resetPulse();
        }
    }

    @Override
    public void onKey(String text) {
        // Keys are queued only once subPages has at least one entry.
        if (this.subPages.size() < 1) return;
        this.pendingActions.items.add(text);
    }

    @Override
    public void draw() {
        // Each of frames 0 to 12 adds one entry whose tag and column equal its position, so tag
        // "4" sits in column 4 and later opens subPages index 4, the RoofFramingMenu behind
        // "Framing & Roofing".
        if (this.frameCount == 0) {
            addMenuItem("icon_homemenu_upgrade.png", "Pro version (removes adverts)", "0", 0, this);
        }

        if (this.frameCount == 1) {
            addMenuItem("icon_homemenu_backfill.png", "Excavation & Backfill", "1", 1, this);
        }

        if (this.frameCount == 2) {
            addMenuItem("icon_homemenu_concreteround.png", "Concrete & Paving", "2", 2, this);
        }

        if (this.frameCount == 3) {
            addMenuItem( "icon_homemenu_rebarweight.png", "Rebar", "3", 3, this);
        }

        if (this.frameCount == 4) {
            addMenuItem("icon_homemenu_roofing.png", "Framing & Roofing", "4", 4, this);
        }

        if (this.frameCount == 5) {
            addMenuItem("icon_homemenu_riserunangle.png", "Roof Area & Angle", "5", 5, this);
        }

        if (this.frameCount == 6) {
            addMenuItem("icon_homemenu_drywall.png", "Interiors & Finishes", "6", 6, this);
        }

        if (this.frameCount == 7) {
            addMenuItem("icon_homemenu_balusters.png", "Stairs & Balusters", "7", 7, this);
        }

        if (this.frameCount == 8) {
            addMenuItem("icon_homemenu_brickblock.png", "Other", "8", 8, this);
        }

        if (this.frameCount == 9) {
            addMenuItem("icon_homemenu_acreage.png", "Feet/in Math", "9", 9, this);
        }

        if (this.frameCount == 10) {
            addMenuItem("icon_homemenu_cube.png", "Area & Volume", "10", 10, this);
        }

        if (this.frameCount == 11) {
            addMenuItem("icon_homemenu_calculator.png", "Conversions", "11", 11, this);
        }

        if (this.frameCount == 12) {
            addMenuItem("icon_homemenu_settings.png", "Settings", "12", 12, this);
        }

        // Sub pages are created at frame 30 in tag order; index 0 is the null spacer for the
        // upgrade tag, which opens no page.
        if (this.frameCount == 30) {
            this.subPages.items.add(null);
            this.subPages.items.add(new ExcavationMenu());
            this.subPages.items.add(new ConcreteMixCalculator());
            this.subPages.items.add(new Rebar());
            this.subPages.items.add(new RoofFramingMenu());
            this.subPages.items.add(new RoofMenu());
            this.subPages.items.add(new Finishes());
            this.subPages.items.add(new StairsMenu());
            this.subPages.items.add(new DiagramMenuPage());
            this.subPages.items.add(new FeetInchMath());
            this.subPages.items.add(new DiagramGridScreen());
            this.subPages.items.add(new Conversions());
            this.subPages.items.add(new SettingsScreen());

            // One numberpad page and one options page are shared by all twelve sub pages.
            this.numberpadPage = new LengthInputScreen();
            this.optionsPage = new OptionsScreen();

            // Starts at 1 to skip the null spacer.
            for (int i = 1; i < this.subPages.size(); i++) {
                MenuItem menuItem = (MenuItem) this.subPages.getObject(i);
                menuItem.setScreenStack(this.owner);
                menuItem.setNumberpadPage(this.numberpadPage);
                menuItem.setOptionsPage(this.optionsPage);
            }
        }

        if (this.frameCount == 30) {
            int buttonSounds = CalcUtil.getIntSetting("ButtonSounds");
            // Only a stored value of 1 enables button sounds; any other value disables them.
            boolean buttonSoundsEnabled = buttonSounds == 1;
            RenderView.getDevice().sounds.ready = buttonSoundsEnabled;
        }

        if (this.frameCount == 125) {
            int powerSave = CalcUtil.getIntSetting("PowerSave");
            PowerSaver powerSaver = RenderView.getDevice().powerSaver;
            // As with sounds, only a stored 1 turns power saving on.
            boolean powerSaveEnabled = powerSave == 1;
            powerSaver.setPowerSaving(powerSaveEnabled);
        }

        super.draw();
    }

    @Override
    public BlankNode setScreenStack(PageNavigator pageManager) {
        super.setScreenStack(pageManager);
        // Throws NullPointerException if reset has not yet created the navigator; returns this so
        // calls can be chained.
        Objects.requireNonNull(this.navigator);
        return this;
    }

    /**
     * Builds one entry from three pressable labels (icon, title and arrow), each registered with
     * tag and handler so a press on any of them reports the same tag. The entry goes into column
     * columnIndex of the inner grid, which onBeforeUpdate must already have added.
     */
    public Entity addMenuItem(String iconText, String labelText, String tag, int columnIndex, Entity handler) {
        PressableLabel iconPressable = UiBuilders.createPressable(true);
        iconPressable.vibrateOnLongPress = false;
        // The icon label has empty text; its picture comes from imageFile.
        PressableLabel label = iconPressable.withLabel("");
        label.withFontSize(8.5f);
        label.fontName = "Roboto-Regular.otf";
        label.dirty = true;
        label.alignment = "centerleft";
        label.dirty = true;
        label.withShrinkToFit(true);
        label.withColor(255, 255, 255, 255);
        label.addKeyChild(tag, handler);
        label.imageFile = iconText;
        label.hasImage = true;

        PressableLabel titlePressable = UiBuilders.createPressable(true);
        titlePressable.vibrateOnLongPress = false;
        PressableLabel titleLabel = titlePressable.withLabel(labelText);
        titleLabel.withFontSize(8.5f);
        titleLabel.fontName = "Roboto-Regular.otf";
        titleLabel.dirty = true;
        titleLabel.alignment = "centerleft";
        titleLabel.dirty = true;
        titleLabel.withShrinkToFit(true);
        titleLabel.withColor(255, 255, 255, 255);
        titleLabel.addKeyChild(tag, handler);

        PressableLabel arrowPressable = new PressableLabel();
        arrowPressable.withHaptic(true);
        arrowPressable.vibrateOnLongPress = false;
        PressableLabel arrowLabel = arrowPressable.withLabel(">");
        arrowLabel.withFontSize(12.0f);
        arrowLabel.fontName = "Roboto-Regular.otf";
        arrowLabel.dirty = true;
        arrowLabel.alignment = "center";
        arrowLabel.dirty = true;
        arrowLabel.withShrinkToFit(true);
        arrowLabel.withColor(255, 255, 255, 255);
        arrowLabel.addKeyChild(tag, handler);

        FitLayout fitLayout = new FitLayout();
        // An aspect ratio of 1 keeps the icon square inside its cell.
        fitLayout.withAspectRatio(1.0f);
        fitLayout.addChild("Button", label);

        // Each of the three size lists sums to 100; larger diagonals give the fourth value more
        // room, for example 79 above 228 against 65 on the smallest screens.
        float diagonal = ScreenMetrics.getScreenDiagonal();
        String sizeSpec = "5, 10, 5, 65, 15";
        if (diagonal > 228.0f) {
            sizeSpec = "1.5, 6, 1.5, 79, 12";
        } else if (diagonal > 178.0f) {
            sizeSpec = "2, 7, 2, 76, 13";
        }
        GridLayout
                gridLayout = UiBuilders.createGrid("30,40,30", sizeSpec, false);
        gridLayout.setGridColor(0, 255, 0, 255);
        gridLayout.buildCells();

        // Only the upgrade entry (tag "0") gets the blue background.
        boolean isUpgradeItem = tag.equals("0");
        if (isUpgradeItem) {
            gridLayout.imageFile = "simplecalc_background_blue.png";
        } else {
            gridLayout.imageFile = "simplecalc_background_black.png";
        }
        gridLayout.hasImage = true;

        // The icon goes in cell (1,1); the title and the arrow go in cells (3,0) and (4,0), and
        // each is given a 1-by-3 span through addSpan.
        gridLayout.setCellWidget(1, 1, fitLayout);
        gridLayout.setCellWidget(3, 0, titleLabel);
        gridLayout.addSpan(3, 0, 1, 3);
        gridLayout.setCellWidget(4, 0, arrowLabel);
        gridLayout.addSpan(4, 0, 1, 3);

        ButtonWidget buttonWidget = new ButtonWidget();
        // Registering the three labels groups them into one button with its own glow, tint and
        // border.
        buttonWidget.addButton(label, false);
        buttonWidget.addButton(titleLabel, false);
        buttonWidget.addButton(arrowLabel, false);
        buttonWidget.addChild("Grid", gridLayout);
        buttonWidget.pressTimer = 20;
        buttonWidget.hidden = false;
        buttonWidget.setGlowColor(70, 70, 70, 255);
        buttonWidget.setTintColor(10, 10, 10, 255);
        buttonWidget.glowRadius = 0.0f;
        buttonWidget.setBorderColor(255, 255, 255, buttonWidget.fadeAlpha);

        ((GridLayout) this.scrollPanel.children.get("Grid")).setCellWidget(0, columnIndex, buttonWidget);
        return buttonWidget;
    }

    /**
     * Rebuilds the column widths the same way onBeforeUpdate does; with showProItem false, column 0
     * gets width 0.
     */
    public void refreshProItem(boolean showProItem) {
        // Before frame 0 builds the grid there is nothing to lay out again: frame 0 reads
        // IsPurchased itself.
        if (this.scrollPanel.children.get("Grid") == null) return;
        int sectionCount = this.menuItemCount;
        float rowHeight = CalcUtil.getRowHeight();
        String repeatedList = CalcUtil.repeatList(rowHeight, sectionCount);
        String[] columnWidths = repeatedList.split(",");
        if (!showProItem) {
            columnWidths[0] = "0";
        }
        String joinedWidths = StringUtil.join(",", columnWidths);
        ((GridLayout) this.scrollPanel.children.get("Grid")).setColumnWidths(joinedWidths);
        GridLayout gridLayout = (GridLayout) this.scrollPanel.children.get("Grid");
        // layoutCached is cleared around a setBounds call with the grid's current bounds so the
        // new widths get laid out, and the old value is restored afterwards.
        boolean cached = gridLayout.layoutCached;
        gridLayout.layoutCached = false;
        gridLayout.setBounds(gridLayout.x, gridLayout.y, gridLayout.width, gridLayout.height);
        gridLayout.layoutCached = cached;
    }
}
