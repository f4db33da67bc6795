package app.calc;

/**
 * Pointer capture state: start point, mode flags, and at most one captured widget.
 */
public class CursorState extends ResettableBase {
    public Entity[] hitWidgets;
    public float startX;
    public float startY;
    public float snapTolerance;
    public float dragX;
    public float dragY;
    public float gridSpacingX;
    public float gridSpacingY;
    public float anchorDistance;
    public Entity activeWidget;
    public boolean snapEnabled;
    public boolean dragging;
    public boolean vertical;
    public boolean horizontal;
    public boolean locked;
    public boolean visible;

    @Override
    public void reset() {
        this.hitWidgets = new Entity[0];
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.snapTolerance = 0.0f;
        this.dragX = 0.0f;
        this.dragY = 0.0f;
        this.gridSpacingX = 0.0f;
        this.gridSpacingY = 0.0f;
        this.anchorDistance = 0.0f;
        this.activeWidget = null;
        this.snapEnabled = false;
        this.dragging = false;
        this.vertical = false;
        this.horizontal = false;
        this.locked = false;
        this.visible = false;
    }

    /**
     * Exact negation of isInsideGrid, so equal ratios count as outside.
     */
    public boolean isOutsideGrid(float f, float f2) {
        return !((1.0f / RenderView.getDevice().metrics.yPixelsPerMm) * Math.abs(f2) > (1.0f / RenderView.getDevice().metrics.xPixelsPerMm) * Math.abs(f));
    }

    /**
     * True when the vertical movement in millimetres exceeds the horizontal one.
     */
    public boolean isInsideGrid(float f, float f2) {
        return (1.0f / RenderView.getDevice().metrics.yPixelsPerMm) * Math.abs(f2) > (1.0f / RenderView.getDevice().metrics.xPixelsPerMm) * Math.abs(f);
    }

    public void snapToWidget(boolean z) {
        // Reversed so the last descendant is tested first.
        Entity[] descendantsAlt = StringUtil.reverse(RenderView.getDevice().viewport.overlay.getDescendantsAlt());
        this.hitWidgets = descendantsAlt;
        int length = descendantsAlt.length;
        for (int i2 = 0; i2 < length; i2++) {
            Entity sceneNode2 = this.hitWidgets[i2];
            // Vertical mode accepts only drawable widgets and horizontal mode only autoSize ones;
            // the hit test uses the start point truncated to int.
            if (sceneNode2.visible && sceneNode2.focusable
                    && StringUtil.hitTest((int) this.startX, (int) this.startY, sceneNode2)
                    && (!this.vertical || sceneNode2.drawable)
                    && (!this.horizontal || sceneNode2.autoSize)) {
                Entity sceneNode3 = this.hitWidgets[i2];
                // The topmost matching widget wins; an already captured one stays as it is.
                if (!sceneNode3.laidOut) {
                    // With z set, the previous capture is released before the new widget takes
                    // over.
                    if (z) {
                        releaseWidget();
                    }
                    this.activeWidget = sceneNode3;
                    sceneNode3.dispatchHover(this.startX, this.startY);
                    this.activeWidget.laidOut = true;
                }
                // Stops at the first hit even if it was already captured, so nothing below it is
                // tried.
                return;
            }
        }
    }

    public float getSnapX() {
        Entity sceneNode = this.activeWidget;
        // With no captured widget, the root's scale is used.
        if (sceneNode == null) {
            sceneNode = RenderView.getDevice().viewport.overlay;
        }
        return sceneNode.scaleFactor * RenderView.getDevice().metrics.xPixelsPerMm;
    }

    public float getSnapY() {
        Entity sceneNode = this.activeWidget;
        if (sceneNode == null) {
            sceneNode = RenderView.getDevice().viewport.overlay;
        }
        return sceneNode.scaleFactor * RenderView.getDevice().metrics.yPixelsPerMm;
    }

    public void releaseWidget() {
        Entity sceneNode = this.activeWidget;
        // onAttach runs only for a captured widget released while dragging; the reset below runs
        // even when nothing is active.
        if (sceneNode != null && sceneNode.laidOut && this.dragging) {
            sceneNode.onAttach();
        }
        Entity sceneNode2 = this.activeWidget;
        if (sceneNode2 != null) {
            sceneNode2.laidOut = false;
        }
        this.activeWidget = null;
        this.dragging = false;
    }
}
