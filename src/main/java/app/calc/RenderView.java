/*
 * OpenGL surface view that is its own renderer, draws continuously and turns touch input into
 * cursor, drag, selection and zoom updates. setApp creates every subsystem object and sets the
 * static instance behind getDevice. It must run before the surface is sized or drawn, since
 * onSurfaceChanged and onDrawFrame use those objects unchecked. onSurfaceChanged records the size
 * and sets up scene bounds and the default light. onDrawFrame binds the stored GL object to the
 * viewport's renderers, draws, and tracks frame counts and time. onTouchEvent reads positions on
 * the UI thread and queues the state changes as runnables for the GL thread.
 */
package app.calc;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.WindowManager;

import com.pritatix.constructioncalctrial.App;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class RenderView extends GLSurfaceView implements GLSurfaceView.Renderer {

    /**
     * Set by setApp from app.renderView and read through getDevice; onDrawFrame and the drag and
     * zoom runnables reach metrics, viewport and GL through it rather than through this.
     */
    public static RenderView current;

    /**
     * Stored by onSurfaceCreated and onSurfaceChanged; onDrawFrame hands getDevice().gl, not its
     * own argument, to the renderers.
     */
    public GL10 gl;

    /**
     * Surface size, the last touch positions and the pinch distance; onTouchEvent writes the touch
     * values on the UI thread.
     */
    public ScreenMetrics metrics;
    public CompositeScreen subsystems;
    public ViewportScreen viewport;
    public TextureCache2 imageTextures;
    public PowerSaver powerSaver;
    public SoundManager sounds;
    public StateSyncController interaction;
    public TextureCache labelTextures;
    public SettingsStore settings;
    public PlainCalc plainCalc;
    public DefaultPage defaultPage;
    public SimpleScreen simpleScreen;
    public static Profiler profiler = new Profiler();

    public Context context;
    public App app;

    // region Constructors
    public RenderView(Context context) {
        super(context);
        this.context = context;

        // 8 bits per RGBA channel, a 24-bit depth buffer and a 1-bit stencil; the holder format is
        // set to the matching RGBA_8888.
        setEGLConfigChooser(8, 8, 8, 8, 24, 1);
        getHolder().setFormat(PixelFormat.RGBA_8888);

        // setRenderer must come before setRenderMode, which GLSurfaceView accepts only once a
        // renderer is set.
        setRenderer(this);
        setRenderMode(RENDERMODE_CONTINUOUSLY);
        requestRender();

        setFocusable(true);
        setFocusableInTouchMode(true);
    }
    // endregion Constructors

    public void exitApp() {
        app.pauseSuppressed = true;
        app.finish();
    }

    //region Methods
    @Override public void onDrawFrame(GL10 gl) {
        ViewportScreen viewport = this.viewport;
        // Start time in microseconds; the difference is turned into milliseconds for drawTimeMs at
        // the end.
        long startMicros = TimeUnit.NANOSECONDS.toMicros(System.nanoTime());
        StringUtil.beginProfile();

        GLRenderer renderer = viewport.state;
        // The renderer and its batch both get the GL object stored on the current device; gl11 is
        // updated only when that object implements GL11, otherwise the previous value stays.
        GL10 rendererGl = getDevice().gl;
        renderer.gl = rendererGl;
        if (rendererGl instanceof GL11) {
            renderer.gl11 = (GL11) rendererGl;
        }
        renderer.device = getDevice();

        QuadMesh batch = renderer.glContext;
        GL10 batchGl = getDevice().gl;
        batch.gl = batchGl;
        if (batchGl instanceof GL11) {
            batch.gl11 = (GL11) batchGl;
        }
        batch.device = getDevice();

        // repeat the pass while a further redraw is requested
        viewport.redrawRequested = true;
        while (viewport.redrawRequested) {
            viewport.redrawRequested = false;
            viewport.setupViewport(true);
            // Without an overlay the pass still sets up the viewport but draws nothing. Animations
            // advance after both draws, so their changes show in the next pass or frame.
            if (viewport.overlay != null) {
                viewport.overlay.onBeforeUpdate();
                viewport.scene.draw();
                viewport.overlay.draw();
                viewport.scene.updateAnimations();
                viewport.overlay.updateAnimations();
            }
        }

        // frame counter per second
        long currentTimeMillis = System.currentTimeMillis();
        // Trace: the first frame in second 100 sets countStartSecond to 100. The first frame seen
        // in second 101 passes both tests, records 101 in lastResetSecond and zeroes the count,
        // and the next frame in 101 starts counting again. So the count is cleared on the first
        // frame of each new second.
        long second = CalcUtil.floorToLong(currentTimeMillis / 1000L);
        long frameCount = viewport.secondFrameCount;
        if (frameCount == 0L) {
            viewport.countStartSecond = second;
        }
        viewport.secondFrameCount = frameCount + 1L;
        if (second != viewport.lastResetSecond && second - viewport.countStartSecond != 0L) {
            viewport.lastResetSecond = second;
            viewport.secondFrameCount = 0L;
        }
        viewport.lastDrawTime = currentTimeMillis;

        // clear the view background once, after the first frame
        if (!viewport.backgroundCleared) {
            // The flag is set before posting, so the clearer is queued once; post moves the work
            // to the UI thread, since this method runs on the GL thread.
            viewport.backgroundCleared = true;
            RenderView view = viewport.app;
            view.post(new BackgroundClearer(viewport, view));
        }
        StringUtil.endProfile();
        // Microseconds times 0.001 give milliseconds, truncated by the long cast: a 16700 µs frame
        // adds 16.
        viewport.drawTimeMs += (long) ((TimeUnit.NANOSECONDS.toMicros(System.nanoTime()) - startMicros) * 0.001F);
        viewport.framesDrawn += 1L;
    }

    @Override public void onSurfaceChanged(final GL10 gl, int width, int height) {
        // A zero height becomes 1, so later code never sees a zero surface height.
        height = height == 0 ? 1 : height;
        this.gl = gl;
        metrics.originX = 0;
        metrics.originY = 0;
        // width and height hold the full surface size. The clamps, light
        // position and zoom below all read them as the screen size.
        metrics.width = width;
        metrics.height = height;

        ViewportScreen viewport = this.viewport;
        // The first sizing creates an empty scene with skipRender set; later calls keep the
        // existing one.
        if (viewport.scene == null) {
            viewport.scene = new SceneScreen();
            viewport.scene.skipRender = true;
        }
        Entity overlay = viewport.overlay;
        if (overlay != null) {
            ScreenMetrics metrics = viewport.app.metrics;
            overlay.setBounds(metrics.originX, metrics.originY, metrics.width, metrics.height);
        }
        if (viewport.scene != null) {
            ScreenMetrics metrics = viewport.app.metrics;
            viewport.scene.setBounds(metrics.originX, metrics.originY, metrics.width, metrics.height);
            SceneScreen sceneRoot = viewport.scene;

            // default scene light
            Light light = new Light();
            light.enabled = true;
            light.setAmbient(128, 128, 128, 255);
            light.setDiffuse(200, 200, 200, 255);
            light.setSpecular(128, 128, 128, 255);
            light.spot = false;
            light.spotCutoff = 60.0F;
            light.spotExponent = 0.0F;
            light.constantAttenuation = 0.02F;
            light.linearAttenuation = 0.0004F;
            light.quadraticAttenuation = 1e-06F;
            // The light sits at the centre of the current device's surface, with the scene's view
            // scale as depth; a 1080 by 1920 surface puts it at 540, 960.
            float depth = sceneRoot.getViewScale();
            light.setPosition(getDevice().metrics.width * 0.5F, getDevice().metrics.height * 0.5F, depth);
            light.setDirection(100.0F, 100.0F, 100.0F);
            // Each resize replaces the lights with this one light. Light1 and Light2 are removed
            // and only Light1 is put back, mapped to the new light, and rebuildObjectList follows
            // every change to the graph.
            sceneRoot.lights = new Light[1];
            sceneRoot.lights[0] = light;
            sceneRoot.sceneGraph.values.remove("Light1");
            sceneRoot.rebuildObjectList();
            sceneRoot.sceneGraph.values.remove("Light2");
            sceneRoot.rebuildObjectList();
            Light firstLight = sceneRoot.lights[0];
            sceneRoot.sceneGraph.values.put("Light1", firstLight);
            sceneRoot.rebuildObjectList();
        }
        // Subsystems are told of the resize after the scene and overlay have their new bounds.
        subsystems.onResize();
        requestRender();
    }

    public static RenderView getDevice() {
        return current;
    }

    @Override public void onConfigurationChanged (Configuration newConfig) {
        requestRender();
    }

    @Override public void onPause() {
        super.onPause();
        subsystems.pause();
        requestRender();
    }

    @Override public void onResume() {
        super.onResume();
        subsystems.resume();
        requestRender();
    }

    @Override public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        this.gl = gl;
        requestRender();
    }
    //endregion

    @Override
    public boolean onTouchEvent(final MotionEvent e) {

        final StateSyncController controller = this.interaction;
        int pointerCount = e.getPointerCount();
        int pointerIndex = e.getActionIndex();
        // getAction is compared unmasked below, so secondary-pointer down and up events, whose
        // values carry the pointer index, never match the down and up branches.
        final int actionType = e.getAction();
        final float pointerX = e.getX();
        final float pointerY = e.getY();
        metrics.touchX  = e.getX(0);
        metrics.touchY  = e.getY(0);

        // With a single pointer, secondTouchX and secondTouchY keep the last two-finger position. The
        // distance below is then measured to that stale point.
        if(pointerCount >= 2) {
            metrics.secondTouchX = e.getX(1);
            metrics.secondTouchY = e.getY(1);
        }

        // compute scale delta
        final float dxSquared = CalcUtil.pow(this.metrics.secondTouchX -
            this.metrics.touchX, 2.0F);

        final float dySquared = CalcUtil.pow(this.metrics.secondTouchY -
            this.metrics.touchY, 2.0F);

        final float startDistance = CalcUtil.sqrt(dySquared + dxSquared);

        // scaleDelta is the change in two-pointer distance since the previous event times 0.05.
        // Example: 200 then 240 gives 2.0, and the zoom step below is 2.0 × 0.03 = 0.06.
        final float scaleDelta = (startDistance - this.metrics.pinchDistance) * 0.05F;
        // Updated on every event, single-pointer ones included, so the first two-finger move
        // measures against the last distance seen.
        this.metrics.pinchDistance = startDistance;

        final RenderView view = this;

        // (pointer down)
        if (pointerIndex == 0 && actionType == MotionEvent.ACTION_DOWN) {
            // Queued runnables run on the GL thread; the positions were copied into finals, so
            // each runnable sees this event's values.
            queueEvent(new Runnable() {
                @Override public void run() {
                controller.syncState(false, (int) pointerX, (int) pointerY);
                // request ondraw
                view.requestRender();
            }
            });
        }

        // (pointer up)
        if (pointerIndex == 0 && actionType == MotionEvent.ACTION_UP) {

             queueEvent(new Runnable() {
                 @Override public void run() {
                controller.syncState(true, (int) pointerX, (int) pointerY);
                // request ondraw
                view.requestRender();
            }
            });
        }

        // (pointer drag)
        if (pointerIndex == 0 && actionType == MotionEvent.ACTION_MOVE &&
            pointerCount == 1) {

             queueEvent(new Runnable() {
                 @Override public void run() {
                CursorState cursorController = controller.cursorState;
                Selection gridController = controller.gridState;

                Objects.requireNonNull(gridController);

                Objects.requireNonNull(cursorController);

                // The pointer is clamped to the surface: with width 1080, x = -5 becomes 0 and x =
                // 1100 becomes 1079.
                final float clampX = CalcUtil.clamp(pointerX,
                    0.0F, RenderView.getDevice().metrics.width - 1.0F);

                final float deltaDragX = clampX - cursorController.startX;

                final float clampY = CalcUtil.clamp(pointerY,
                    0.0F, RenderView.getDevice().metrics.height - 1.0F);

                final float deltaDragY = clampY - cursorController.startY;

                // stepX and stepY get the x and y step since the previous event.
                // offsetX and offsetY get the total offset from the start point.
                cursorController.stepX = clampX - cursorController.lastX;
                cursorController.stepY = clampY - cursorController.lastY;
                cursorController.offsetX = clampX - cursorController.startX;
                cursorController.offsetY = clampY - cursorController.startY;

                // lastX and lastY are overwritten only after stepX and stepY have read them; in
                // the other order every step would be zero.
                cursorController.lastX = clampX;
                cursorController.lastY = clampY;

                // deltaDragX equals offsetX, and offset minus step is the previous event's offset.
                // So vertical and horizontal test the current offset, and locked and visible
                // repeat the same tests one event earlier.
                cursorController.vertical = cursorController
                    .isOutsideGrid(deltaDragX, deltaDragY);

                cursorController.horizontal = cursorController
                    .isInsideGrid(cursorController.offsetX, cursorController.offsetY);

                cursorController.locked = cursorController.isOutsideGrid(cursorController
                        .offsetX - cursorController.stepX,
                    cursorController.offsetY - cursorController.stepY);

                cursorController.visible = cursorController.isInsideGrid(cursorController
                        .offsetX - cursorController.stepX,
                    cursorController.offsetY - cursorController.stepY);

                if(cursorController.snapEnabled) {
                    Entity widget = cursorController.activeWidget;
                    if (widget != null) {

                        // snapToWidget(true) runs when either test changed since the last event,
                        // when vertical holds for a widget that is not drawable, or when
                        // horizontal holds for one without autoSize.
                        boolean pushLocked = cursorController.vertical != cursorController.locked ||
                            cursorController.horizontal != cursorController.visible;

                        if (pushLocked
                            || (cursorController.vertical && !widget.drawable)
                            || (cursorController.horizontal && !widget.autoSize)) {
                            cursorController.snapToWidget(true);
                        }
                    }
                    float dragDeltaX;
                    float dragDeltaY;
                    // With snap distance 20: an offset of 12 passes half of it and moves the
                    // widget without starting a drag. At 20 dragging begins, and the widget gets
                    // onClick and its first step. Once dragging, every event moves it.
                    if(!cursorController.dragging && (Math.abs(cursorController.offsetX) >=
                          cursorController.getSnapX() ||
                          Math.abs(cursorController.offsetY) >= cursorController.getSnapY())) {

                        // the drag threshold was crossed: start dragging
                        StateSyncController deviceController = RenderView.getDevice().interaction;
                        Entity hoverTarget = deviceController.gridState.selected;
                        if(hoverTarget != null) {
                            hoverTarget.measured = false;
                        }

                        cursorController.dragging = true;

                        Entity target = cursorController.activeWidget;

                        if(target != null) {
                            // The target is told the drag starts before it receives its first drag.
                            target.onClick();
                            final Entity dragged = cursorController.activeWidget;

                            // With applyTransform the step is divided by the viewport zoom: a
                            // 10-pixel step at zoom 2 moves the widget 5 units.
                            if (!dragged.applyTransform) {
                                dragDeltaX = cursorController.stepX;
                                dragDeltaY = cursorController.stepY;
                            } else {
                                dragDeltaX = cursorController.stepX / RenderView.getDevice().viewport.zoom;
                                dragDeltaY = cursorController.stepY / RenderView.getDevice().viewport.zoom;
                            }

                            dragged.dispatchDrag(dragDeltaX, dragDeltaY);
                        }
                    } else if(cursorController.dragging || Math.abs(cursorController.offsetX) >=
                        cursorController.getSnapX() * 0.5F ||
                        Math.abs(cursorController.offsetY) >=
                            cursorController.getSnapY() * 0.5F) {

                        final Entity dragged = cursorController.activeWidget;

                        if (dragged != null) {
                            if (!dragged.applyTransform) {
                                dragDeltaX = cursorController.stepX;
                                dragDeltaY = cursorController.stepY;
                            } else {
                                dragDeltaX = cursorController.stepX / RenderView.getDevice().viewport.zoom;
                                dragDeltaY = cursorController.stepY / RenderView.getDevice().viewport.zoom;
                            }

                            dragged.dispatchDrag(dragDeltaX, dragDeltaY);
                        }
                    }

                }

                // The selection's view position follows the clamped pointer on every
                // single-pointer move, whether or not snapping is on; the zoom branch hit-tests
                // against it.
                SelectionState selectionController = controller.selectionState;
                Objects.requireNonNull(selectionController);

                selectionController.viewX = CalcUtil.clamp(pointerX,
                    0.0F, RenderView.getDevice().metrics.width - 1.0F);

                selectionController.viewY = CalcUtil.clamp(pointerY,
                    0.0F, RenderView.getDevice().metrics.height - 1.0F);
                // request ondraw
                view.requestRender();

            }
            });
        }

         // Copied on the UI thread before queueing, so the zoom runnable uses this event's first
         // pointer even if later events overwrite metrics.
         final float capturedFirstX = this.metrics.touchX;
         final float capturedFirstY = this.metrics.touchY;

        // (pointer zoom)
        if (pointerIndex == 0 && actionType == MotionEvent.ACTION_MOVE &&
            pointerCount == 2) {

             queueEvent(new Runnable() {
                 @Override public void run() {
                CursorState cursorController = controller.cursorState;
                Selection gridController = controller.gridState;

                Objects.requireNonNull(gridController);
                // Every two-finger move clears the grid selection and releases the cursor widget
                // before anything is zoomed.
                gridController.clearSelection(false);

                Objects.requireNonNull(cursorController);
                cursorController.releaseWidget();

                SelectionState selection = controller.selectionState;
                selection.viewWidth = capturedFirstX;
                selection.viewHeight = capturedFirstY;

                // With nothing selected, the overlay's descendants are searched in reversed order.
                // The first visible, touchable entity containing both the first pointer and the
                // last single-pointer drag position becomes the selection, is marked attached and
                // gets onFocusGained.
                if (selection.selected == null) {
                    selection.children = StringUtil.reverse(RenderView.getDevice().viewport.overlay.getDescendantsAlt());
                    int count = selection.children.length;

                    for (int index = 0; index < count; ++index) {
                        Entity node = selection.children[index];
                        if (node.visible && node.touchable && StringUtil.hitTest((int) selection.viewWidth,
                            (int) selection.viewHeight, node) && StringUtil.hitTest((int) selection.viewX,
                            (int) selection.viewY, node)) {

                            Entity target = selection.children[index];
                            selection.selected = target;
                            target.attached = true;
                            target.onFocusGained();
                            break;
                        }
                    }
                }

                if (selection.selected != null) {
                    Entity selected = selection.selected;
                    // A selected entity receives the scaled step through dispatchValue, and the
                    // viewport zoom is left alone.
                    selected.dispatchValue(scaleDelta * 0.03F);
                }

                if (selection.selected == null) {
                    ViewportScreen viewport = RenderView.getDevice().viewport;
                    // A step that would take the zoom to zero or below is skipped.
                    if (viewport.panEnabled && viewport.zoom + scaleDelta * 0.03F > 0.0F) {
                        float currentZoom = viewport.zoom;
                        final float zoomStep = scaleDelta * 0.03F;
                        final float newZoom = currentZoom + zoomStep;
                        final float width = RenderView.getDevice().metrics.width;
                        final float height = RenderView.getDevice().metrics.height;

                        // Example: width 1000 going from zoom 1 to 1.06 gives -(1060 - 1000) / 2 /
                        // 1.06, about -28.3, added to panX; panY uses the height the same way.
                        viewport.panX += (0.0F - (width / currentZoom * newZoom - width) / 2.0F) / newZoom;
                        viewport.panY += (0.0F - (height / currentZoom * newZoom - height) / 2.0F) / newZoom;

                        // The zoom changes last because the pan lines above read the old value.
                        viewport.zoom += zoomStep;
                    }
                }

                // request ondraw
                view.requestRender();

            }
            });
        }

        // request ondraw
        requestRender();
        // Returning true consumes every event, so the view keeps receiving the rest of each
        // gesture.
        return true;
    }

    public void setFullScreen(boolean fullScreen) {
        // The context must be an Activity. Each branch sets one flag and clears the opposite one,
        // so the window never carries both.
        if(fullScreen) {
            ((Activity)this.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            ((Activity)this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        } else {
            ((Activity)this.getContext()).getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            ((Activity)this.getContext()).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        this.requestLayout();
    }

    public void setApp(App app) {
        // current comes from app.renderView, not from this; every subsystem is created anew, so a
        // second call drops the previous state.
        current = app.renderView;
        imageTextures = new TextureCache2();
        metrics = new ScreenMetrics();
        viewport = new ViewportScreen();
        labelTextures = new TextureCache();
        powerSaver = new PowerSaver();
        sounds = new SoundManager();
        interaction = new StateSyncController();
        settings = new SettingsStore();
        plainCalc = new PlainCalc();
        defaultPage = new DefaultPage();
        simpleScreen = new SimpleScreen();
        subsystems = new CompositeScreen();
        this.app = app;
        requestRender();
    }
}
