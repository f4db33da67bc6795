package app.calc;

import app.util.UiBuilders;

/**
 * Scroll list which has multiple horizontal pages
 */

public class CarouselScroller extends ScrollLayer {
    public float dragScale;
    public float flingScale;
    public float bounceX;
    public float bounceY;
    public ValueList items;          // Pages, one per item
    public int selectedIndex;   // Which item is in the center of the screen
    public boolean needsSnap;
    public float totalX = 0;
    public float totalY = 0;

    /** Scroll to the selected item when attached */
    @Override
    public void onAttach() {
        super.onAttach();
        if (items != null) {
            // Picks the page nearest the center from the current scrollX. This needs items, which
            // the guard above ensures.
            updateSelectedIndex();

            // Automatically scroll to the selected index
            float width_button = width;
            float targetX = selectedIndex * width_button;
            // dispatchDrag subtracts dx, so scrolling by diff_x lands scrollX on targetX, subject
            // to the clamp.
            float diff_x = scrollX - targetX;
            scrollByUnbounded(diff_x, 0);

            // Animate the items to move only up to targetX
            for (int i = 0; i < items.size(); i++) {
                String anim = UiBuilders.concatIndex("move", i);
                Entity entity = (Entity) items.getObject(i);
                // The children were just shifted by diff_x. Each animation starts at -diff_x and
                // ends at 0, over 300.
                entity.addDoubleAnimation(anim, -diff_x, 0, 0, 0, 300, "decelerateOld");
            }
        }

        // Start needsSnap animation if it is scrolled outside of range
        float maxScrollY = getContentHeight() - height - 1;
        // Content no taller than the view gives a limit of 0.
        if (maxScrollY < 0) maxScrollY = 0;
        if (scrollY < 0 || scrollY > maxScrollY) {
            needsSnap = true;
        }
    }

    /** Limit scrolling to specific area */
    @Override
    public void dispatchDrag(float dx, float dy) {
        // The totals take the raw deltas, before the axis locks and scaling. dispatchHover zeroes
        // them.
        totalX += dx;
        totalY += dy;

        // Disable dx/dy when cannot scroll on X/Y
        if (canScrollY == false || autoSize == false) {
            // reset sets autoSize false, so vertical drags are dropped until autoSize is set.
            dy = 0;
        }
        if (canScrollX == false || drawable == false) {
            dx = 0;
        }

        // Support drag/fling scaling
        dy *= flingScale;
        // Vertical deltas use flingScale and horizontal ones use dragScale.
        dx *= dragScale;

        // Dragging vertically
        float firstScrollY = scrollY;
        scrollY -= dy;

        // Stop dragging Y beyond range
        float maxScrollY = getContentHeight() - height - 1;
        if (maxScrollY < 0) maxScrollY = 0;
        if (bounceY == 0) {
            // Clamp to vertical range
            if (scrollY > maxScrollY) scrollY = maxScrollY;
            if (scrollY < 0) scrollY = 0;
        } else {
            // Allow scrolling past the vertical range, scaled by the bounce factor
            if (scrollY > maxScrollY) {
                // Past an edge, the step is cut to (1 - bounceY) of itself: bounceY 0.25 keeps
                // 75%. The whole step is scaled, including any part inside the range.
                scrollY += dy * bounceY;
            }
            if (scrollY < 0) {
                scrollY += dy * bounceY;

            }
        }
        float changeY = firstScrollY - scrollY;

        // Add vertical distance change
        totalDy += firstScrollY - scrollY;
        totalAbsY += Math.abs(dy);


        // Dragging horizontally
        float firstScrollX = scrollX;
        scrollX -= dx;

        // Stop dragging X beyond range
        float maxScrollX = getContentWidth() - width - 1;
        if (items != null) {
            // Pages sit one width apart: 3 items of width 400 give 799.
            maxScrollX = (items.size() - 1) * width - 1;
        }
        if (maxScrollX < 0) maxScrollX = 0;
        if (bounceX == 0) {
            // Clamp to horizontal range
            if (scrollX > maxScrollX) scrollX = maxScrollX;
            if (scrollX < 0) scrollX = 0;
        } else {
            // Allow scrolling past the horizontal range, scaled by the bounce factor
            if (scrollX > maxScrollX) {
                scrollX += dx * bounceX;
            }
            if (scrollX < 0) {
                scrollX += dx * bounceX;

            }
        }
        float changeX = firstScrollX - scrollX;

        // Add horizontal distance change
        totalDx += firstScrollX - scrollX;
        totalAbsX += Math.abs(dx);

        // Move the children by the scroll change
        refreshChildOrder();

        // Move normal children
        Entity[] children = sortedChildren;
        for (int i = 0; i < children.length; i++) {
            Entity entity = children[i];
            // Children move by the actual change after clamping, not by dx/dy.
            entity.setBounds(entity.x + changeX, entity.y + changeY, entity.width, entity.height);
        }

        // Dispatch drag to draggable children
        if (dragChildren != null) {
            ValueList keys = dragChildren.getKeys();
            for (int i = 0, count = keys.size(); i < count; i++) {
                String key = keys.getString(i);
                Entity entity = (Entity) dragChildren.get(key);
                // Draggable children get the scaled deltas, even when clamping stopped the scroll.
                entity.onDrag(key, dx, dy);
            }
        }
    }

    /** Snap back into the vertical range while drawing */
    @Override
    public void draw() {

        // Snap it back within vertical range
        if (needsSnap) {
            float maxScrollY = getContentHeight() - height - 1;
            if (maxScrollY < 0) maxScrollY = 0;
            if (scrollY < 0) {
                // dispatchDrag subtracts dy, so passing the overshoot pulls scrollY back toward
                // the range. The delta still goes through canScrollY, autoSize and flingScale.
                dispatchDrag(0, CalcUtil.clampSymmetric(scrollY, 50));
            } else if (scrollY > maxScrollY) {
                dispatchDrag(0, CalcUtil.clampSymmetric(scrollY - maxScrollY, 50));
            } else {
                // Snapping repeats on every draw until scrollY is back in range.
                needsSnap = false;
            }
        }

        // Draw the view
        super.draw();
    }

    @Override
    public void dispatchHover(float x, float y) {
        totalX = 0;
        totalY = 0;
        super.dispatchHover(x, y);
    }

    @Override
    public void reset() {
        super.reset();
        needsSnap = false;
        dragScale = 1;
        flingScale = 1;
        bounceX = 0;
        bounceY = 0;
        selectedIndex = 0;
        autoSize = false;
    }

    /** Adjust item that is currently at the center of the screen */
    public void updateSelectedIndex() {

        // Find which index is currently a the center of the screen
        int selected = (int) CalcUtil.floorToLong((scrollX + (width / 2)) / width);

        // Clamp to the first index
        if (selected < 0) selected = 0;

        // Clamp selected index
        if (selected > items.size() - 1) selected = items.size() - 1;

        // Update the selected index
        selectedIndex = selected;
    }

    /** Scroll the view without bounce or scaling, clamped to the limits. */
    public void scrollByUnbounded(float dx, float dy) {
        float bx = bounceX;
        float by = bounceY;
        // Zeroing the bounce makes dispatchDrag clamp, and scales of 1 apply dx/dy as given.
        // canScrollX and drawable still gate each axis. All four fields are restored afterwards.
        bounceX = 0;
        bounceY = 0;
        float dragScaleBak = dragScale;
        float flingScaleBak = flingScale;
        dragScale = 1;
        flingScale = 1;
        dispatchDrag(dx, dy);
        bounceX = bx;
        bounceY = by;
        dragScale = dragScaleBak;
        flingScale = flingScaleBak;
    }
}
