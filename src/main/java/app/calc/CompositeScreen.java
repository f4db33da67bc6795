package app.calc;

/**
 * Forwards each lifecycle call to the device subsystems in children first, then to every
 * descendant of the root frame.
 */
public class CompositeScreen extends BasePage {
    public BasePage[] children;

    @Override
    public void resume() {
        // children is built only by initChildren, from onResize or onUpdate, so one of those must
        // run before resume.
        for (BasePage child : children) {
            child.resume();
        }

        Frame root = RenderView.getDevice().frames.root;
        // With no root frame yet, only the subsystems are notified.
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
        Frame root = RenderView.getDevice().frames.root;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onDetach();
        }
    }

    @Override
    public void onResize() {
        // Builds children on the first call only; later calls keep the array until reset clears
        // it.
        initChildren();
        for (BasePage child : children) {
            child.onResize();
        }
        // physical screen size in inches (pixels / pixels-per-mm / 25.4)
        float widthInches = RenderView.getDevice().input.width / RenderView.getDevice().input.xPixelsPerMm * 0.03937008F;
        float heightInches = RenderView.getDevice().input.height / RenderView.getDevice().input.yPixelsPerMm * 0.03937008F;
        // Example: 1080x1920 px at 15 px/mm is 72x128 mm, about 2.83x5.04 in, giving a diagonal of
        // about 5.78 in.
        float diagonal = CalcUtil.sqrt(heightInches * heightInches + widthInches * widthInches);
        String orientation = "portrait";
        // A square screen counts as portrait.
        if (RenderView.getDevice().input.width > RenderView.getDevice().input.height) {
            orientation = "landscape";
        }
        Frame root = RenderView.getDevice().frames.root;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onScroll(diagonal, orientation, RenderView.getDevice().input.width, RenderView.getDevice().input.height);
        }
    }

    @Override
    public void onUpdate() {
        super.onUpdate();
        initChildren();
        for (BasePage child : children) {
            child.onUpdate();
        }
        Frame root = RenderView.getDevice().frames.root;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.tickAnimation();
        }
    }

    @Override
    public void onDraw() {
        for (BasePage child : children) {
            child.onDraw();
        }
        Frame root = RenderView.getDevice().frames.root;
        if (root == null) return;
        for (Entity entity : root.getDescendants()) {
            entity.onPause();
        }
    }

    public void initChildren() {
        if (children != null) return;
        // This order is the order in which every fan-out reaches the subsystems.
        children = new BasePage[11];
        children[0] = RenderView.getDevice().scene;
        children[1] = RenderView.getDevice().input;
        children[2] = RenderView.getDevice().frames;
        children[3] = RenderView.getDevice().interaction;
        children[4] = RenderView.getDevice().world;
        children[5] = RenderView.getDevice().textures;
        children[6] = RenderView.getDevice().lighting;
        children[7] = RenderView.getDevice().physics;
        children[8] = RenderView.getDevice().timer;
        children[9] = RenderView.getDevice().audio;
        children[10] = RenderView.getDevice().camera;
    }

    public void dispatchBack() {
        Frame root = RenderView.getDevice().frames.root;
        Entity[] entities = StringUtil.reverse(root.getDescendantsAlt());
        for (Entity entity : entities) {
            if (entity.isAnimating()) break;
        }
    }

    @Override
    public void reset() {
        super.reset();
        // Clearing the array makes the next onResize or onUpdate rebuild it from the current
        // device.
        this.children = null;
    }
}
