/*
 * Test harness. The constructor builds and sets up the activity with Robolectric, attaches the
 * device object to the app's RenderView at 800×1280 and runs 40 frames. Every input goes through
 * touch, which dispatches a MotionEvent and draws one frame. tap and the key methods then call
 * settle, which keeps drawing until the entity tree under the root MainScreen has no animators,
 * pending menu actions or scroll springs. Labels are found by their bounds and trimmed text,
 * buttons by the keys in their keyChildren or hoverChildren bags.
 */
package app.calc;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;

import app.calc.stub.DeviceStandIn;

import com.pritatix.constructioncalctrial.App;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts App under Robolectric with the device stand-in as its display, and drives it as a user
 * would: frames, taps on labels, the back and menu keys.
 */
public class AppDriver {
    /**
     * The same bounds are used for the surface and for clipping in labels(), so both change
     * together.
     */
    public static final int WIDTH = 800;
    public static final int HEIGHT = 1280;

    public final ActivityController<App> controller;
    public final App app;
    public final RenderView view;
    public final DeviceStandIn device;

    public AppDriver() {
        // setup() takes the activity through create, start and resume before app is read.
        controller = Robolectric.buildActivity(App.class).setup();
        app = controller.get();
        view = app.renderView;
        device = new DeviceStandIn(view, view);
        device.surface(WIDTH, HEIGHT);
        // 40 frames at 20 ms each advance the looper by 800 ms, so start-up work runs before the
        // first test step.
        frames(40);
    }

    /** Draws frames 20 ms apart, running what the frames post to the UI thread. */
    public void frames(int count) {
        for (int i = 0; i < count; i++) {
            // Moves Robolectric's main looper clock ahead 20 ms and runs every task due by then,
            // before each frame is drawn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            device.frames(1);
        }
        // A final idle runs whatever the last frame posted, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Draws frames, paced as a phone would, until no animation or fling runs and no action waits: the
     * page transitions are timed by the clock.
     */
    public void settle() {
        // A 5 second wall-clock limit; when it runs out, settle returns without failing, so the
        // next step may see a screen that is still moving.
        long end = System.currentTimeMillis() + 5000;
        int quiet = 0;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            frames(1);
            // Three quiet frames in a row are needed; any busy frame sets the count back to 0.
            quiet = busy() ? 0 : quiet + 1;
            try {
                // 10 ms of real time passes per frame, so settling takes at least about 30 ms.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interrupt is wrapped in an unchecked exception, so callers need no throws
                // clause.
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean busy() {
        for (Entity node : root().getDescendantsAlt()) {
            // Any one of these counts as busy: a non-empty animator set, a queued menu action, or
            // a scroll spring on either axis.
            if (node.animators != null && !node.animators.values.isEmpty()
                    || node instanceof MenuItem && ((MenuItem) node).pendingActions.size() > 0
                    || node instanceof ScrollLayer && (((ScrollLayer) node).springX != null || ((ScrollLayer) node).springY != null)) {
                return true;
            }
        }
        return false;
    }

    public MainScreen root() {
        // Throws ClassCastException if the overlay is not a MainScreen.
        return (MainScreen) view.viewport.overlay;
    }

    public void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // The event goes back to Android's pool after dispatch and must not be used again.
        event.recycle();
        // One frame after each event lets the view handle it before the next one arrives.
        frames(1);
    }

    /** Drags one finger from the first point to the second in the given number of moves. */
    public void drag(float x1, float y1, float x2, float y2, int moves) {
        touch(MotionEvent.ACTION_DOWN, x1, y1);
        for (int i = 1; i <= moves; i++) {
            // Move i lands at i/moves of the way, so x from 100 to 200 in 4 moves gives 125, 150,
            // 175 and 200, and then UP at 200.
            touch(MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / moves, y1 + (y2 - y1) * i / moves);
        }
        // Unlike tap, a drag does not settle afterwards.
        touch(MotionEvent.ACTION_UP, x2, y2);
    }

    public void tap(float x, float y) {
        touch(MotionEvent.ACTION_DOWN, x, y);
        touch(MotionEvent.ACTION_UP, x, y);
        // Settling runs only after the release, so nothing settles between down and up.
        settle();
    }

    /** The labels drawn on the screen now: shown, and at least partly inside the surface. */
    public List<TextLabel> labels() {
        List<TextLabel> labels = new ArrayList<>();
        for (Entity node : root().getDescendants()) {
            // Kept only with a positive size, some overlap with 0..WIDTH by 0..HEIGHT, and
            // non-blank text; a label at x = -50 with width 60 still counts.
            if (node instanceof TextLabel && node.width > 0 && node.height > 0
                    && node.x + node.width > 0 && node.x < WIDTH && node.y + node.height > 0 && node.y < HEIGHT
                    && !((TextLabel) node).text.trim().isEmpty()) {
                labels.add((TextLabel) node);
            }
        }
        return labels;
    }

    public List<String> texts() {
        List<String> texts = new ArrayList<>();
        for (TextLabel label : labels()) {
            texts.add(label.text.trim());
        }
        return texts;
    }

    public TextLabel label(String text) {
        for (TextLabel label : labels()) {
            // When several labels show the same text, the first in descendant order wins.
            if (label.text.trim().equals(text)) {
                return label;
            }
        }
        throw new AssertionError("no label \"" + text + "\" on the screen: " + texts());
    }

    public void tap(String text) {
        TextLabel label = label(text);
        // Taps the label's center, which is inside the surface only if the label is mostly on
        // screen.
        tap(label.x + label.width / 2, label.y + label.height / 2);
    }

    /** The shown button that reports the given key to its page. */
    public Entity button(String key) {
        Entity button = null;
        for (Entity node : root().getDescendants()) {
            // The loop keeps the last match, not the first, so among nested matches the one later
            // in descendant order is chosen.
            if (node.width > 0 && node.height > 0 && (has(node.keyChildren, key) || has(node.hoverChildren, key))) {
                button = node;
            }
        }
        if (button == null) {
            throw new AssertionError("no button with key " + key + " on the screen: " + texts());
        }
        return button;
    }

    /** Taps the shown button that reports the given key to its page. */
    public void tapKey(String key) {
        Entity button = button(key);
        tap(button.x + button.width / 2, button.y + button.height / 2);
    }

    /** Opens the calculator behind a home item and a menu tile. */
    public void open(String homeItem, String tile) {
        tap(homeItem);
        tap(tile);
    }

    /**
     * Taps input N, presses the numberpad keys (Button0-9, ButtonDot, ButtonTextIn, ...) and OK.
     */
    public void enter(int input, String... keys) {
        // For example, enter(0, keys("0.5")) taps Input0, Button0, ButtonDot, Button5 and then
        // ButtonOK, settling after each tap.
        tapKey("Input" + input);
        for (String key : keys) {
            tapKey(key);
        }
        tapKey("ButtonOK");
    }

    /**
     * Numberpad keys for a number, e.g. "0.5" gives Button0, ButtonDot, Button5; a ' switches to
     * the inches field.
     */
    public static String[] keys(String number) {
        String[] keys = new String[number.length()];
        for (int i = 0; i < keys.length; i++) {
            char c = number.charAt(i);
            // "6'" gives Button6 and ButtonTextIn; any other character becomes "Button" followed
            // by that character.
            keys[i] = c == '.' ? "ButtonDot" : c == '\'' ? "ButtonTextIn" : "Button" + c;
        }
        return keys;
    }

    private static boolean has(PropertyBag bag, String key) {
        // A node with no bag never matches.
        return bag != null && bag.values.containsKey(key);
    }

    public void back() {
        // back() sends only the key-down event, and menuKey() only the key-up event.
        app.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        settle();
    }

    public void menuKey() {
        app.onKeyUp(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_MENU));
        settle();
    }

    /** What the screen shows: each visible label with its position. */
    public String screen() {
        StringBuilder out = new StringBuilder();
        for (TextLabel label : labels()) {
            // Each bound is rounded to whole pixels in a 6-wide column, and newlines become " / "
            // so each label fits on one line.
            out.append(String.format("%6.0f %6.0f %6.0f %6.0f  %s%n", label.x, label.y, label.width, label.height,
                    label.text.trim().replace("\n", " / ")));
        }
        return out.toString();
    }
}
