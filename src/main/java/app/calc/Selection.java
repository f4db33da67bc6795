/*
 * Tracks entities, a point and one selected entity. clearSelection(true) first sends lost focus,
 * and also dispatchKey if the entity is measured. Any call then clears measured and drops the
 * selection, and a null selection is simply left null.
 */
package app.calc;

public class Selection extends ResettableBase {
    public Entity[] items;
    public float x;
    public float y;
    public Entity selected;

    @Override
    public void reset() {
        this.items = new Entity[0];
        this.x = 0.0F;
        this.y = 0.0F;
        this.selected = null;
    }

    public void clearSelection(boolean reset) {
        if (reset && selected != null) {
            selected.dispatchLostFocus();
        }

        if (reset && selected != null && selected.measured) {
            selected.dispatchKey();
        }

        if (selected != null) {
            selected.measured = false;
        }

        selected = null;
    }
}
