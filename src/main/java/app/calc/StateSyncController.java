/*
 * Updates three pieces of pointer state for a press or release at a screen point. On a press
 * (isDeselection false), it clamps the point to the device size and hit-tests overlay descendants.
 * The first visible, interactive hit is hovered. It then resets the cursor state at that point and
 * records the raw point in selectionState. On a release, it clears the grid selection, releases
 * the cursor widget and detaches the selected entity. reset must run first to create the three
 * state objects.
 */
package app.calc;

public class StateSyncController extends BasePage {
   public Selection gridState;
   public CursorState cursorState;
   public SelectionState selectionState;

   public void syncState(boolean isDeselection, int cursorX, int cursorY) {
      Selection tracker = gridState;

      if (!isDeselection) {
         // Keeps the point on screen. Example: with a width of 800, x = 900 becomes 799 and x = −5
         // becomes 0.
         tracker.x = CalcUtil.clampInt(cursorX, 0, (int) RenderView.getDevice().metrics.width - 1);
         tracker.y = CalcUtil.clampInt(cursorY, 0, (int) RenderView.getDevice().metrics.height - 1);
         // Topmost children are tested first
         Entity[] children = StringUtil.reverse(RenderView.getDevice().viewport.overlay.getDescendants());
         tracker.items = children;
         int count = children.length;

         // The loop stops at the first hit. If nothing is hit, tracker.selected keeps its earlier
         // value.
         for (int i = 0; i < count; ++i) {
            Entity child = tracker.items[i];
            if (child.visible && child.interactive && StringUtil.hitTest((int) tracker.x, (int) tracker.y, child)) {
               Entity hit = tracker.items[i];
               tracker.selected = hit;
               hit.measured = true;
               hit.dispatchHover(tracker.x, tracker.y);
               break;
            }
         }
      }

      if (isDeselection) {
         tracker.clearSelection(true);
      }

      CursorState cursorState = this.cursorState;

      if (!isDeselection) {
         cursorState.snapEnabled = true;
         cursorState.dragging = false;
         cursorState.startX = CalcUtil.clampInt(cursorX, 0, (int) RenderView.getDevice().metrics.width - 1);
         cursorState.startY = CalcUtil.clampInt(cursorY, 0, (int) RenderView.getDevice().metrics.height - 1);
         cursorState.lastX = cursorState.startX;
         cursorState.lastY = cursorState.startY;
         cursorState.stepX = 0.0F;
         cursorState.stepY = 0.0F;
         cursorState.offsetX = 0.0F;
         cursorState.offsetY = 0.0F;
         cursorState.vertical = false;
         cursorState.horizontal = false;
         cursorState.locked = false;
         cursorState.visible = false;
         cursorState.snapToWidget(false);
      }

      if (isDeselection) {
         cursorState.releaseWidget();
         cursorState.snapEnabled = false;
         cursorState.dragging = false;
      }

      SelectionState selectionState = this.selectionState;

      if (!isDeselection) {
         selectionState.viewX = cursorX;
         selectionState.viewY = cursorY;
      }

      if (isDeselection) {
         Entity selectedNode = selectionState.selected;

         // A release with nothing selected skips the detach and just clears the field.
         if (selectedNode != null) {
            selectedNode.attached = false;
         }

         selectionState.selected = null;
      }
   }

   @Override
   public void reset() {
      gridState = new Selection();
      cursorState = new CursorState();
      selectionState = new SelectionState();
   }
}
