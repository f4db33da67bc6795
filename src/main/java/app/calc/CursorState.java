package app.calc;

/**
 * Pointer capture state: start point, mode flags, and at most one captured widget.
 */
public class CursorState extends BaseNode {
    public SceneNode[] hitWidgets;
    public float startX;
    public float startY;
    public float snapTolerance;
    public float dragX;
    public float dragY;
    public float gridSpacingX;
    public float gridSpacingY;
    public float anchorDistance;
    public SceneNode activeWidget;
    public boolean snapEnabled;
    public boolean dragging;
    public boolean vertical;
    public boolean horizontal;
    public boolean locked;
    public boolean visible;

    @Override
    public void reset() {
        this.hitWidgets = new SceneNode[0];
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
        return !((1.0f / RenderView.getDevice().display.height) * Math.abs(f2) > (1.0f / RenderView.getDevice().display.width) * Math.abs(f));
    }

    /**
     * True when vertical movement as a share of display height exceeds horizontal movement as a
     * share of width. On 1080 by 1920 with dx 100 and dy 150: 0.078 against 0.093, so false.
     */
    public boolean isInsideGrid(float f, float f2) {
        return (1.0f / RenderView.getDevice().display.height) * Math.abs(f2) > (1.0f / RenderView.getDevice().display.width) * Math.abs(f);
    }

    public void snapToWidget(boolean z) {
        // Reversed so the last descendant is tested first.
        SceneNode[] descendantsAlt = StringUtil.reverse(RenderView.getDevice().scene.root.getDescendantsAlt());
        this.hitWidgets = descendantsAlt;
        int length = descendantsAlt.length;
        for (int i2 = 0; i2 < length; i2++) {
            SceneNode sceneNode2 = this.hitWidgets[i2];
            // Vertical mode accepts only drawable widgets and horizontal mode only autoSize ones;
            // the hit test uses the start point truncated to int.
            if (sceneNode2.visible && sceneNode2.focusable
                    && StringUtil.hitTest((int) this.startX, (int) this.startY, sceneNode2)
                    && (!this.vertical || sceneNode2.drawable)
                    && (!this.horizontal || sceneNode2.autoSize)) {
                SceneNode sceneNode3 = this.hitWidgets[i2];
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
        SceneNode sceneNode = this.activeWidget;
        // With no captured widget, the root's scale is used.
        if (sceneNode == null) {
            sceneNode = RenderView.getDevice().scene.root;
        }
        return sceneNode.scaleFactor * RenderView.getDevice().display.width;
    }

    public float getSnapY() {
        SceneNode sceneNode = this.activeWidget;
        if (sceneNode == null) {
            sceneNode = RenderView.getDevice().scene.root;
        }
        return sceneNode.scaleFactor * RenderView.getDevice().display.height;
    }

    public void releaseWidget() {
        SceneNode sceneNode = this.activeWidget;
        // onAttach runs only for a captured widget released while dragging; the reset below runs
        // even when nothing is active.
        if (sceneNode != null && sceneNode.laidOut && this.dragging) {
            sceneNode.onAttach();
        }
        SceneNode sceneNode2 = this.activeWidget;
        if (sceneNode2 != null) {
            sceneNode2.laidOut = false;
        }
        this.activeWidget = null;
        this.dragging = false;
    }
}
