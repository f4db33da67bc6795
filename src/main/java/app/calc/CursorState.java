/*
 * Holds the state of one pointer gesture: start and last positions, the widget it has captured,
 * and flags for dragging and axis limits. snapToWidget captures the first matching overlay widget
 * under the start point, and releaseWidget lets it go. getSnapX and getSnapY turn the captured
 * widget's scale, or the overlay's when none is held, into pixels per millimetre. The grid tests
 * compare movement in millimetres, so differing pixel densities on the two axes don't skew the
 * comparison.
 */
package app.calc;

public class CursorState extends ResettableBase {
    public Entity[] hitWidgets;
    public float startX;
    public float startY;
    public float lastX;
    public float lastY;
    public float stepX;
    public float stepY;
    public float offsetX;
    public float offsetY;
    public Entity activeWidget;
    public boolean snapEnabled;
    public boolean dragging;
    public boolean vertical;
    public boolean horizontal;
    public boolean locked;
    public boolean visible;

    @Override
    public void reset() {
        // An empty array rather than null, so code that iterates hitWidgets after a reset sees no
        // widgets.
        this.hitWidgets = new Entity[0];
        this.startX = 0.0f;
        this.startY = 0.0f;
        this.lastX = 0.0f;
        this.lastY = 0.0f;
        this.stepX = 0.0f;
        this.stepY = 0.0f;
        this.offsetX = 0.0f;
        this.offsetY = 0.0f;
        this.activeWidget = null;
        this.snapEnabled = false;
        this.dragging = false;
        this.vertical = false;
        this.horizontal = false;
        this.locked = false;
        this.visible = false;
    }

    /**
     * Exact negation of isInsideGrid, so equal millimetre movement on both axes, including no
     * movement at all, counts as outside.
     */
    public boolean isOutsideGrid(float dx, float dy) {
        return !((1.0f / RenderView.getDevice().metrics.yPixelsPerMm) * Math.abs(dy) > (1.0f / RenderView.getDevice().metrics.xPixelsPerMm) * Math.abs(dx));
    }

    /**
     * True when the vertical movement in millimetres exceeds the horizontal one.
     */
    public boolean isInsideGrid(float dx, float dy) {
        return (1.0f / RenderView.getDevice().metrics.yPixelsPerMm) * Math.abs(dy) > (1.0f / RenderView.getDevice().metrics.xPixelsPerMm) * Math.abs(dx);
    }

    public void snapToWidget(boolean releasePrevious) {
        Entity[] descendantsAlt = StringUtil.reverse(RenderView.getDevice().viewport.overlay.getDescendantsAlt());
        this.hitWidgets = descendantsAlt;
        int length = descendantsAlt.length;
        for (int i = 0; i < length; i++) {
            Entity candidate = this.hitWidgets[i];
            // The start coordinates are truncated to int for the hit test. The vertical and
            // horizontal flags only narrow the candidates: with vertical set, only drawable
            // widgets qualify, and with horizontal set, only autoSize ones.
            if (candidate.visible && candidate.focusable
                    && StringUtil.hitTest((int) this.startX, (int) this.startY, candidate)
                    && (!this.vertical || candidate.drawable)
                    && (!this.horizontal || candidate.autoSize)) {
                Entity hit = this.hitWidgets[i];
                // The topmost matching widget wins; an already captured one stays as it is.
                if (!hit.laidOut) {
                    // With releasePrevious set, the previous capture is released before the new widget
                    // takes over.
                    if (releasePrevious) {
                        releaseWidget();
                    }
                    this.activeWidget = hit;
                    hit.dispatchHover(this.startX, this.startY);
                    // laidOut serves as the capture flag: releaseWidget clears it, and a widget
                    // still flagged is left as it is above.
                    this.activeWidget.laidOut = true;
                }
                return;
            }
        }
    }

    public float getSnapX() {
        Entity sceneNode = this.activeWidget;
        if (sceneNode == null) {
            sceneNode = RenderView.getDevice().viewport.overlay;
        }
        // Falls back to the overlay's scale when nothing is captured; a scale of 2 at 10 pixels
        // per mm gives 20.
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
        // onAttach runs only for a widget that is captured while a drag is in progress, and it
        // runs before the flags below are cleared.
        if (sceneNode != null && sceneNode.laidOut && this.dragging) {
            sceneNode.onAttach();
        }
        Entity widget = this.activeWidget;
        if (widget != null) {
            widget.laidOut = false;
        }
        this.activeWidget = null;
        this.dragging = false;
    }
}
