/*
 * Builds a scrollable calculator page from rows that subclasses add in onInit, and routes the
 * user's taps to numberpad and option-menu pages. Each add method appends a row widget to rows and
 * its height to spacers; reset then lays those rows into resultGrid inside scrollPane. Taps arrive
 * through onKey, are queued in pendingActions, and are handled in onPendingAction. Values come
 * back from the numberpad or menu into inputs, and refreshLabels copies each field's text onto its
 * button. frameCountdown defers loading diagram textures and revealing hidden carousel items until
 * a set number of draw calls after reset or resetAll.
 */
package app.calc;

public class CalculatorScreen extends MenuItem {
    /**
     * Paging indicator placed in the outer grid. scrollPane is attached to it as its "Scrollable"
     * child.
     */
    public ScrollIndicator pager;
    /**
     * One height per entry in rows, in the same order. reset relies on the two lists staying
     * index-aligned.
     */
    public ValueList spacers;
    public ValueList rows;
    /**
     * Tappable fields. Index i pairs with inputLabels entry i and with the key "Input"+i.
     */
    public ValueList inputs;
    /**
     * Option fields. Index i pairs with titleLabels, valueLabels and rowGrids entry i.
     */
    public ValueList variableInputs;
    public ValueList inputLabels;
    public ValueList titleLabels;
    public ValueList valueLabels;
    /**
     * Per-row grids of option rows, kept so refreshLabels can re-span the title cell.
     */
    public ValueList rowGrids;
    public ScrollPane scrollPane;
    public GridLayout resultGrid;
    public CarouselScroller diagramPanel;
    /**
     * Index into inputs of the field whose numberpad or menu is open. It is read back when
     * "NumberpadOK" or an option arrives.
     */
    public int selectedIndex;
    /**
     * Dimmed backdrop shown behind the numberpad and options menu.
     */
    public Entity overlay;
    /**
     * Set after a value is accepted so that the next onLayoutChanged skips its scroll pulse once.
     */
    public boolean ignoreBack;
    /**
     * Draw calls left before deferred textures load. A value of zero or less means nothing is
     * pending.
     */
    public int frameCountdown;

    @Override
    public void reset() {
        // All lists are recreated before onInit runs, so a second reset starts from empty rows
        // rather than appending to old ones.
        super.reset();
        this.spacers = new ValueList();
        this.rows = new ValueList();
        this.inputs = new ValueList();
        this.variableInputs = new ValueList();
        this.inputLabels = new ValueList();
        this.titleLabels = new ValueList();
        this.valueLabels = new ValueList();
        this.rowGrids = new ValueList();
        this.ignoreBack = false;
        // Fifty draw calls after reset, draw loads textures and reveals the diagrams that
        // hideDiagramEntries kept hidden.
        this.frameCountdown = 50;
        this.setBackgroundColor(0, 0, 0, 255);
        ScrollPane scroll = new ScrollPane();
        scroll.setBackColor(145, 145, 145, 255);
        scroll.setEdgeColor(145, 145, 145, 255);
        scroll.canScrollY = true;
        scroll.canScrollX = false;
        scroll.heightPercent = 1.0F;
        scroll.widthPercent = 1.0F;
        scroll.autoSize2 = true;
        scroll.pagingY = true;
        scroll.pagingX = true;
        scroll.fadeY = true;
        this.scrollPane = scroll;
        scroll.addDragChild("Scrollable", this);
        this.scrollPane.pressed = false;
        // Subclasses add their rows here. The result grid below is built from spacers and rows
        // right after this call, so rows added later are not placed.
        this.onInit();

        // These flag loops run after onInit because the option fields exist only once onInit has
        // added them.
        for(int i = 0; i < this.variableInputs.size(); ++i) {
            this.getVariableInput(i).showZero = true;
        }

        for(int i = 0; i < this.variableInputs.size(); ++i) {
            this.getVariableInput(i).showDecimal = true;
        }

        for(int i = 0; i < this.variableInputs.size(); ++i) {
            NumericField field = this.getVariableInput(i);
            if (field instanceof FeetInchesField) {
                ((FeetInchesField)field).spellFractions = true;
            }
        }
        // Outer grid with a zero-width first column and a full-width second one. The indicator,
        // with the scroll pane inside it, fills the whole screen.
        GridLayout grid = new GridLayout();
        grid.setColumnWidths("0,100");
        grid.setRowHeights("100");
        grid.setCellsVisible(false);
        grid.setGridColor(0, 255, 0, 255);
        grid.buildCells();
        ScrollIndicator indicator = new ScrollIndicator();
        this.pager = indicator;
        indicator.scroll = this.scrollPane;
        grid.setCellWidget(0, 1, indicator);
        this.addChild("Grid", grid);
        this.pager.addChild("Scrollable", this.scrollPane);
        // The loop further down walks every entry of columnWidths and reads rows at the same
        // index, so rows must hold at least that many entries.
        float[] columnWidths = c.b.b.c.a_2.c(this.spacers);
        GridLayout resultGrid = new GridLayout();
        resultGrid.setColumnWidths(c.b.b.c.a_2.s(",", columnWidths));
        resultGrid.setRowHeights("100");
        resultGrid.setCellsVisible(false);
        resultGrid.setGridColor(0, 255, 0, 255);
        resultGrid.buildCells();
        this.resultGrid = resultGrid;
        this.scrollPane.addChild("Grid", resultGrid);

        // Row i of the page goes into cell (0, i), so the order in which rows were added is the
        // order on screen.
        for(int i = 0; i < columnWidths.length; ++i) {
            this.resultGrid.setCellWidget(0, i, (Entity)this.rows.getObject(i));
        }

        // Labels start empty on each add method's widgets, so this first call fills them from the
        // fields' current text.
        this.refreshLabels();
        this.overlay = new Entity();
        this.overlay.setBackgroundColor(0, 0, 0, 200);
        this.overlay.interactive = true;
        this.overlay.focusable = true;
        this.overlay.scaleFactor = 10.0F;
    }

    @Override
    public void draw() {
        super.draw();
        if (this.frameCountdown > 0) {
            --this.frameCountdown;
            if (this.frameCountdown == 0) {
                // Load the deferred textures once the countdown runs out
                TextureCache2 textureCache = RenderView.getDevice().imageTextures;
                // Texture names come from the third page's option list, not from this screen.
                String[] textureNames = PageNavigator2.getThirdPage().getOptions();

                for(int i = 0; i < textureNames.length; ++i) {
                    textureCache.loadTexture(textureNames[i]);
                }

                CarouselScroller carouselScroller = this.diagramPanel;
                if (carouselScroller != null && carouselScroller.items != null) {
                    // Item 0 is skipped because hideDiagramEntries never hides it. The rest become
                    // visible only once their textures have been requested.
                    for(int i = 0; i < carouselScroller.items.size(); ++i) {
                        if (i != 0) {
                            ((Entity)carouselScroller.items.getObject(i)).setVisible(true);
                        }
                    }
                }
            }
        }

    }

    /**
     * Hook for subclasses. reset calls it once, after the lists exist and before the grids are
     * built.
     */
    public void onInit() {}

    /**
     * Copies field text onto the widgets. inputs map to inputLabels, and option fields map to
     * their title, value and row grid. Each list is indexed in step with its field list.
     */
    public void refreshLabels() {
        for(int i = 0; i < this.inputs.size(); ++i) {
            NumericField input = this.getInput(i);
            PressableLabel label = (PressableLabel)this.inputLabels.getObject(i);
            String text = input.text;
            // Long selector labels are split onto two lines at a space near the middle
            if (input instanceof UnitSelectorField && text.length() > 13) {
                // Each array entry holds one character, so parts.length is the text length and a
                // space shows up as the entry " ".
                String[] parts = StringUtil.splitChars(text);
                int middle = (int) CalcUtil.floorToLong((float)parts.length * 0.5F);
                boolean found = false;

                for(int j = middle; j >= 0; --j) {
                    if (parts[j].equals(" ")) {
                        parts[j] = "  \n  ";
                        found = true;
                        break;
                    }
                }

                // No space at or before the middle, so the first space after it is used instead.
                // With no space at all the text stays on one line.
                if (!found) {
                    for(int j = middle; j < parts.length; ++j) {
                        if (parts[j].equals(" ")) {
                            parts[j] = "  \n  ";
                            break;
                        }
                    }
                }

                text = "";

                for(int j = 0; j < parts.length; ++j) {
                    if (j != 0) {
                        text = text + "";
                    }

                    text = text + parts[j];
                }
            }

            // Non-empty text gets two spaces of padding on each side. Empty text stays empty, so
            // the button shows nothing rather than bare spaces.
            if (text.length() > 0) {
                label.withLabel("  " + text + "  ");
            }
            else {
                label.withLabel("");
            }
        }

        for(int i = 0; i < this.variableInputs.size(); ++i) {
            NumericField field = this.getVariableInput(i);
            PressableLabel titleLabel = (PressableLabel)this.titleLabels.getObject(i);
            PressableLabel valueLabel = (PressableLabel)this.valueLabels.getObject(i);
            titleLabel.withLabel("  " + field.text + "  ");
            valueLabel.withLabel("  " + field.subText + "  ");
            // With no sub-text the title cell spans both rows (2). With sub-text it keeps one row
            // so the value cell below it shows.
            int spanRows = 2;
            if (field.subText.length() > 0) {
                spanRows = 1;
            }

            GridLayout rowGrid = (GridLayout)this.rowGrids.getObject(i);
            // The title's span, always the last one added, is removed and (3,1) is unmarked before
            // the span is added again; the pad and title spans stay. This lets a change from a
            // span of 2 back to 1 uncover the value cell.
            rowGrid.mergedSpans.items.remove(rowGrid.mergedSpans.size() - 1);
            rowGrid.getCell(3, 1).pendingRefresh = false;
            rowGrid.addSpan(3, 0, 1, spanRows);
            // layoutCached is turned off only for this setBounds call, so the grid lays out again
            // with the new span. The old flag is then restored.
            boolean cached = rowGrid.layoutCached;
            rowGrid.layoutCached = false;
            rowGrid.setBounds(rowGrid.x, rowGrid.y, rowGrid.width, rowGrid.height);
            rowGrid.layoutCached = cached;
        }

    }

    /**
     * Adds one full-row-height Calculate button. Its key "Calculate" reaches onPendingAction
     * through onKey.
     */
    public void addCalculateButton() {
        this.spacers.addFloat(CalcUtil.getRowHeight());
        ValueList rowList = this.rows;
        ButtonWidget buttonWidget = new ButtonWidget();
        PressableLabel button = (new PressableLabel()).withLabel("Calculate");
        button.withHaptic(true);
        button.vibrateOnLongPress = false;
        button.withFontSize(16.0F);
        button.fontName = "Roboto-Regular.otf";
        button.dirty = true;
        button.alignment = "center";
        button.dirty = true;
        button.withShrinkToFit(true);
        button.withColor(255, 255, 255, 255);
        button.addKeyChild("Calculate", this);
        button.imageFile = "simplecalc_background_black.png";
        button.hasImage = true;
        button.setGlowColor(70, 70, 70, 255);
        button.setTintColor(10, 10, 10, 255);
        button.glowRadius = 0.0F;
        buttonWidget.addButton(button, true);
        // Both this button and the input buttons use a press timer of 4. The option-menu buttons
        // use 20.
        buttonWidget.pressTimer = 4;
        rowList.items.add(buttonWidget);
    }

    /**
     * Adds a half-height row holding a small left-aligned title. It has no key, so tapping it
     * sends nothing.
     */
    public void addSectionHeader(String title) {
        this.spacers.addFloat(CalcUtil.getRowHeight() * 0.5F);
        ValueList rowList = this.rows;

        PressableLabel label = new PressableLabel();
        label.withHaptic(false);
        label.vibrateOnLongPress = false;
        label = label.withLabel(title);
        label.withFontSize(7.0F);
        label.fontName = "Roboto-Regular.otf";
        label.dirty = true;
        label.alignment = "centerleft";
        label.dirty = true;
        label.withShrinkToFit(true);
        label.withColor(255, 255, 255, 255);
        label.imageFile = "simplecalc_background_black.png";
        label.hasImage = true;
        GridLayout grid = new GridLayout();
        grid.setColumnWidths("100");
        // Row heights 5 and 95 leave a thin strip above the label. The label sits in cell (1,0).
        grid.setRowHeights("5,95");
        grid.setCellsVisible(false);
        grid.setGridColor(0, 255, 0, 255);
        grid.buildCells();
        grid.setGlowColor(70, 70, 70, 255);
        grid.setTintColor(10, 10, 10, 255);
        grid.glowRadius = 0.0F;
        grid.imageFile = "simplecalc_background_black.png";
        grid.hasImage = true;
        grid.setCellWidget(1, 0, label);
        rowList.items.add(grid);
    }

    /**
     * Adds a full-height tappable input row and registers input at index inputs.size(). The
     * title's first line is the caption, and an optional second line after "\n" is the
     * sub-caption.
     */
    public void addNumberInput(String title, NumericField input) {
        this.spacers.addFloat(CalcUtil.getRowHeight());
        // The key is computed before input is appended, so it equals the index the field will take
        // in inputs. onPendingAction matches "Input"+index on that basis.
        String key = "Input" + this.inputs.size();
        ValueList rowList = this.rows;
        // A title with no "\n" gives one line. Any text after a second "\n" is ignored.
        String[] lines = title.split("\n");

        PressableLabel leftPad = new PressableLabel();
        leftPad.withHaptic(false);
        leftPad.vibrateOnLongPress = false;
        leftPad = leftPad.withLabel("");
        leftPad.withFontSize(8.5F);
        leftPad.fontName = "Roboto-Regular.otf";
        leftPad.dirty = true;
        leftPad.alignment = "centerleft";
        leftPad.dirty = true;
        leftPad.withShrinkToFit(true);
        leftPad.withColor(255, 255, 255, 255);
        leftPad.setGlowColor(70, 70, 70, 255);
        leftPad.setTintColor(10, 10, 10, 255);
        leftPad.glowRadius = 0.0F;

        PressableLabel rightPad = new PressableLabel();
        rightPad.withHaptic(false);
        rightPad.vibrateOnLongPress = false;
        rightPad = rightPad.withLabel("");
        rightPad.withFontSize(8.5F);
        rightPad.fontName = "Roboto-Regular.otf";
        rightPad.dirty = true;
        rightPad.alignment = "centerleft";
        rightPad.dirty = true;
        rightPad.withShrinkToFit(true);
        rightPad.withColor(255, 255, 255, 255);
        rightPad.setGlowColor(70, 70, 70, 255);
        rightPad.setTintColor(10, 10, 10, 255);
        rightPad.glowRadius = 0.0F;

        PressableLabel titleLine = new PressableLabel();
        titleLine.withHaptic(false);
        titleLine.vibrateOnLongPress = false;
        titleLine = titleLine.withLabel(lines[0]);
        titleLine.withFontSize(8.5F);
        titleLine.fontName = "Roboto-Regular.otf";
        titleLine.dirty = true;
        titleLine.alignment = "centerleft";
        titleLine.dirty = true;
        titleLine.withShrinkToFit(true);
        titleLine.withColor(255, 255, 255, 255);

        PressableLabel subtitleLine = new PressableLabel();
        subtitleLine.withHaptic(false);
        subtitleLine.vibrateOnLongPress = false;
        subtitleLine = subtitleLine.withLabel("");
        subtitleLine.withFontSize(8.5F);
        subtitleLine.fontName = "Roboto-Regular.otf";
        subtitleLine.dirty = true;
        subtitleLine.alignment = "centerleft";
        subtitleLine.dirty = true;
        subtitleLine.withShrinkToFit(true);
        subtitleLine.withColor(255, 255, 255, 255);

        PressableLabel button = new PressableLabel();
        button.withHaptic(true);
        button.vibrateOnLongPress = false;
        button = button.withLabel("");
        button.withFontSize(10.0F);
        button.fontName = "Roboto-Bold.otf";
        button.dirty = true;
        button.alignment = "center";
        button.dirty = true;
        button.withShrinkToFit(true);
        button.withColor(255, 255, 255, 255);
        button.addKeyChild(key, this);
        button.imageFile = "simplecalc_background_blue.png";
        button.hasImage = true;
        button.setGlowColor(74, 84, 91, 255);
        button.setTintColor(8, 27, 41, 255);
        button.glowRadius = 0.0F;

        // Cells 0 and 2 hold blank pads, cell 1 the caption and cell 3 the button. Each gets a
        // span of 2 except a caption that has a sub-caption.
        GridLayout grid = new GridLayout();
        grid.setColumnWidths("50,50");
        grid.setRowHeights(CalcUtil.getGridSpec());
        grid.setCellsVisible(false);
        grid.setGridColor(0, 255, 0, 255);
        grid.buildCells();
        grid.imageFile = "simplecalc_background_black.png";
        grid.hasImage = true;
        grid.setCellWidget(0, 0, leftPad);
        grid.addSpan(0, 0, 1, 2);
        grid.setCellWidget(2, 0, rightPad);
        grid.addSpan(2, 0, 1, 2);
        grid.setCellWidget(1, 0, titleLine);
        // With two lines the caption is aligned to the bottom and the sub-caption to the top, so
        // they meet in the middle. With one line the caption spans both rows.
        if (lines.length > 1) {
            subtitleLine.withLabel(lines[1]);
            grid.setCellWidget(1, 1, subtitleLine);
            titleLine.setGlowColor(70, 70, 70, 255);
            titleLine.glowRadius = 0.0F;
            subtitleLine.setTintColor(10, 10, 10, 255);
            subtitleLine.glowRadius = 0.0F;
            titleLine.alignment = "bottomleft";
            titleLine.dirty = true;
            subtitleLine.alignment = "topleft";
            subtitleLine.dirty = true;
        } else {
            grid.addSpan(1, 0, 1, 2);
            titleLine.setGlowColor(70, 70, 70, 255);
            titleLine.glowRadius = 0.0F;
            titleLine.setTintColor(10, 10, 10, 255);
            titleLine.glowRadius = 0.0F;
        }

        ButtonWidget buttonWidget = new ButtonWidget();
        buttonWidget.addButton(button, true);
        buttonWidget.pressTimer = 4;
        grid.setCellWidget(3, 0, buttonWidget);
        grid.addSpan(3, 0, 1, 2);

        // Label, row and field are appended together, keeping inputLabels and inputs at the same
        // indices.
        this.inputLabels.items.add(button);
        rowList.items.add(grid);
        this.inputs.items.add(input);
    }

    /**
     * Adds an option row with the same caption layout as addNumberInput. Cell 3 holds a title
     * label over a value label instead of a button, and neither label has a key.
     */
    public void addOptionInput(String title, NumericField input) {
        this.spacers.addFloat(CalcUtil.getRowHeight());
        ValueList rowList = this.rows;
        String[] lines = title.split("\n");

        PressableLabel leftPad = new PressableLabel();
        leftPad.withHaptic(false);
        leftPad.vibrateOnLongPress = false;
        leftPad = leftPad.withLabel("");
        leftPad.withFontSize(8.5F);
        leftPad.fontName = "Roboto-Regular.otf";
        leftPad.dirty = true;
        leftPad.alignment = "centerleft";
        leftPad.dirty = true;
        leftPad.withShrinkToFit(true);
        leftPad.withColor(255, 255, 255, 255);
        leftPad.setGlowColor(70, 70, 70, 255);
        leftPad.setTintColor(10, 10, 10, 255);
        leftPad.glowRadius = 0.0F;

        PressableLabel rightPad = new PressableLabel();
        rightPad.withHaptic(false);
        rightPad.vibrateOnLongPress = false;
        rightPad = rightPad.withLabel("");
        rightPad.withFontSize(8.5F);
        rightPad.fontName = "Roboto-Regular.otf";
        rightPad.dirty = true;
        rightPad.alignment = "centerleft";
        rightPad.dirty = true;
        rightPad.withShrinkToFit(true);
        rightPad.withColor(255, 255, 255, 255);
        rightPad.setGlowColor(70, 70, 70, 255);
        rightPad.setTintColor(10, 10, 10, 255);
        rightPad.glowRadius = 0.0F;

        PressableLabel titleLine = new PressableLabel();
        titleLine.withHaptic(false);
        titleLine.vibrateOnLongPress = false;
        titleLine = titleLine.withLabel(lines[0]);
        titleLine.withFontSize(8.5F);
        titleLine.fontName = "Roboto-Regular.otf";
        titleLine.dirty = true;
        titleLine.alignment = "centerleft";
        titleLine.dirty = true;
        titleLine.withShrinkToFit(true);
        titleLine.withColor(255, 255, 255, 255);

        PressableLabel subtitleLine = new PressableLabel();
        subtitleLine.withHaptic(false);
        subtitleLine.vibrateOnLongPress = false;
        subtitleLine = subtitleLine.withLabel("");
        subtitleLine.withFontSize(8.5F);
        subtitleLine.fontName = "Roboto-Regular.otf";
        subtitleLine.dirty = true;
        subtitleLine.alignment = "centerleft";
        subtitleLine.dirty = true;
        subtitleLine.withShrinkToFit(true);
        subtitleLine.withColor(255, 255, 255, 255);

        PressableLabel titleLabel = new PressableLabel();
        titleLabel.withHaptic(false);
        titleLabel.vibrateOnLongPress = false;
        titleLabel = titleLabel.withLabel("");
        titleLabel.withFontSize(10.0F);
        titleLabel.fontName = "Roboto-Bold.otf";
        titleLabel.dirty = true;
        titleLabel.alignment = "center";
        titleLabel.dirty = true;
        titleLabel.withShrinkToFit(true);
        titleLabel.withColor(255, 255, 255, 255);
        titleLabel.imageFile = "simplecalc_background_orange.png";
        titleLabel.hasImage = true;
        titleLabel.setGlowColor(188, 121, 54, 255);
        titleLabel.setTintColor(146, 73, 1, 255);
        titleLabel.glowRadius = 0.0F;

        PressableLabel valueLabel = new PressableLabel();
        valueLabel.withHaptic(false);
        valueLabel.vibrateOnLongPress = false;
        valueLabel = valueLabel.withLabel("");
        valueLabel.withFontSize(10.0F);
        valueLabel.fontName = "Roboto-Bold.otf";
        valueLabel.dirty = true;
        valueLabel.alignment = "center";
        valueLabel.dirty = true;
        valueLabel.withShrinkToFit(true);
        valueLabel.withColor(255, 255, 255, 255);
        valueLabel.imageFile = "simplecalc_background_orange.png";
        valueLabel.hasImage = true;
        valueLabel.setGlowColor(188, 121, 54, 255);
        valueLabel.setTintColor(146, 73, 1, 255);
        valueLabel.glowRadius = 0.0F;

        GridLayout grid = new GridLayout();
        grid.setColumnWidths("50,50");
        grid.setRowHeights(CalcUtil.getGridSpec());
        grid.setCellsVisible(false);
        grid.setGridColor(0, 255, 0, 255);
        grid.buildCells();
        grid.imageFile = "simplecalc_background_black.png";
        grid.hasImage = true;
        grid.setCellWidget(0, 0, leftPad);
        grid.addSpan(0, 0, 1, 2);
        grid.setCellWidget(2, 0, rightPad);
        grid.addSpan(2, 0, 1, 2);
        grid.setCellWidget(1, 0, titleLine);
        if (lines.length > 1) {
            subtitleLine.withLabel(lines[1]);
            grid.setCellWidget(1, 1, subtitleLine);
            titleLine.setGlowColor(70, 70, 70, 255);
            titleLine.glowRadius = 0.0F;
            subtitleLine.setTintColor(10, 10, 10, 255);
            subtitleLine.glowRadius = 0.0F;
            titleLine.alignment = "bottomleft";
            titleLine.dirty = true;
            subtitleLine.alignment = "topleft";
            subtitleLine.dirty = true;
        } else {
            grid.addSpan(1, 0, 1, 2);
            titleLine.setGlowColor(70, 70, 70, 255);
            titleLine.glowRadius = 0.0F;
            titleLine.setTintColor(10, 10, 10, 255);
            titleLine.glowRadius = 0.0F;
        }

        // Cell (3,0) is given its span of 2 last, after every other span, so refreshLabels can
        // remove it as the final entry in mergedSpans and add it again with a new length.
        grid.setCellWidget(3, 0, titleLabel);
        grid.addSpan(3, 0, 1, 2);
        grid.setCellWidget(3, 1, valueLabel);
        // These three lists and variableInputs grow together, so index i names the same option row
        // in each.
        this.titleLabels.items.add(titleLabel);
        this.valueLabels.items.add(valueLabel);
        this.rowGrids.items.add(grid);
        rowList.items.add(grid);
        this.variableInputs.items.add(input);
    }


    /**
     * Builds a horizontally scrolling carousel with one grid row per image name, plus a bullet
     * title bar above it when there are two or more titles.
     */
    public void addDiagram(ValueList imageNames, ValueList titles) {
        SimpleCalcScreen labelFormatter = new SimpleCalcScreen();
        labelFormatter.titles = titles;
        labelFormatter.selectedIndex = 0;
        labelFormatter.updateBullets();
        labelFormatter.setGlowColor(70, 70, 70, 255);
        labelFormatter.setTintColor(10, 10, 10, 255);
        labelFormatter.glowRadius = 0.0F;
        labelFormatter.useTransform = false;
        ValueList diagrams = new ValueList();
        int count = imageNames.size();
        // Every image gets a height of 100, one full page of the carousel each.
        float[] rowHeights = new float[count];

        for (int i = 0; i < count; ++i) {
            rowHeights[i] = 100.0F;
        }

        GridLayout grid = new GridLayout();
        grid.setColumnWidths("100");
        grid.setRowHeights(c.b.b.c.a_2.s(",", rowHeights));
        grid.setCellsVisible(false);
        grid.setGridColor(0, 255, 0, 255);
        grid.buildCells();

        for (int i = 0; i < count; ++i) {
            String imageName = imageNames.getString(i);
            Entity sceneNode = new Entity();
            sceneNode.imageFile = imageName;
            sceneNode.hasImage = true;
            // Each image name is also appended to this screen's options list.
            this.options.items.add(imageName);
            GridLayout diagramCell = new GridLayout();
            diagramCell.setColumnWidths("2.5,95,2.5");
            diagramCell.setRowHeights("0,100,0");
            diagramCell.setCellsVisible(false);
            diagramCell.setGridColor(0, 255, 0, 255);
            diagramCell.buildCells();
            FitLayout fit = new FitLayout();
            // Each diagram keeps a fixed width-to-height ratio of 1.8896797, fitted by height
            // inside a cell of 2.5/95/2.5.
            fit.withAspectRatio(1.8896797F);
            fit.fitMode = "height";
            fit.addChild("Diagram", sceneNode);
            diagramCell.setCellWidget(1, 1, fit);
            grid.setCellWidget(i, 0, diagramCell);
            diagrams.items.add(sceneNode);
        }

        CarouselScroller carouselScroller = new CarouselScroller();
        carouselScroller.setBackColor(145, 145, 145, 255);
        carouselScroller.setEdgeColor(145, 145, 145, 255);
        carouselScroller.canScrollY = false;
        carouselScroller.canScrollX = true;
        carouselScroller.heightPercent = 1.0F;
        carouselScroller.widthPercent = 0.0F;
        carouselScroller.autoSize2 = false;
        carouselScroller.pagingY = false;
        carouselScroller.pagingX = false;
        carouselScroller.addChild("Grid", grid);
        carouselScroller.imageFile = "simplecalc_background_diagram.png";
        carouselScroller.hasImage = true;
        carouselScroller.setGlowColor(70, 70, 70, 255);
        carouselScroller.setTintColor(10, 10, 10, 255);
        carouselScroller.glowRadius = 0.0F;
        carouselScroller.items = diagrams;
        carouselScroller.bounceY = 0.6666667F;
        carouselScroller.dragScale = 1.25F;
        this.diagramPanel = carouselScroller;
        // diagramPanel is set before this call, so every item except the first is hidden until
        // draw reveals it when the countdown ends.
        this.hideDiagramEntries();
        // The title bar is only added as a row when there are at least two titles. It is always
        // linked to the carousel below.
        if (titles.size() > 1) {
            this.spacers.addFloat(CalcUtil.getRowHeight() * 0.5F);
            this.rows.items.add(labelFormatter);
        }

        // The carousel takes 4.5 row heights, and its spacer is pushed right before its row to
        // keep the lists aligned.
        this.spacers.addFloat(CalcUtil.getRowHeight() * 4.5F);
        this.rows.items.add(this.diagramPanel);
        labelFormatter.carousel = this.diagramPanel;
        this.diagramPanel.addDragChild("DiagramsTitle", labelFormatter);
    }

    /**
     * Hides every carousel item but index 0. It does nothing when no diagram was added.
     */
    public void hideDiagramEntries() {
        CarouselScroller carouselScroller = this.diagramPanel;
        if (carouselScroller == null) {
            return;
        }
        if (carouselScroller.items != null) {
            for(int i = 0; i < carouselScroller.items.size(); ++i) {
                if (i != 0) {
                    ((Entity)carouselScroller.items.getObject(i)).setVisible(false);
                }
            }
        }
    }

    /**
     * FeetInchesField values are scaled by 0.001 on the way out. For example, a stored 2500
     * returns 2.5. Other fields return value unchanged.
     */
    public double getInputValue(int index) {
        NumericField input = (NumericField)this.inputs.items.get(index);
        double value = input.value;
        if (input instanceof FeetInchesField) {
            value *= 0.001;
        }
        return value;
    }

    public NumericField getInput(int index) {
        return (NumericField)this.inputs.items.get(index);
    }

    /**
     * Writes into variableInputs, not inputs, scaling FeetInchesField values by 1000 to undo
     * getInputValue's 0.001. For example, 2.5 is stored as 2500. Returns the stored, scaled value.
     */
    public double setInputValue(int index, double value) {
        NumericField field = (NumericField)this.variableInputs.items.get(index);
        if (field instanceof FeetInchesField) {
            value *= 1000.0;
        }
        field.setValue(value);
        return value;
    }

    public NumericField getVariableInput(int index) {
        return (NumericField)this.variableInputs.items.get(index);
    }

    /**
     * Recomputes every field, refreshes labels, resets scroll tolerance and snaps the carousel
     * back to its first item.
     */
    public void resetAll() {
        int i;
        for(i = 0; i < this.inputs.size(); ++i) {
            ((NumericField)this.inputs.getObject(i)).recompute();
        }

        for(i = 0; i < this.variableInputs.size(); ++i) {
            ((NumericField)this.variableInputs.getObject(i)).recompute();
        }

        this.refreshLabels();
        this.updateResultWidth(0.0F);
        this.scrollPane.clampScroll();
        // The countdown restarts at 35, so the diagrams hidden on the next line reappear 35 draw
        // calls later.
        this.frameCountdown = 35;
        this.hideDiagramEntries();
        CarouselScroller carouselScroller = this.diagramPanel;
        if (carouselScroller != null) {
            carouselScroller.selectedIndex = 0;
            // The target is the first page, offset 0. Example: with scrollX at 720, delta is 720.
            // The carousel scrolls by 720, and each item gets a 300 ms "move" animation of -720.
            float target = (float)0 * carouselScroller.width;
            float delta = carouselScroller.scrollX - target;
            carouselScroller.scrollByUnbounded(delta, 0.0F);

            for(i = 0; i < carouselScroller.items.size(); ++i) {
                String animationName = "move" + i;
                ((Entity)carouselScroller.items.getObject(i)).addDoubleAnimation(animationName, -delta, 0.0F, 0.0F, 0.0F, 300, "decelerateOld");
            }
        }
    }

    /**
     * Sets the scroll pane's tolerance to position times a scale of row height over 100 times the
     * result grid's height. resetAll passes 0, which gives a tolerance of 0.
     */
    public void updateResultWidth(float position) {
        if (this.resultGrid == null) {
            return;
        }
        float scale = CalcUtil.getRowHeight() / 100.0F * this.resultGrid.height;
        ScrollPane pane = this.scrollPane;
        pane.tolerance = position * scale;
        pane.contentHeightDirty = true;
    }

    @Override
    public void onKey(String action) {
        // Actions are only queued here. onPendingAction handles them later, one string at a time.
        this.pendingActions.items.add(action);
    }

    @Override
    public void onPendingAction(String action) {
        // Any action starts a 225 ms fade-out of the main screen's status widget.
        PageNavigator2.getMainScreen().statusWidget.startFadeOut(225);
        if (action.equals("BackButton")) {
            // Back goes through isAnimating, which slides this screen back.
            this.isAnimating();
        } else {
            if (action.equals("Calculate")) {
                // A missing value shows a message and leaves every field as it was. Otherwise the
                // option fields are recomputed before onInputsChanged runs and labels refresh.
                if (this.hasMissingValues()) {
                    PageNavigator2.getMainScreen().statusWidget.showMessage("Please enter required values");
                } else {
                    for(int i = 0; i < this.variableInputs.size(); ++i) {
                        ((NumericField)this.variableInputs.getObject(i)).recompute();
                    }

                    this.onInputsChanged();
                    this.refreshLabels();
                }
            }

            if (action.equals("NumberpadOK")) {
                this.ignoreBack = true;
                // selectedIndex was set when the matching "Input" key was handled, so the value
                // goes to the field that opened the numberpad.
                NumericField input = this.getInput(this.selectedIndex);
                double value;
                if (input instanceof FeetInchesField) {
                    value = this.numberpadPage.computeValue();
                } else {
                    // Text that does not parse gives 0.
                    value = StringUtil.parseDoubleOrZero(this.numberpadPage.numberText);
                }

                input.setValue(value);
                this.refreshLabels();
                this.getActiveScreen().fadeOutNumberpad(this.overlay, this.numberpadPage);
            }

            boolean optionSelected = action.contains("OptionsMenuSelected");
            if (optionSelected) {
                this.ignoreBack = true;
                // The action text "OptionsMenuSelected" is 19 characters, so the substring from 19
                // is the option number. For example, "OptionsMenuSelected3" selects option 3, and
                // a non-numeric tail gives 0.
                int option = StringUtil.parseIntOrZero(action.substring(19, action.length() - 1 + 1));
                ((UnitSelectorField)this.getInput(this.selectedIndex)).selectIndex(option);
                this.refreshLabels();
                boolean isSettings = this instanceof SettingsScreen;
                this.getActiveScreen().fadeOutMenu(this.overlay, this.optionsPage);
            }

            // Matches "Input0", "Input1" and so on to the field whose button was pressed.
            for(int index = 0; index < this.inputs.size(); ++index) {
                if (action.equals("Input" + index)) {
                    this.selectedIndex = index;
                    boolean isUnitSelector = this.getInput(index) instanceof UnitSelectorField;
                    boolean isFeetInches = this.getInput(index) instanceof FeetInchesField;
                    boolean isVolume = this.getInput(index) instanceof VolumeCalculator2;
                    if (isUnitSelector) {
                        OptionsScreen menu = this.optionsPage;
                        menu.backTarget = this;
                        menu.setScreenStack(this.owner);
                        OptionsScreen optionsScreen = this.optionsPage;
                        UnitSelectorField selector = (UnitSelectorField)this.getInput(index);
                        // Each option takes 1.0638298 row heights. If all options together use
                        // less than 100, the cells are stretched to 100 / count each. Example: 3
                        // labels with a 20-unit cell give totalSize 60, so each cell becomes
                        // 33.33.
                        float cellSize = CalcUtil.getRowHeight() * 1.0F * 1.0638298F;
                        float totalSize = (float)selector.labels.length * cellSize;
                        if (totalSize < 100.0F) {
                            cellSize = 100.0F / (float)selector.labels.length;
                        }

                        float[] cellSizes = new float[selector.labels.length];

                        for(int j = 0; j < cellSizes.length; ++j) {
                            cellSizes[j] = cellSize;
                        }

                        GridLayout optionGrid = new GridLayout();
                        optionGrid.setColumnWidths(c.b.b.c.a_2.s(",", cellSizes));
                        optionGrid.setRowHeights("100");
                        optionGrid.setCellsVisible(false);
                        optionGrid.setGridColor(255, 0, 0, 255);
                        optionGrid.buildCells();
                        optionGrid.setBackgroundColor(0, 0, 0, 255);

                        for(int j = 0; j < selector.labels.length; ++j) {
                            ButtonWidget optionButton = new ButtonWidget();
                            String labelText = "   " + selector.labels[j];
                            String optionKey = "OptionsMenuSelected" + j;
                            PressableLabel optionLabel = new PressableLabel();
                            optionLabel.withHaptic(true);
                            optionLabel.vibrateOnLongPress = false;
                            optionLabel = optionLabel.withLabel(labelText);
                            optionLabel.withFontSize(9.0F);
                            optionLabel.fontName = "Roboto-Regular.otf";
                            optionLabel.dirty = true;
                            optionLabel.alignment = "centerleft";
                            optionLabel.dirty = true;
                            optionLabel.withShrinkToFit(true);
                            optionLabel.withColor(255, 255, 255, 255);
                            // Option keys go to backTarget, which was set to this screen just
                            // above, so the choice returns here as "OptionsMenuSelected"+j.
                            optionLabel.addKeyChild(optionKey, optionsScreen.backTarget);
                            optionLabel.imageFile = "simplecalc_background_black.png";
                            optionLabel.hasImage = true;
                            optionLabel.setGlowColor(70, 70, 70, 255);
                            optionLabel.setTintColor(10, 10, 10, 255);
                            optionLabel.glowRadius = 0.0F;
                            optionButton.addButton(optionLabel, true);
                            optionButton.pressTimer = 20;
                            optionButton.hidden = false;
                            optionGrid.setCellWidget(0, j, optionButton);
                        }

                        ScrollLayer optionScroll = new ScrollLayer();
                        optionScroll.setBackColor(145, 145, 145, 255);
                        optionScroll.setEdgeColor(145, 145, 145, 255);
                        optionScroll.canScrollY = true;
                        optionScroll.canScrollX = false;
                        optionScroll.heightPercent = 1.0F;
                        optionScroll.widthPercent = 1.0F;
                        optionScroll.autoSize2 = true;
                        optionScroll.pagingY = false;
                        optionScroll.pagingX = true;
                        optionScroll.fadeY = true;
                        optionScroll.pressed = false;
                        optionScroll.addChild("Grid", optionGrid);
                        ShadowPanel panel = new ShadowPanel();
                        panel.pressed = true;
                        panel.addChild("Scrollable", optionScroll);
                        panel.setBackgroundColor(0, 0, 0, 255);
                        // The previous frame is removed first, so the options screen only ever
                        // holds one "Grid" child. backVisible records whether one is present.
                        if (optionsScreen.backVisible) {
                            optionsScreen.removeChild("Grid");
                        }

                        float[] frameWidths = new float[]{3.0F, 94.0F, 3.0F};
                        // Center the menu when it is narrower than the screen
                        if (totalSize < 100.0F) {
                            float margin = (94.0F - totalSize) * 0.5F + 3.0F;
                            frameWidths[0] = margin;
                            frameWidths[1] = totalSize;
                            frameWidths[2] = margin;
                        }

                        GridLayout frame = new GridLayout();
                        frame.setColumnWidths(c.b.b.c.a_2.s(",", frameWidths));
                        frame.setRowHeights("8,84,8");
                        frame.setCellsVisible(false);
                        frame.setGridColor(0, 255, 0, 255);
                        frame.buildCells();
                        optionsScreen.addChild("Grid", frame);
                        optionsScreen.backVisible = true;
                        frame.setCellWidget(1, 1, panel);
                        this.optionsPage.backTarget = this;
                        PageNavigator2 navigator = this.getActiveScreen();
                        Entity overlayNode = this.overlay;
                        Entity menuNode = this.optionsPage;
                        // The overlay and menu are shown and animated in only when the menu is not
                        // already the current page. The pages behind are kept visible under them.
                        if (!(PageNavigator2.getPageManager().currentPage instanceof OptionsScreen)) {
                            PageNavigator pageManager = PageNavigator2.getPageManager();
                            Entity previousPage = pageManager.currentPage;
                            pageManager.showPage(overlayNode);
                            previousPage.setVisible(true);
                            pageManager = PageNavigator2.getPageManager();
                            previousPage = pageManager.currentPage;
                            pageManager.showPage(menuNode);
                            previousPage.setVisible(true);
                            RenderView.getDevice().interaction.gridState.clearSelection(false);
                            overlayNode.addFloatAnimation("fade", 0.0F, 255.0F, 300, "linear");
                            menuNode.addFloatAnimation("fade", 0.0F, 255.0F, 300, "accelerateOld");
                            // When the zoom ends, "OpenMenuAnimationEnded" is linked to the
                            // navigator. navigator.animating stays true until then.
                            menuNode.addSingleAnimation("Zoom", 0.9F, 1.0F, 300, "decelerateOld").objects.values.put("OpenMenuAnimationEnded", navigator);
                            navigator.animating = true;
                        }
                    } else {
                        LengthInputScreen numberpad;
                        if (isFeetInches) {
                            // The Units setting picks the numberpad's unit system. feetInchesOnly
                            // forces system 1 whatever the setting.
                            int unitSystem = CalcUtil.getIntSetting("Units");
                            if (((FeetInchesField) this.getInput(index)).feetInchesOnly) {
                                unitSystem = 1;
                            }

                            this.numberpadPage.resetState();
                            numberpad = this.numberpadPage;
                            numberpad.callback = this;
                            numberpad.setScreenStack(this.owner);
                            this.numberpadPage.setUnitSystem(unitSystem);
                            numberpad = this.numberpadPage;
                            numberpad.alternateUnits = ((FeetInchesField) this.getInput(index)).metric;
                            numberpad.updateInputMode();
                            this.numberpadPage.setUnitLabel(this.getInput(index).suffix);
                            this.numberpadPage.setValueFromSource(this.getInput(index).value);
                            numberpad = this.numberpadPage;
                            // Length entry has no min/max limits. The other two branches enable
                            // limits from the field.
                            numberpad.limitsEnabled = false;
                            numberpad.minValue = 0L;
                            numberpad.maxValue = 0L;
                        } else if (isVolume) {
                            int units = CalcUtil.getIntSetting("Units");
                            this.numberpadPage.resetState();
                            numberpad = this.numberpadPage;
                            numberpad.callback = this;
                            numberpad.setScreenStack(this.owner);
                            this.numberpadPage.setUnitSystem(0);
                            String unitLabel;
                            // Units setting 1 shows " ft3 ". Any other value shows " m3 ".
                            if (units == 1) {
                                unitLabel = " ft3 ";
                            } else {
                                unitLabel = " m3 ";
                            }

                            numberpad = this.numberpadPage;
                            numberpad.unitLabel = unitLabel;
                            numberpad.postfixNumberLabel.withLabel(unitLabel);
                            this.numberpadPage.setManualValue(this.getInput(index).value);
                            numberpad = this.numberpadPage;
                            numberpad.limitsEnabled = true;
                            numberpad.minValue = ((VolumeCalculator2) this.getInput(index)).minValue;
                            this.numberpadPage.maxValue = ((VolumeCalculator2) this.getInput(index)).maxValue;
                            numberpad = this.numberpadPage;
                        } else {
                            // Any field that is not a selector, a FeetInchesField or a
                            // VolumeCalculator2 is cast to IntegerField here for its limits, so
                            // other field types cannot use this branch.
                            this.numberpadPage.resetState();
                            numberpad = this.numberpadPage;
                            numberpad.callback = this;
                            numberpad.setScreenStack(this.owner);
                            this.numberpadPage.setUnitSystem(0);
                            this.numberpadPage.setUnitLabel(this.getInput(index).suffix);
                            this.numberpadPage.setManualValue(this.getInput(index).value);
                            numberpad = this.numberpadPage;
                            numberpad.limitsEnabled = true;
                            numberpad.minValue = ((IntegerField) this.getInput(index)).minValue;
                            this.numberpadPage.maxValue = ((IntegerField) this.getInput(index)).maxValue;
                            numberpad = this.numberpadPage;
                        }

                        // The numberpad returns "NumberpadOK" through callback and host, both set
                        // to this screen.
                        numberpad.host = this;
                        this.getActiveScreen().openNumberpad(this.overlay, this.numberpadPage);
                    }
                }
            }

        }
    }

    /**
     * Hook called after Calculate recomputes the option fields. Subclasses derive their results
     * here.
     */
    public void onInputsChanged() {
    }

    /**
     * Returns true at the first field in inputs that is not enabled and whose value is about 0 or
     * below. An empty inputs list returns false.
     */
    public boolean hasMissingValues() {
        for(int i = 0; i < this.inputs.size(); ++i) {
            NumericField field = (NumericField)this.inputs.getObject(i);
            if (!field.enabled && CalcUtil.lessOrEqualApprox(field.value, 0.0)) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean isAnimating() {
        // Always slides this screen back and returns true.
        this.getActiveScreen().slideBack(this);
        return true;
    }

    @Override
    public void onExit() {
        int i;
        for(i = 0; i < this.inputs.size(); ++i) {
            this.getInput(i).reapply();
        }

        for(i = 0; i < this.variableInputs.size(); ++i) {
            this.getVariableInput(i).reapply();
        }

        this.refreshLabels();
    }

    @Override
    public void onDrag(String name, float x, float y) {
        // Only drags of the main scroll pane fade the status widget. Drags of the diagram carousel
        // do not.
        if (name.equals("Scrollable")) {
            PageNavigator2.getMainScreen().statusWidget.startFadeOut(225);
        }

    }

    @Override
    public void onLayoutChanged() {
        // The first layout change after a numberpad or menu value only clears the flag. Later ones
        // reset the scroll pane's pulse.
        if (this.ignoreBack) {
            this.ignoreBack = false;
        } else {
            ScrollLayer layer = this.scrollPane;
            if (layer != null) {
                layer.resetPulse();
            }

        }
    }
}
