/*
 * Drives the app from its start with AppDriver taps, key taps and back presses, then reads the
 * result from PageNavigator2's page stack through small static helpers that SettingsTest also
 * imports. current gives the page the page manager holds as current, pageCount the stack depth,
 * keys the distinct keys a page routes to itself, and calculator, shown and value read the topmost
 * calculator's input labels and stored values. Every test builds its own AppDriver, so each starts
 * on the home page.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Set;
import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Navigation from App's start: home items open their menus, tiles open calculators, the back key
 * steps back, and the numberpad and the options menu write what is entered into the field.
 */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    /** Home item, its tile count, its first tile, and the title that tile's calculator shows. */
    static final Object[][] MENUS = {
            {"Excavation & Backfill", 10, "Backfill", "Backfill"},
            {"Concrete & Paving", 7, "Concrete Mix Ratio", "Concrete Mix Ratio"},
            {"Rebar", 5, "Rebar Beams", "Rebar Beams"},
            {"Framing & Roofing", 7, "Floor Joists", "Floor Joists"},
            {"Roof Area & Angle", 8, "Rise/Run/Angle", "Rise/Run/Angle"},
            {"Interiors & Finishes", 7, "Drywall", "Drywall"},
            {"Stairs & Balusters", 4, "Stairs", "Stairs"},
            {"Other", 10, "Aggregate", "Aggregate"},
            {"Feet/in Math", 4, "Add Feet/In", "Add Feet/in"},
            {"Area & Volume", 10, "Arc", "Arc"},
            {"Conversions", 10, "Area", "Area"},
    };

    /**
     * After a numberpad or options menu opens, this is that overlay rather than the calculator, as
     * the OptionsScreen check in aPickedOptionLandsInTheField relies on.
     */
    static Entity current() {
        return PageNavigator2.getPageManager().currentPage;
    }

    /**
     * Home alone counts 1; home, a category menu and a calculator count 3.
     */
    static int pageCount() {
        return PageNavigator2.getPageStack().size();
    }

    /** The keys that buttons on the page report to the page itself: its tiles or its inputs. */
    static Set<String> keys(Entity page) {
        // A TreeSet drops keys reported by more than one descendant, so the size counts distinct
        // keys only.
        Set<String> keys = new TreeSet<>();
        for (Entity node : page.getDescendantsAlt()) {
            if (node.keyChildren != null) {
                node.keyChildren.values.forEach((key, target) -> {
                    // Only keys whose target is the page itself are kept, so keys aimed at nested
                    // entities do not inflate the tile or input count.
                    if (target == page) keys.add(key);
                });
            }
        }
        return keys;
    }

    /** The calculator highest on the page stack (under a numberpad or options menu, if open). */
    static CalculatorScreen calculator() {
        ValueList pages = PageNavigator2.getPageStack();
        // The loop has no lower bound and walks down from the top; callers only use it after a
        // calculator has been opened.
        for (int i = pages.size() - 1; ; i--) {
            if (pages.getObject(i) instanceof CalculatorScreen) return (CalculatorScreen) pages.getObject(i);
        }
    }

    /** What input N's button shows. */
    static String shown(int input) {
        // The label text is trimmed so comparisons ignore surrounding spaces.
        return ((PressableLabel) calculator().inputLabels.getObject(input)).text.trim();
    }

    static double value(int input) {
        // Values are held in millimetres whatever the display shows: 12ft 6in reads 3810.0, that
        // is 150 in × 25.4.
        return calculator().getInput(input).value;
    }

    @Test
    public void homeItemsOpenTheirMenusAndTheFirstTileOpensItsCalculator() {
        AppDriver driver = new AppDriver();
        // The two back presses at the end of each pass return to home, so the next row's item is
        // there to tap.
        for (Object[] menu : MENUS) {
            String item = (String) menu[0];
            driver.tap(item);
            assertTrue(item, current() instanceof CalcScreen);
            assertEquals(item, menu[1], keys(current()).size());
            driver.tap((String) menu[2]);
            assertTrue(item, current() instanceof CalculatorScreen);
            // Column 4 differs from the tile text only for Feet/in Math, where the tile says "Add
            // Feet/In" and the title "Add Feet/in".
            driver.label("Construction Calc Pro - " + menu[3]);
            driver.back();
            driver.back();
        }
        driver.tap("Settings");
        assertTrue(current() instanceof SettingsScreen);
        // Settings reports six keys, while only five row labels are checked by text.
        assertEquals(6, keys(current()).size());
        assertTrue(driver.texts().containsAll(java.util.Arrays.asList(
                "Units", "Button sounds", "Page Animations", "Power Save", "Brightness")));
    }

    @Test
    public void backStepsFromCalculatorToMenuToHomeAndExitsOnHome() {
        AppDriver driver = new AppDriver();
        driver.open("Excavation & Backfill", "Backfill");
        // Home, the Excavation menu and the Backfill calculator.
        assertEquals(3, pageCount());

        driver.back();
        assertTrue(current() instanceof ExcavationMenu);
        driver.label("Construction Calc Pro");
        driver.back();
        assertTrue(current() instanceof CalcHomeScreen);
        driver.label("Excavation & Backfill");
        assertFalse(driver.app.isFinishing());

        driver.back();
        // The finish is checked only after two more frames are drawn.
        driver.frames(2);
        assertTrue(driver.app.isFinishing());
    }

    @Test
    public void numberpadEntriesLandInTheField() {
        AppDriver driver = new AppDriver();
        driver.open("Interiors & Finishes", "Tiles");
        // 1, 2, then the feet/inch key, then 6 gives 12ft 6in in the default imperial units.
        driver.enter(0, "Button1", "Button2", "ButtonTextIn", "Button6");
        assertEquals("12ft 6in", shown(0));
        assertEquals(3810.0, value(0), 1e-6);

        // Units 0 is metric, so the next entries read as metres and centimetres: 1.5 m stores
        // 1500.0 and 18 cm stores 180.0.
        CalcUtil.storeInt("Units", 0);
        driver.enter(1, "Button1", "ButtonDot", "Button5");
        assertEquals("1.5 m", shown(1));
        assertEquals(1500.0, value(1), 1e-6);
        driver.enter(2, "Button1", "Button8");
        assertEquals("18 cm", shown(2));
        assertEquals(180.0, value(2), 1e-6);
    }

    @Test
    public void aPickedOptionLandsInTheField() {
        AppDriver driver = new AppDriver();
        driver.open("Interiors & Finishes", "Tiles");
        assertEquals("No", shown(4));
        driver.tapKey("Input4");
        assertTrue(current() instanceof OptionsScreen);
        driver.tapKey("OptionsMenuSelected0");
        // The count is back to 3, so picking an option closed the menu as well as writing "Yes"
        // with value 1.0.
        assertEquals(3, pageCount());
        assertEquals("Yes", shown(4));
        assertEquals(1.0, value(4), 0);
    }

    @Test
    public void backClosesAnOpenNumberpadOrOptionsMenuWithoutWriting() {
        AppDriver driver = new AppDriver();
        driver.open("Interiors & Finishes", "Tiles");
        driver.tapKey("Input0");
        driver.tapKey("Button5");
        // Back after typing 5 closes the pad: the stack stays at 3 and input 0 stays empty, so
        // nothing is written without a confirm.
        driver.back();
        assertTrue(current() instanceof TileCalculator);
        assertEquals(3, pageCount());
        assertEquals("", shown(0));

        driver.tapKey("Input4");
        driver.back();
        assertTrue(current() instanceof TileCalculator);
        assertEquals(3, pageCount());
        assertEquals("No", shown(4));

        // With no overlay left, back leaves the calculator for the Finishes menu.
        driver.back();
        assertTrue(current() instanceof Finishes);
    }

    /**
     * The precision key rescales the fraction entered so far, in the value as well as on the pad;
     * a whole-number field keeps the entry within its limits.
     */
    @Test
    public void numberpadRescalesFractionsAndKeepsLimits() {
        AppDriver driver = new AppDriver();
        driver.open("Interiors & Finishes", "Tiles");
        // 1 ft, then 3 quarters, then eighths: the pad shows 6/8 and the value is 1 ft 3/4 in.
        driver.enter(0, "Button1", "ButtonPrecision", "Button3", "ButtonPrecision");
        // 304.8 mm is 1 ft and 0.75 × 25.4 = 19.05 mm is the 3/4 in, so switching to eighths left
        // the value at 323.85.
        assertEquals(304.8 + 0.75 * 25.4, value(0), 1e-6);
        // The precision key also stores its step as the int setting "Precision", which ends at 2.
        assertEquals(2, CalcUtil.getIntSetting("Precision"));

        // Safety margin: 0 to 100 %, 10 at start.
        assertEquals("10%", shown(8));
        // The two C presses clear the starting 10; typing 1, 5, 0 would make 150, but the field
        // holds 100%.
        driver.enter(8, "ButtonC", "ButtonC", "Button1", "Button5", "Button0");
        assertEquals("100%", shown(8));
        assertEquals(100.0, value(8), 0);
    }
}
