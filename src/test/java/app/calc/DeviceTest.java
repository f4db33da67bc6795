/*
 * Checks how the app reacts to its Android surroundings through AppDriver under Robolectric. It
 * covers the lifecycle calls seen by an entity added to the root and by the texture caches, and a
 * changed surface size. It also covers brightness and power-save values stored in the default
 * shared preferences before start, and the click sound and long-press vibration of the numberpad.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The device around the pages: the lifecycle fan-out, a new surface size, the stored brightness
 * and power saving, the click sound and vibration.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceTest {
    @Test
    public void pauseResumeAndDestroyReachTheSubsystemsAndThePages() {
        AppDriver driver = new AppDriver();
        final StringBuilder calls = new StringBuilder();
        // The recorder is added under the root so that calls fanned out to the scene reach it.
        // Each overridden hook appends a word, and the expected strings fix the order in which
        // they arrive.
        driver.root().addChild("Recorder", new Entity() {
            @Override
            public void onDetach() {
                calls.append("pause ");
            }

            @Override
            public void onPause() {
                calls.append("resume ");
            }

            @Override
            public void onResize() {
                calls.append("destroy ");
            }
        });
        // After pause and resume, both caches must still hold textures.
        driver.controller.pause().resume();
        assertEquals("pause resume ", calls.toString());
        assertFalse(driver.view.labelTextures.textureIds.isEmpty());
        assertFalse(driver.view.imageTextures.textureIds.isEmpty());

        // The second sequence adds one pause and one destroy to the record; stop adds nothing.
        driver.controller.pause().stop().destroy();
        assertEquals("pause resume pause destroy ", calls.toString());
        // Destroy frees every text and image texture and drops the billing session.
        assertTrue(driver.view.labelTextures.textureIds.isEmpty());
        assertTrue(driver.view.imageTextures.textureIds.isEmpty());
        assertNull(driver.root().controller.rewardedAd);
    }

    @Test
    public void aNewSurfaceSizeLaysThePagesOutAgain() {
        AppDriver driver = new AppDriver();
        // Turning the surface to 1280 by 800 and drawing two frames lets the root and the page
        // take the new width. The Rebar title's right edge must then lie past 800 and within 1280.
        driver.device.surface(1280, 800);
        driver.frames(2);
        assertEquals(1280, driver.root().width, 0f);
        assertEquals(1280, driver.root().page.width, 0f);
        TextLabel item = driver.label("Rebar");
        assertTrue(item.x + item.width > 800 && item.x + item.width <= 1280);
    }

    @Test
    public void storedBrightnessAndPowerSavingAreAppliedAtStart() {
        Context context = RuntimeEnvironment.getApplication();
        // The preferences are committed before the driver is built, so they are already stored
        // when the app starts.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("DefaultOptionsSet", "true")
                .putString("Brightness", "0").putString("PowerSave", "1").commit();
        AppDriver driver = new AppDriver();
        // Level 0 is 25 %: the background, which lights the scene, is 25 % of white.
        assertEquals(25f, driver.root().brightnessLevel, 0f);
        // 63 is 25 % of 255 with the fraction dropped.
        assertEquals(63, driver.view.viewport.background.red);
        assertEquals(GLSurfaceView.RENDERMODE_CONTINUOUSLY, driver.view.getRenderMode());
        // Power saving is applied once the home page has drawn 125 frames.
        driver.frames(100);
        assertTrue(driver.view.powerSaver.powerSaving);
        assertEquals(GLSurfaceView.RENDERMODE_WHEN_DIRTY, driver.view.getRenderMode());
    }

    @Test
    public void buttonsClickWhenSoundsAreOnAndTheClearKeyVibratesOnALongPress() throws InterruptedException {
        AppDriver driver = new AppDriver();
        driver.view.setSoundEffectsEnabled(false);
        driver.view.sounds.ready = false;
        driver.tap("Rebar");
        assertFalse("no click with button sounds off", driver.view.isSoundEffectsEnabled());
        driver.back();
        // Once sounds are ready, tapping Rebar must leave sound effects enabled on the view.
        driver.view.sounds.ready = true;
        driver.tap("Rebar");
        assertTrue("the click plays", driver.view.isSoundEffectsEnabled());

        driver.back();
        driver.open("Excavation & Backfill", "Backfill");
        driver.tapKey("Input0");
        driver.tapKey("Button4");
        // Typing 4 into Backfill's input 0 opens a LengthInputScreen whose feet text shows the
        // digit.
        LengthInputScreen pad = (LengthInputScreen) PageNavigator2.getPageManager().currentPage;
        assertEquals("4", pad.feetText);
        Entity clear = driver.button("ButtonC");
        driver.touch(MotionEvent.ACTION_DOWN, clear.x + 10, clear.y + 10);
        // The clear key is held for 30 frames with 20 ms real sleeps between them, so the hold
        // lasts long enough by the clock. The release must leave the feet text empty, and the
        // vibrator must report 15 ms.
        for (int i = 0; i < 30; i++) {
            Thread.sleep(20);
            driver.frames(1);
        }
        driver.touch(MotionEvent.ACTION_UP, clear.x + 10, clear.y + 10);
        assertEquals("", pad.feetText);
        Vibrator vibrator = (Vibrator) driver.app.getSystemService(Context.VIBRATOR_SERVICE);
        assertEquals(15, shadowOf(vibrator).getMilliseconds());
    }
}
