/*
 * Builds the app with AppDriver, prints what the screen shows to standard output, then checks the
 * title text, the status panel's background colour list and each home item's label. Items must lie
 * inside the WIDTH by HEIGHT surface, appear top to bottom in ITEMS order, and appear exactly
 * once.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: App builds its pages and the home page shows the title bar and its 13 items. Run
 * alone, it prints what the screen shows (the README's start command).
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The order matters: each item's y must be greater than the one before it.
     */
    static final List<String> ITEMS = Arrays.asList("Pro version (removes adverts)", "Excavation & Backfill",
            "Concrete & Paving", "Rebar", "Framing & Roofing", "Roof Area & Angle", "Interiors & Finishes",
            "Stairs & Balusters", "Other", "Feet/in Math", "Area & Volume", "Conversions", "Settings");

    @Test
    public void homePageShowsTheTitleAndItsItemsInsideTheSurface() {
        AppDriver driver = new AppDriver();
        System.out.print(driver.screen());

        assertTrue(driver.texts().contains("Construction Calc Pro"));
        assertEquals(Arrays.asList(0, 0, 0, 255), driver.root().statusPanel.backgroundColor.items);
        // Starting at -1 lets the first item sit at y 0.
        float lastY = -1;
        for (String item : ITEMS) {
            TextLabel label = driver.label(item);
            assertTrue(item, label.x >= 0 && label.x + label.width <= AppDriver.WIDTH);
            assertTrue(item, label.y > lastY && label.y + label.height <= AppDriver.HEIGHT);
            lastY = label.y;
        }
        // Exactly 13 matching labels means none of the items is shown twice.
        assertEquals(13, driver.labels().stream().filter(label -> ITEMS.contains(label.text.trim())).count());
    }
}
