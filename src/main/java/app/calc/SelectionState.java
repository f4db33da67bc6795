/*
 * Holds a child entity list, a view rectangle and the selected entity. reset empties the list,
 * zeroes the rectangle and clears the selection. StateSyncController sets viewX and viewY on a
 * press and clears selected on a release.
 */
package app.calc;

public class SelectionState extends ResettableBase {

   public Entity[] children;
   public float viewX;
   public float viewY;
   public float viewWidth;
   public float viewHeight;
   public Entity selected;

   @Override
   public void reset() {
      children = new Entity[0];
      viewX = 0.0f;
      viewY = 0.0f;
      viewWidth = 0.0f;
      viewHeight = 0.0f;
      selected = null;
   }
}
