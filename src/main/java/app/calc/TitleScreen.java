/*
 * Builds a black, interactive title bar holding a white, shrink-to-fit label inside a green-lined
 * grid.
 */
package app.calc;

import app.util.UiBuilders;

public class TitleScreen extends Entity {

    public GridLayout titleGrid;
    public TextLabel titleBar;

    @Override
    public void reset() {
        super.reset();
        this.interactive = true;
        this.focusable = true;
        this.touchable = true;
    
        this.setBackgroundColor(0, 0, 0, 255);
                
        // titlebar label
        this.titleBar = new TextLabel();
        this.titleBar.withText("Titlebar");
        this.titleBar.withFontSize(7f);
        this.titleBar.fontName = "Roboto-Black.otf";
        this.titleBar.dirty = true;
        this.titleBar.alignment = "centerleft";
        this.titleBar.dirty = true;
        this.titleBar.withShrinkToFit(true);
        this.titleBar.withColor(255, 255, 255, 255);
        
        
        this.titleGrid = UiBuilders.createGrid("0,100", "100", false);
        this.titleGrid.setGridColor(0, 255, 0, 255);
        // buildCells runs before setCellWidget so the label goes into the cells built from the
        // "0,100" and "100" specs, at cell (0, 1).
        this.titleGrid.buildCells();
        
        this.titleGrid.setCellWidget(0, 1, this.titleBar);
        
        this.addChild("Grid", this.titleGrid);
    }
}
