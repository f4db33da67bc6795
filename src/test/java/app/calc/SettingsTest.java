/*
 * Changes settings through the Settings page, where rows Input0 to Input4 each open an options
 * menu, and through the menu key's units dialog. Each choice is then read back from CalcUtil's int
 * settings, from RenderView's power saver, sounds and background, and from the labels of
 * calculators opened afterwards. It borrows NavigationTest's helpers to read the page stack and
 * the shown input texts.
 */
package app.calc;

import static app.calc.NavigationTest.calculator;
import static app.calc.NavigationTest.current;
import static app.calc.NavigationTest.pageCount;
import static app.calc.NavigationTest.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Settings page (home item "Settings") and the units dialog of the menu key: what they store
 * and how the app applies it.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void changedSettingsAreStoredAndApplied() {
        AppDriver driver = new AppDriver();
        // Power save is applied from the home page's frame 125 on.
        driver.frames(90);
        RenderView view = RenderView.getDevice();
        assertTrue(view.powerSaver.powerSaving);

        driver.tap("Settings");
        // Rows 0 to 3 take option 0; brightness takes option 3, which shows 100%.
        String[] picks = {"Metric", "No", "No", "No", "100%"};
        for (int row = 0; row < picks.length; row++) {
            driver.tapKey("Input" + row);
            driver.tapKey("OptionsMenuSelected" + (row == 4 ? 3 : 0));
            // Two pages, home and Settings, so each pick closed its options menu.
            assertEquals(2, pageCount());
            assertEquals(picks[row], shown(row));
        }
        // Sounds and brightness apply as soon as the options menu closes.
        assertFalse(view.sounds.ready);
        assertEquals(100.0f, driver.root().brightnessLevel, 0);
        assertEquals(255, view.viewport.background.red);
        driver.back();

        assertTrue(current() instanceof CalcHomeScreen);
        // Metric is stored as Units 0, each "No" as 0, and the brightness pick as its option index
        // 3.
        assertEquals(0, CalcUtil.getIntSetting("Units"));
        assertEquals(0, CalcUtil.getIntSetting("ButtonSounds"));
        assertEquals(0, CalcUtil.getIntSetting("PageAnimations"));
        assertEquals(0, CalcUtil.getIntSetting("PowerSave"));
        assertEquals(3, CalcUtil.getIntSetting("Brightness"));
        assertFalse(view.powerSaver.powerSaving);
        // With power save off the view renders continuously.
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, view.getRenderMode());
        assertFalse(view.sounds.ready);

        driver.open("Excavation & Backfill", "Backfill");
        // The Backfill result now shows a metric volume.
        driver.label("0.0 m3");
    }

    @Test
    public void unitsDialogSwitchesTheUnitSystemOfTheShownValues() {
        AppDriver driver = new AppDriver();
        driver.open("Excavation & Backfill", "Backfill");
        // 12ft 6in stores 3810 mm in input 0 before the units change.
        driver.enter(0, "Button1", "Button2", "ButtonTextIn", "Button6");

        driver.menuKey();
        assertTrue(current() instanceof MenuScreen);
        driver.label("Switch to Metric");
        driver.tapKey("Metric Button");
        // Three pages again, so the dialog closed; 3810 mm now shows as 3.81 m.
        assertEquals(3, pageCount());
        assertEquals(0, CalcUtil.getIntSetting("Units"));
        assertEquals("3.81 m", shown(0));

        driver.menuKey();
        driver.tapKey("Imperial Button");
        assertEquals(1, CalcUtil.getIntSetting("Units"));
        assertEquals("12ft 6in", shown(0));
        // Switching back only changes the display: the stored value is still 3810.0.
        assertEquals(3810.0, calculator().getInput(0).value, 1e-6);
    }

    /** Settings shows the units the dialog set, and its back key does not store the old ones again. */
    @Test
    public void settingsRereadsUnitsChangedByTheUnitsDialog() {
        AppDriver driver = new AppDriver();
        // Settings is opened and left once before the dialog is used, so its second opening must
        // pick up the units changed in between.
        driver.tap("Settings");
        driver.back();
        driver.menuKey();
        driver.tapKey("Metric Button");

        driver.tap("Settings");
        assertEquals("Metric", shown(0));
        driver.back();
        assertEquals(0, CalcUtil.getIntSetting("Units"));
    }

    /** A fresh install animates pages: the default is stored under the key the pages read. */
    @Test
    public void freshInstallSlidesPagesAndSettingsShowsIt() {
        AppDriver driver = new AppDriver();
        TextLabel item = driver.label("Rebar");
        // A raw touch down and up on the Rebar label starts the page change as a finger would.
        driver.touch(MotionEvent.ACTION_DOWN, item.x + 10, item.y + 10);
        driver.touch(MotionEvent.ACTION_UP, item.x + 10, item.y + 10);
        StepTracker slide = null;
        // The "move" animator is looked for over up to five frames, since it may appear after the
        // first.
        for (int i = 0; i < 5 && slide == null; i++) {
            driver.frames(1);
            slide = current().animators == null ? null : (StepTracker) current().animators.get("move");
        }
        float reach = 0;
        for (float step : slide.xSteps) reach = Math.max(reach, Math.abs(step));
        // The largest horizontal step equals the screen width within 1 pixel, so the slide crosses
        // the full screen.
        assertEquals(AppDriver.WIDTH, reach, 1);
        driver.settle();
        driver.back();

        driver.tap("Settings");
        // Row 2 is Page Animations; it shows "Yes" without ever being set.
        assertEquals("Yes", shown(2));
    }

    /** The Restore row stays hidden for an unpaid user, on opening Settings and on later frames. */
    @Test
    public void restoreRowStaysHiddenForAnUnpaidUser() {
        AppDriver driver = new AppDriver();
        driver.tap("Settings");
        assertFalse(CalcUtil.readFlag("IsPurchased"));
        driver.label("Brightness");
        // The Restore row stays absent both right away and after 60 more frames.
        assertFalse(driver.texts().contains("Restore"));
        driver.frames(60);
        assertFalse(driver.texts().contains("Restore"));
    }

    /** A touch on the units dialog while it fades out after a choice must not fail. */
    @Test
    public void touchWhileTheUnitsDialogClosesIsHarmless() {
        AppDriver driver = new AppDriver();
        driver.menuKey();
        TextLabel metric = driver.label("Switch to Metric");
        driver.touch(MotionEvent.ACTION_DOWN, metric.x + 5, metric.y + 5);
        driver.touch(MotionEvent.ACTION_UP, metric.x + 5, metric.y + 5);
        // This second touch at (400, 300) lands while the dialog is still fading out after Metric
        // was chosen.
        driver.touch(MotionEvent.ACTION_DOWN, 400, 300);
        driver.touch(MotionEvent.ACTION_UP, 400, 300);
        driver.settle();
        // After settling only home remains, and the Metric choice was still stored.
        assertEquals(1, pageCount());
        assertEquals(0, CalcUtil.getIntSetting("Units"));
    }
}
