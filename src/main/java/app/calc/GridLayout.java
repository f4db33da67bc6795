/*
 * Lays out child cells as a grid of percentage-sized bands. Despite the names, columnWidths holds
 * percentages of the height and rowHeights percentages of the width. buildCells creates one
 * MeshRenderer per pair of bands, and setCellWidget puts content into a cell. setBounds sizes
 * every cell and stretches each span anchor over the cells it merges. setColumnWidths and
 * setRowHeights must run before buildCells, which fixes columnCount and rowCount; getCell and
 * setCellWidget work only after it.
 */
package app.calc;

import app.shared.text.parsing.FloatListParser;
import app.util.UiBuilders;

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
    public void setBounds(float x, float y, float width, float height) {
        // Same size as before: only shift the existing children.
        if (this.layoutCached && width == this.width && height == this.height) {
            // The fast path needs layoutCached, which reset sets. It moves each child by the
            // position delta and keeps cell and span sizes as last computed.
            float dx = x - this.x;
            float dy = y - this.y;
            refreshChildOrder();
            for (Entity sceneNode : this.sortedChildren) {
                sceneNode.setBounds(sceneNode.x + dx, sceneNode.y + dy, sceneNode.width, sceneNode.height);
            }
            this.x = x;
            this.y = y;
            this.width = width;
            this.height = height;
            return;
        }
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.contentWidthDirty = true;
        this.contentHeightDirty = true;
        // Example: columnWidths 89, 0.25, 10.25, 0.5 at height 200 give band heights 178, 0.5,
        // 20.5 and 1. rowHeights 49.75, 0.5, 49.75 at width 400 give widths 199, 2 and 199.
        // Percentages that don't add to 100 leave a gap or overrun the bounds.
        ValueList heights = new ValueList();
        for (int i = 0; i < this.columnWidths.size(); i++) {
            heights.addFloat((this.columnWidths.getFloat(i) * height) / 100.0f);
        }
        ValueList widths = new ValueList();
        for (int i = 0; i < this.rowHeights.size(); i++) {
            widths.addFloat((this.rowHeights.getFloat(i) * width) / 100.0f);
        }
        float offsetY = 0.0f;
        for (int i = 0; i < this.columnWidths.size(); i++) {
            float offsetX = 0.0f;
            for (int j = 0; j < this.rowHeights.size(); j++) {
                // Cells are placed band by band from the top-left: offsetX restarts for each
                // vertical band, while offsetY accumulates the band heights.
                getCell(j, i).setBounds(x + offsetX, y + offsetY, widths.getFloat(j), heights.getFloat(i));
                offsetX += widths.getFloat(j);
            }
            offsetY += heights.getFloat(i);
        }
        // Spans are applied after every cell has its plain size, so the sums below add unmerged
        // widths and heights. A span must stay inside the grid, because getCell indexes cells
        // without a range check.
        for (int i = 0; i < this.mergedSpans.size(); i++) {
            Dimensions dimensions = (Dimensions) this.mergedSpans.getObject(i);
            MeshRenderer cell = getCell(dimensions.width, dimensions.height);
            float spanWidth = 0.0f;
            for (int j = 0; j < dimensions.length; j++) {
                spanWidth += getCell(dimensions.width + j, dimensions.height).width;
            }
            float spanHeight = 0.0f;
            for (int j = 0; j < dimensions.depth; j++) {
                spanHeight += getCell(dimensions.width, dimensions.height + j).height;
            }
            // Every covered cell, the anchor included, is flagged pendingRefresh. The anchor is
            // then unflagged and grown to the summed size at its own position.
            for (int j = 0; j < dimensions.length; j++) {
                for (int k = 0; k < dimensions.depth; k++) {
                    getCell(dimensions.width + j, dimensions.height + k).pendingRefresh = true;
                }
            }
            cell.pendingRefresh = false;
            cell.setBounds(cell.x, cell.y, spanWidth, spanHeight);
        }
    }

    public GridLayout buildCells() {
        this.columnCount = this.columnWidths.size();
        this.rowCount = this.rowHeights.size();
        this.cells = new ValueList();
        // Pre-fills the list to full size so items.set below has an element at each index. The
        // nested loop then replaces every one, since columnCount·j + i covers 0 to
        // columnCount·rowCount − 1 once each.
        for (int i = 0; i < this.columnCount * this.rowCount; i++) {
            this.cells.items.add(new MeshRenderer());
        }
        for (int i = 0; i < this.columnWidths.size(); i++) {
            for (int j = 0; j < this.rowHeights.size(); j++) {
                MeshRenderer meshRenderer = new MeshRenderer();
                meshRenderer.hasMesh = this.cellsVisible;
                meshRenderer.borderColor = this.gridColor;
                String str = "";
                // The child key is built from the columnWidths index first and the rowHeights
                // index second. setCellWidget and clearCellWidget use the same order, with cellY
                // first and cellX second.
                addChild(UiBuilders.format(str, i, "-", j), meshRenderer);
                this.cells.items.set((this.columnCount * j) + i, meshRenderer);
            }
        }
        return this;
    }

    /**
     * Anchors at getCell(cellX, cellY) and covers spanX cells along x and spanY along y.
     */
    public GridLayout addSpan(int cellX, int cellY, int spanX, int spanY) {
        Dimensions dimensions = new Dimensions();
        dimensions.width = cellX;
        dimensions.height = cellY;
        dimensions.length = spanX;
        dimensions.depth = spanY;
        this.mergedSpans.items.add(dimensions);
        return this;
    }

    public GridLayout setRowHeights(String list) {
        float[] values = FloatListParser.parse(list);
        this.rowHeights = new ValueList();
        for (int i = 0; i < values.length; i++) {
            this.rowHeights.addFloat(values[i]);
        }
        return this;
    }

    public GridLayout setGridColor(int r, int g, int b, int a) {
        this.gridColor = new ValueList();
        this.gridColor.items.add(Integer.valueOf(r));
        this.gridColor.items.add(Integer.valueOf(g));
        this.gridColor.items.add(Integer.valueOf(b));
        this.gridColor.items.add(Integer.valueOf(a));
        refreshChildOrder();
        // Casts every direct child to MeshRenderer, so the grid's children must be only the cells
        // from buildCells. All cells share this one gridColor list. Calling it before buildCells
        // also works, since buildCells reads gridColor.
        for (Entity sceneNode : this.sortedChildren) {
            ((MeshRenderer) sceneNode).borderColor = this.gridColor;
        }
        return this;
    }

    public GridLayout setColumnWidths(String list) {
        float[] values = FloatListParser.parse(list);
        this.columnWidths = new ValueList();
        for (int i = 0; i < values.length; i++) {
            this.columnWidths.addFloat(values[i]);
        }
        return this;
    }

    public GridLayout setCellsVisible(boolean cellsVisible) {
        this.cellsVisible = cellsVisible;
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
        // layoutCached starts true, so a setBounds that repeats the current size takes the
        // shift-only path.
        this.layoutCached = true;
    }

    /**
     * Empty override, so scrolling does nothing for the grid itself.
     */
    @Override
    public void onScroll(float delta, String tag, float x, float y) {
    }

    public MeshRenderer getCell(int cellX, int cellY) {
        // cellX is the rowHeights index (x) and cellY the columnWidths index (y); storage is cellX
        // times columnCount plus cellY.
        return (MeshRenderer) this.cells.getObject((cellX * this.columnCount) + cellY);
    }

    public GridLayout clearCellWidget(int cellX, int cellY) {
        ((Entity) this.children.get(UiBuilders.format("", cellY, "-", cellX))).removeChild("cellWidget");
        return this;
    }

    public GridLayout setCellWidget(int cellX, int cellY, Entity widget) {
        ((Entity) this.children.get(UiBuilders.format("", cellY, "-", cellX))).addChild("cellWidget", widget);
        return this;
    }

    @Override
    public void draw() {
        if (this.needsFlush) {
            RenderView.getDevice().exitApp();
        }
        cleanupAnimations();
        // A zero width or height skips drawing altogether. Otherwise background, image, children
        // and glow are drawn in that order, so children appear over the background and image.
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
