/*
 * Exercises the scene-graph engine that the calculator screens are built on, mostly through a live
 * AppDriver. It covers grid percentages on the home list, the text texture cache, drag and fling
 * scrolling, a drag cancelling a tap, and the diagram carousel. It also covers two-finger zoom,
 * named animation curves and end callbacks, the GL shading and colour calls of the 3D scene, and
 * the fading status message. Two helpers build raw input: pinch sends two-pointer MotionEvents,
 * and glCalls wraps the view's GL in a recording proxy for one frame. Most checks read engine
 * fields directly rather than pixels.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The scene graph as the app builds it: grid layout, text textures, taps, drags and flings,
 * the diagram carousel, pinch and zoom, named animations, the 3D scene's flags and the status
 * message.
 */
@RunWith(RobolectricTestRunner.class)
public class EngineTest {
    @Test
    public void homeItemsAreLaidOutByTheGridPercentages() {
        AppDriver driver = new AppDriver();
        // An 800 x 1280 surface at 160 dpi is over 228 mm across, so an item's grid is
        // "1.5, 6, 1.5, 79, 12": the title starts at 9 % of the width and the arrow at 88 %.
        TextLabel title = driver.label("Rebar");
        assertEquals(0.09f * 800, title.x, 0.01f);
        assertEquals(0.79f * 800, title.width, 0.01f);
        TextLabel pro = driver.label("Pro version (removes adverts)");
        TextLabel next = driver.label("Excavation & Backfill");
        // Rows are stacked without gaps, one row height (a percentage of the list's height) apart.
        CalcHomeScreen home = (CalcHomeScreen) PageNavigator2.getPageManager().pages.getObject(0);
        // pro and next are adjacent home rows. The row height from CalcUtil is a percentage, so it
        // is divided by 100 and scaled by the scroll panel's height to give the pixel gap.
        assertEquals(pro.y + CalcUtil.getRowHeight() / 100 * home.scrollPanel.height, next.y, 0.01f);
    }

    @Test
    public void labelTexturesAreBuiltOnceAndRebuiltWhenTheTextChanges() {
        AppDriver driver = new AppDriver();
        TextureCache cache = driver.view.labelTextures;
        TextLabel title = driver.label("Construction Calc Pro");
        // Both cache maps are keyed by the label's layerId.
        Integer texture = cache.textureIds.get(title.layerId);
        float[] rect = cache.textureRects.get(title.layerId);
        // Texture width, texture height (powers of two), text width, text height.
        assertTrue(rect[2] > 0 && rect[0] >= rect[2] && Integer.bitCount((int) rect[0]) == 1);
        assertTrue(rect[3] > 0 && rect[1] >= rect[3] && Integer.bitCount((int) rect[1]) == 1);
        driver.frames(3);
        // Three more frames with unchanged text must reuse the same texture id.
        assertEquals(texture, cache.textureIds.get(title.layerId));

        // Changing the text must give the layer a new texture id within one frame.
        title.withText("Another title");
        driver.frames(1);
        assertNotEquals(texture, cache.textureIds.get(title.layerId));
    }

    @Test
    public void dragScrollsByTheFingerAndReleaseFlings() {
        AppDriver driver = new AppDriver();
        driver.open("Framing & Roofing", "Floor Joists");
        driver.enter(0, "Button1", "Button0", "Button0");
        driver.enter(1, "Button1", "Button2");
        driver.tapKey("Calculate");
        ScrollPane pane = ((CalculatorScreen) PageNavigator2.getPageManager().currentPage).scrollPane;

        // Two 100 px upward moves scroll the pane by 200, exactly the finger's travel.
        driver.touch(MotionEvent.ACTION_DOWN, 400, 1000);
        driver.touch(MotionEvent.ACTION_MOVE, 400, 900);
        driver.touch(MotionEvent.ACTION_MOVE, 400, 800);
        assertEquals(200, pane.scrollY, 0.5f);
        driver.touch(MotionEvent.ACTION_UP, 400, 800);
        float released = pane.scrollY;
        // Twenty frames after the release, the pane must have moved more than another 200 px on
        // its own.
        driver.frames(20);
        assertTrue("the fling goes on after the release", pane.scrollY > released + 200);
        driver.settle();

        // A new gesture elsewhere starts from its own press point, not the last gesture's.
        float before = pane.scrollY;
        driver.touch(MotionEvent.ACTION_DOWN, 600, 700);
        driver.touch(MotionEvent.ACTION_MOVE, 600, 800);
        assertEquals(before - 100, pane.scrollY, 0.5f);
        driver.touch(MotionEvent.ACTION_UP, 600, 800);

        // Two 1100 px downward drags push past the top, and scrollY must end clamped at 0.
        driver.drag(400, 100, 400, 1200, 2);
        driver.drag(400, 100, 400, 1200, 2);
        driver.settle();
        assertEquals("scrolling stops at the top", 0, pane.scrollY, 0f);
    }

    @Test
    public void aNodesContentSizeFollowsItsNewBounds() {
        // A plain Entity needs no driver. The second setBounds must replace the content size
        // rather than keep the first.
        Entity node = new Entity();
        node.setBounds(0, 0, 100, 50);
        assertEquals(100, node.getContentWidth(), 0f);
        node.setBounds(0, 0, 200, 80);
        assertEquals(200, node.getContentWidth(), 0f);
        assertEquals(80, node.getContentHeight(), 0f);
    }

    @Test
    public void aDragThatStartsOnAButtonCancelsItsTap() {
        AppDriver driver = new AppDriver();
        TextLabel item = driver.label("Rebar");
        float x = item.x + item.width / 2;
        float y = item.y + item.height / 2;
        // A 200 px drag from Rebar's middle must leave only the home page in the page list, so no
        // menu was pushed.
        driver.drag(x, y, x, y + 200, 4);
        driver.settle();
        assertEquals(1, PageNavigator2.getPageManager().pages.size());
    }

    @Test
    public void swipingTheDiagramsShowsTheNextOne() {
        AppDriver driver = new AppDriver();
        driver.open("Excavation & Backfill", "Backfill");
        CarouselScroller diagrams = ((CalculatorScreen) PageNavigator2.getPageManager().currentPage).diagramPanel;
        float y = diagrams.y + diagrams.height / 2;
        // A 480 px leftward swipe on the diagram panel moves the carousel to index 1, whose
        // Labelled text becomes visible. The rightward swipe returns it to index 0 with scrollX
        // back at 0.
        driver.drag(diagrams.x + 640, y, diagrams.x + 160, y, 6);
        driver.settle();
        assertEquals(1, diagrams.selectedIndex);
        assertTrue(driver.texts().contains("Labelled"));

        driver.drag(diagrams.x + 160, y, diagrams.x + 640, y, 6);
        driver.settle();
        assertEquals(0, diagrams.selectedIndex);
        assertEquals(0, diagrams.scrollX, 0.5f);
    }

    @Test
    public void pinchingOutZoomsAboutTheCentre() {
        AppDriver driver = new AppDriver();
        // The second pointer goes down at spread 0 with the fingers at x 300 and 500. Each of the
        // four moves then spreads them 20 px further on each side.
        pinch(driver, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 0);
        for (int step = 1; step <= 4; step++) {
            pinch(driver, MotionEvent.ACTION_MOVE, step * 20);
        }
        // Starting from a zoom of 1, the four steps add 4 × 0.06 = 0.24.
        ViewportScreen viewport = driver.view.viewport;
        // Each 20 px of spread on each side adds 40 * 0.05 * 0.03 = 0.06 to the zoom.
        assertEquals(1.24f, viewport.zoom, 0.001f);
        assertTrue(viewport.panX < 0 && viewport.panY < 0);

        // Pinching in from 1000 px apart to none takes 1.5 off the zoom, which stays above zero.
        pinch(driver, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 400);
        // With spread s the fingers are 200 + 2s apart. The pointer-down at 400 starts them 1000
        // px apart, and the last move at -100 brings both to x 400.
        for (int spread = 300; spread >= -100; spread -= 100) {
            pinch(driver, MotionEvent.ACTION_MOVE, spread);
        }
        assertTrue(viewport.zoom > 0);
    }

    @Test
    public void aZoomOnANodeWithoutWidthLeavesTheViewAtScaleOne() {
        AppDriver driver = new AppDriver();
        Entity node = new Entity();
        node.width = 0;
        // A node of width 0 running a Zoom animation, updated once directly, must not change the
        // viewport's zoom or pan.
        node.addSingleAnimation("Zoom", 0.9f, 1.0f, 200, "linear").update();
        assertEquals(1, driver.view.viewport.zoom, 0f);
        assertEquals(0, driver.view.viewport.panX, 0f);
    }

    /**
     * Builds one two-pointer event with pointer ids 0 and 1 on y 600, fingers at 300 - spread and
     * 500 + spread. It dispatches the event to the view, recycles it and draws one frame.
     */
    private static void pinch(AppDriver driver, int action, float spread) {
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        points[0].x = 300 - spread;
        points[0].y = 600;
        points[1].x = 500 + spread;
        points[1].y = 600;
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, 2, ids, points, 0, 0, 1, 1, 0, 0, 0, 0);
        driver.view.dispatchTouchEvent(event);
        event.recycle();
        driver.frames(1);
    }

    @Test
    public void theSceneIsShadedAndDrawnAsItsFlagsAsk() {
        AppDriver driver = new AppDriver();
        List<String> calls = glCalls(driver);
        // The default frame must use flat shading and never smooth.
        assertTrue(calls.contains("glShadeModel " + GL10.GL_FLAT));
        assertFalse(calls.contains("glShadeModel " + GL10.GL_SMOOTH));
        // The axes are drawn in red, green and blue, the grid planes in grey.
        driver.view.viewport.scene.showAxes = true;
        calls = glCalls(driver);
        // 0.003921569 is 1/255, so the first argument is a channel of 128 out of 255. A first
        // channel of 40 out of 255 must not appear in the frame.
        assertTrue(calls.contains("glColor4f " + 128 * 0.003921569f));
        assertFalse(calls.contains("glColor4f " + 40 * 0.003921569f));
    }

    /** The GL calls of one frame, each as its name and first argument. */
    private static List<String> glCalls(AppDriver driver) {
        final List<String> calls = new ArrayList<>();
        final GL10 gl = driver.view.gl;
        // The proxy implements GL10 and GL11, logs each call's name and first argument, and
        // forwards the call to the real GL so the frame still draws. The real GL is put back after
        // one frame.
        driver.view.gl = (GL10) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] {GL10.class, GL11.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : " " + args[0]));
                    return method.invoke(gl, args);
                });
        driver.frames(1);
        driver.view.gl = gl;
        return calls;
    }

    @Test
    public void eachCurveNameGivesItsShape() {
        new AppDriver();
        Entity node = new Entity();
        // 101 steps from 0 to 100: the midpoint of each named curve against the straight line.
        assertEquals(50, curve(node, "linear")[50], 0.01f);
        // At the halfway step, accelerate must be under 20 and decelerate over 80, far from the
        // straight line's 50.
        assertTrue(curve(node, "accelerate")[50] < 20);
        assertTrue(curve(node, "decelerate")[50] > 80);
        assertTrue(curve(node, "accelerateOld")[50] < 50 && curve(node, "decelerateOld")[50] > 50);
        // min starts at 0, the curve's start, so any negative value shows the dip. max likewise
        // starts at 100, the end, to catch the overshoot.
        float min = 0;
        for (float value : curve(node, "accelerateBounce")) {
            min = Math.min(min, value);
        }
        assertTrue("accelerateBounce dips below its start", min < 0);
        float max = 100;
        for (float value : curve(node, "decelerateBounce")) {
            max = Math.max(max, value);
        }
        assertTrue("decelerateBounce overshoots its end", max > 100);
        // The bounce curves are left out; the other five must start at 0 and land on 100.
        for (String name : new String[] {"linear", "accelerate", "decelerate", "accelerateOld", "decelerateOld"}) {
            float[] values = curve(node, name);
            assertEquals(name, 0, values[0], 0.01f);
            assertEquals(name, 100, values[100], 0.01f);
        }
    }

    private static float[] curve(Entity node, String name) {
        // Animates from (0, 0) to (100, 0) in 101 steps; xSteps holds each step's x, and index 50
        // is the midpoint.
        return node.addDoubleAnimation("move", 0, 0, 100, 0, 101, name).xSteps;
    }

    @Test
    public void anAnimationReportsItsEndOnceItsTimeIsUp() {
        AppDriver driver = new AppDriver();
        final String[] ended = new String[1];
        Entity listener = new Entity() {
            @Override
            public void onHoverEnter(String key) {
                ended[0] = key;
            }
        };
        TextLabel title = driver.label("Construction Calc Pro");
        // When the 1500 ms fade ends, the test expects the entity stored under FadeEnded to be
        // called through onHoverEnter with that key, and the animation to leave the label's
        // animators.
        title.addFloatAnimation("fade", 0, 255, 1500, "linear").objects.values.put("FadeEnded", listener);
        driver.frames(2);
        // Two frames are far short of 1500 ms, so nothing has ended yet.
        assertEquals(null, ended[0]);
        driver.settle();
        assertEquals("FadeEnded", ended[0]);
        assertTrue(title.animators.values.isEmpty());
    }

    @Test
    public void theStatusMessageShowsAndFadesAway() throws InterruptedException {
        AppDriver driver = new AppDriver();
        FadingMessageScreen status = driver.root().statusWidget;
        status.showMessage("Saved");
        driver.frames(2);
        assertTrue(driver.texts().contains("Saved"));
        // A new action fades the message out, and a message shown during the fade stays.
        status.startFadeOut(225);
        status.showMessage("Saved again");
        driver.settle();
        assertTrue(driver.texts().contains("Saved again"));
        // A real 3 s wait lets the message's own time run out, and settle then lets the fade
        // finish and hide the widget.
        Thread.sleep(3000);
        driver.settle();
        assertFalse(status.visible);
        assertFalse(driver.texts().contains("Saved again"));
        // The list that keeps hidden nodes still has it after the list without them was built.
        assertTrue(Arrays.asList(driver.root().getDescendantsAlt()).contains(status));
    }
}
