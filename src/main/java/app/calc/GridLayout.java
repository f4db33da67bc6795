package app.calc;

import app.shared.text.parsing.FloatListParser;
import app.util.UiBuilders;

/**
 * Grid of MeshRenderer cells sized as percentages of the grid. Widgets go inside cells and never
 * become direct children.
 */
public class GridLayout extends Entity {
    public ValueList columnWidths;
    public ValueList rowHeights;
    public boolean cellsVisible;
    public ValueList gridColor;
    public ValueList mergedSpans;
    public ValueList cells;
    public int columnCount;
    public int rowCount;
    public boolean layoutCached;

    @Override
    public void setBounds(float f, float f2, float f3, float f4) {
        // Same size as before: only shift the existing children.
        if (this.layoutCached && f3 == this.width && f4 == this.height) {
            // The offset is taken from the old position, so x and y are updated only after the
            // children move.
            float f5 = f - this.x;
            float f6 = f2 - this.y;
            refreshChildOrder();
            for (Entity sceneNode : this.sortedChildren) {
                sceneNode.setBounds(sceneNode.x + f5, sceneNode.y + f6, sceneNode.width, sceneNode.height);
            }
            this.x = f;
            this.y = f2;
            this.width = f3;
            this.height = f4;
            return;
        }
        this.x = f;
        this.y = f2;
        this.width = f3;
        this.height = f4;
        this.contentWidthDirty = true;
        this.contentHeightDirty = true;
        ValueList valueList = new ValueList();
        // Each columnWidths entry is a percentage of the height, stacked downward; each rowHeights
        // entry is a percentage of the width, stacked rightward. Width 400 with rowHeights 70,30
        // gives cells 280 and 120 wide.
        for (int i = 0; i < this.columnWidths.size(); i++) {
            valueList.addFloat((this.columnWidths.getFloat(i) * f4) / 100.0f);
        }
        ValueList valueList2 = new ValueList();
        for (int i2 = 0; i2 < this.rowHeights.size(); i2++) {
            valueList2.addFloat((this.rowHeights.getFloat(i2) * f3) / 100.0f);
        }
        float f7 = 0.0f;
        for (int i3 = 0; i3 < this.columnWidths.size(); i3++) {
            float f8 = 0.0f;
            for (int i4 = 0; i4 < this.rowHeights.size(); i4++) {
                getCell(i4, i3).setBounds(f + f8, f2 + f7, valueList2.getFloat(i4), valueList.getFloat(i3));
                f8 += valueList2.getFloat(i4);
            }
            f7 += valueList.getFloat(i3);
        }
        // Spans run after the grid pass because they add up the cell sizes it just set. Every cell
        // a span covers must exist.
        for (int i5 = 0; i5 < this.mergedSpans.size(); i5++) {
            Dimensions dimensions = (Dimensions) this.mergedSpans.getObject(i5);
            MeshRenderer cell = getCell(dimensions.width, dimensions.height);
            float f9 = 0.0f;
            for (int i6 = 0; i6 < dimensions.length; i6++) {
                // Span width sums length cells along x; the height below sums depth cells along y.
                f9 += getCell(dimensions.width + i6, dimensions.height).width;
            }
            float f10 = 0.0f;
            for (int i7 = 0; i7 < dimensions.depth; i7++) {
                f10 += getCell(dimensions.width, dimensions.height + i7).height;
            }
            for (int i8 = 0; i8 < dimensions.length; i8++) {
                for (int i9 = 0; i9 < dimensions.depth; i9++) {
                    getCell(dimensions.width + i8, dimensions.height + i9).pendingRefresh = true;
                }
            }
            // Cleared after the loop because the loop also marks the anchor cell itself.
            cell.pendingRefresh = false;
            // The anchor keeps its position and grows to cover the whole span.
            cell.setBounds(cell.x, cell.y, f9, f10);
        }
    }

    public GridLayout buildCells() {
        // Call after setColumnWidths and setRowHeights, because the counts are fixed here.
        this.columnCount = this.columnWidths.size();
        this.rowCount = this.rowHeights.size();
        // Pre-filled so the index-based set below has a slot for every cell.
        this.cells = new ValueList();
        for (int i = 0; i < this.columnCount * this.rowCount; i++) {
            this.cells.items.add(new MeshRenderer());
        }
        for (int i2 = 0; i2 < this.columnWidths.size(); i2++) {
            for (int i3 = 0; i3 < this.rowHeights.size(); i3++) {
                MeshRenderer meshRenderer = new MeshRenderer();
                meshRenderer.hasMesh = this.cellsVisible;
                meshRenderer.borderColor = this.gridColor;
                String str = "";
                // Child key is the columnWidths index, a dash, then the rowHeights index;
                // setCellWidget and clearCellWidget look cells up by this key.
                addChild(UiBuilders.format(str, i2, "-", i3), meshRenderer);
                this.cells.items.set((this.columnCount * i3) + i2, meshRenderer);
            }
        }
        return this;
    }

    /**
     * Anchors at getCell(i, i2) and covers i3 cells along x and i4 along y.
     */
    public GridLayout addSpan(int i, int i2, int i3, int i4) {
        Dimensions dimensions = new Dimensions();
        dimensions.width = i;
        dimensions.height = i2;
        dimensions.length = i3;
        dimensions.depth = i4;
        this.mergedSpans.items.add(dimensions);
        return this;
    }

    public GridLayout setRowHeights(String str) {
        float[] f = FloatListParser.parse(str);
        this.rowHeights = new ValueList();
        // Values are percentages of the width, e.g. "70,30" splits it 70 to 30.
        for (int i = 0; i < f.length; i++) {
            this.rowHeights.addFloat(f[i]);
        }
        return this;
    }

    public GridLayout setGridColor(int i, int i2, int i3, int i4) {
        // Every cell shares this one list, so a later change to it reaches all cells.
        this.gridColor = new ValueList();
        this.gridColor.items.add(Integer.valueOf(i));
        this.gridColor.items.add(Integer.valueOf(i2));
        this.gridColor.items.add(Integer.valueOf(i3));
        this.gridColor.items.add(Integer.valueOf(i4));
        refreshChildOrder();
        // The cast holds only while every direct child is a cell.
        for (Entity sceneNode : this.sortedChildren) {
            ((MeshRenderer) sceneNode).borderColor = this.gridColor;
        }
        return this;
    }

    public GridLayout setColumnWidths(String str) {
        float[] f = FloatListParser.parse(str);
        this.columnWidths = new ValueList();
        for (int i = 0; i < f.length; i++) {
            this.columnWidths.addFloat(f[i]);
        }
        return this;
    }

    public GridLayout setCellsVisible(boolean z) {
        this.cellsVisible = z;
        refreshChildOrder();
        for (Entity sceneNode : this.sortedChildren) {
            ((MeshRenderer) sceneNode).hasMesh = this.cellsVisible;
        }
        return this;
    }

    @Override
    public void reset() {
        super.reset();
        this.columnWidths = new ValueList();
        this.columnWidths.addFloat(100.0f);
        this.rowHeights = new ValueList();
        this.rowHeights.addFloat(100.0f);
        this.cellsVisible = false;
        this.gridColor = new ValueList();
        this.gridColor.addInt(0);
        this.gridColor.addInt(255);
        this.gridColor.addInt(0);
        this.gridColor.addInt(255);
        this.mergedSpans = new ValueList();
        this.cells = new ValueList();
        // Set true here, so any later layout with unchanged width and height takes the shift-only
        // path.
        this.layoutCached = true;
    }

    @Override
    public void onScroll(float f, String str, float f2, float f3) {
    }

    public MeshRenderer getCell(int i, int i2) {
        // i is the rowHeights index (x) and i2 the columnWidths index (y); storage is i times
        // columnCount plus i2.
        return (MeshRenderer) this.cells.getObject((i * this.columnCount) + i2);
    }

    public GridLayout clearCellWidget(int i, int i2) {
        ((Entity) this.children.get(UiBuilders.format("", i2, "-", i))).removeChild("cellWidget");
        return this;
    }

    /**
     * Takes the rowHeights index first, but the child key puts the columnWidths index first.
     */
    public GridLayout setCellWidget(int i, int i2, Entity sceneNode) {
        ((Entity) this.children.get(UiBuilders.format("", i2, "-", i))).addChild("cellWidget", sceneNode);
        return this;
    }

    @Override
    public void draw() {
        if (this.needsFlush) {
            RenderView.getDevice().exitApp();
        }
        cleanupAnimations();
        // An invisible or zero-sized grid draws nothing, its children included.
        if (this.visible && this.width != 0.0f && this.height != 0.0f) {
            applyTransform();
            if (this.backgroundColor != null) {
                drawQuad(this.x, this.y, getContentWidth(), getContentHeight(), this.backgroundColor.getInt(0), this.backgroundColor.getInt(1), this.backgroundColor.getInt(2), this.backgroundColor.getInt(3));
            }
            if (this.hasImage) {
                drawImage(this.x, this.y, getContentWidth(), getContentHeight(), this.imageFile, this.imageAlpha);
            }
            updateChildren();
            drawGlow();
        }
    }
}
