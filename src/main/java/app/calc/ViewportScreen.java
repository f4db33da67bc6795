/*
 * Holds render settings for a 3D scene view. reset sets the defaults, and onStart creates a
 * SceneScreen on first start with skipRender set. setupViewport configures a SceneRenderer from
 * that scene's camera and lights and applies it. Because it reads this.scene, onStart or another
 * assignment of scene must come first. makeRect and resetView work with the pan and zoom values.
 */
package app.calc;

public class ViewportScreen extends BasePage {
    public RgbaColor background;
    public float opacity;
    public Entity overlay;
    public boolean panEnabled;
    public float panX;
    public float panY;
    public SceneScreen scene;
    public GLRenderer state;
    public long secondFrameCount;
    public long countStartSecond;
    public long lastResetSecond;
    public long lastDrawTime;
    public long drawTimeMs;
    public long framesDrawn;
    public boolean redrawRequested;
    public boolean backgroundCleared;
    public float zoom;
    public SceneRenderer viewport;

    @Override
    public void reset() {
        super.reset();
        this.scene = null;
        this.overlay = null;
        RgbaColor color = new RgbaColor();
        // The default grey becomes the ambient light in setupViewport.
        color.set(200, 200, 200, 255);
        this.background = color;
        this.viewport = new SceneRenderer();
        this.state = new GLRenderer();
        this.zoom = 1.0f;
        this.panEnabled = true;
        this.panX = 0.0f;
        this.panY = 0.0f;
        this.opacity = 1.0f;
        this.secondFrameCount = 0L;
        this.countStartSecond = 0L;
        this.lastResetSecond = 0L;
        this.lastDrawTime = 0L;
        this.redrawRequested = false;
        this.backgroundCleared = false;
    }

    /**
     * Only left and top are shifted by the pan before scaling; right and bottom hold the scaled
     * width and height, not edges. Example: x=10, panX=5, scale=2 gives left=30, and width=100
     * gives right=200.
     */
    public FloatRect makeRect(float x, float y, float width, float height, float scale, float panX, float panY) {
        FloatRect rect = new FloatRect();
        rect.left = (x + panX) * scale;
        rect.top = (y + panY) * scale;
        rect.right = width * scale;
        rect.bottom = height * scale;
        return rect;
    }

    @Override
    public void onStart() {
        super.onStart();
        // An existing scene is kept, so starting again does not replace its camera or lights.
        if (this.scene == null) {
            SceneScreen sceneScreen = new SceneScreen();
            this.scene = sceneScreen;
            sceneScreen.skipRender = true;
        }
    }

    public void setupViewport(boolean clear) {
        // Only a clearing setup replaces the renderer and re-aims the camera. The camera sits over
        // the screen centre at the scene's view-scale distance and looks at the centre on z = 0.
        // Without clear, the previous renderer is reused.
        if (clear) {
            this.viewport = new SceneRenderer();
            SceneScreen sceneScreen = this.scene;
            float distance = sceneScreen.getViewScale();
            sceneScreen.camera.setPosition(RenderView.getDevice().metrics.width * 0.5f, RenderView.getDevice().metrics.height * 0.5f, distance);
            Vector3 target = new Vector3();
            target.set(RenderView.getDevice().metrics.width * 0.5f, RenderView.getDevice().metrics.height * 0.5f, 0.0f);
            sceneScreen.camera.lookAt(target);
        }
        this.viewport.clearColor.set((int) 0.0f, (int) 0.0f, (int) 0.0f, (int) 255.0f);
        SceneRenderer renderer = this.viewport;
        renderer.clearEnabled = clear;
        renderer.smoothShading = false;
        float width = app.metrics.width;
        float height = app.metrics.height;
        FloatRect rect = renderer.viewport;
        rect.left = 0.0f;
        rect.top = 0.0f;
        // The viewport spans the full app size truncated to whole pixels. The aspect ratio uses
        // the untruncated values, so a height of 0 gives an infinite or NaN ratio.
        rect.right = (int) width;
        rect.bottom = (int) height;
        renderer.camera = this.scene.camera;
        renderer.fieldOfView = 60.0f;
        renderer.aspectRatio = width / height;
        // With a 60-degree field of view, geometry nearer than 50 or farther than 20000 from the
        // camera is clipped.
        renderer.nearPlane = 50.0f;
        renderer.farPlane = 20000.0f;
        renderer.depthTest = false;
        renderer.lighting = true;
        // Ambient light copies the background colour channel by channel.
        renderer.ambientLight.set((int) this.background.red, (int) this.background.green, (int) this.background.blue, (int) this.background.alpha);
        renderer.lights = this.scene.lights;
        renderer.flatShading = true;
        renderer.blending = true;
        renderer.applyView();
    }

    /**
     * opacity is left unchanged here.
     */
    public void resetView() {
        this.panX = 0.0f;
        this.panY = 0.0f;
        this.zoom = 1.0f;
    }
}
