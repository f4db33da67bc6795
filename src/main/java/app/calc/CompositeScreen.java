/*
 * Passes each lifecycle call to eleven device subsystems held in children, then to every
 * descendant of the viewport overlay root, and skips the descendants when that root is null.
 * initChildren fills children lazily from RenderView's device, and reset clears it so the next
 * onResize or onStart rebuilds it. Each lifecycle call maps to a fixed descendant hook: release to
 * onResize, pause to onDetach, onResize to onScroll, onStart to onRefresh and resume to onPause.
 */
package app.calc;

public class CompositeScreen extends BasePage {
    public BasePage[] children;

    @Override
    public void release() {
        // children is built only by initChildren, from onResize or onStart, so one of those must
        // run before resume.
        for (BasePage child : children) {
            child.release();
        }

        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onResize();
        }
    }

    @Override
    public void pause() {
        for (BasePage child : children) {
            child.pause();
        }
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onDetach();
        }
    }

    @Override
    public void onResize() {
        // Built first so the loop below has an array even on the first resize.
        initChildren();
        for (BasePage child : children) {
            child.onResize();
        }
        // physical screen size in inches (pixels / pixels-per-mm / 25.4)
        float widthInches = RenderView.getDevice().metrics.width / RenderView.getDevice().metrics.xPixelsPerMm * 0.03937008F;
        float heightInches = RenderView.getDevice().metrics.height / RenderView.getDevice().metrics.yPixelsPerMm * 0.03937008F;
        float diagonal = CalcUtil.sqrt(heightInches * heightInches + widthInches * widthInches);
        String orientation = "portrait";
        if (RenderView.getDevice().metrics.width > RenderView.getDevice().metrics.height) {
            orientation = "landscape";
        }
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onScroll(diagonal, orientation, RenderView.getDevice().metrics.width, RenderView.getDevice().metrics.height);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        initChildren();
        for (BasePage child : children) {
            child.onStart();
        }
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onRefresh();
        }
    }

    @Override
    public void resume() {
        for (BasePage child : children) {
            child.resume();
        }
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onPause();
        }
    }

    public void initChildren() {
        // The guard makes repeated onResize and onStart calls keep the same array.
        if (children != null) return;
        children = new BasePage[11];
        children[0] = RenderView.getDevice().imageTextures;
        children[1] = RenderView.getDevice().metrics;
        children[2] = RenderView.getDevice().viewport;
        children[3] = RenderView.getDevice().interaction;
        children[4] = RenderView.getDevice().powerSaver;
        children[5] = RenderView.getDevice().settings;
        children[6] = RenderView.getDevice().sounds;
        children[7] = RenderView.getDevice().plainCalc;
        children[8] = RenderView.getDevice().defaultPage;
        children[9] = RenderView.getDevice().simpleScreen;
        children[10] = RenderView.getDevice().labelTextures;
    }

    /**
     * Ad views came or went: every descendant of the root may lay itself out again.
     */
    public void onLayoutChanged() {
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onLayoutChanged();
        }
    }

    public void dispatchBack() {
        Entity root = RenderView.getDevice().viewport.overlay;
        if (root == null) return;
        // Descendants are visited in the reverse of getDescendantsAlt's order, and the loop stops
        // at the first one that is animating.
        Entity[] entities = StringUtil.reverse(root.getDescendantsAlt());
        for (Entity entity : entities) {
            if (entity.isAnimating()) break;
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the array makes the next onResize or onStart rebuild it from the current
        // device.
        this.children = null;
    }
}
