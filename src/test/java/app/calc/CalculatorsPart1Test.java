/*
 * Drives the metric calculators of the first five home items through the app's UI and compares
 * every output label with a table of worked examples. It also checks rounding, and checks the
 * hidden rows and refused Calculate of Floor Joists. The table test opens a menu only when a row's
 * menu differs from the previous row's. It then opens the tile by key, types or picks each input
 * through fill, presses Calculate, and reads the texts and row visibility through output and
 * shown. Mismatches are gathered in one list and reported in a single assertion, so one bad
 * calculator does not hide the others.
 */
package app.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 37 calculators behind home items 1-5, in metric (Units 0), each opened from its menu tile,
 * filled in on the numberpad and option menus, and calculated. The expected texts are worked
 * examples, checked by hand against each calculator's formula.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsPart1Test {
    /**
     * Home item, menu tile key (its place in the menu), inputs ("i=number" typed in metres, or cm
     * for the cm fields, on the numberpad; "i:j" option j of input i), and every output text in
     * order ("|"-separated). Outputs not listed must be hidden rows.
     */
    static final String[][] CALCULATORS = {
        {"Excavation & Backfill", "0", "0=10 1=4 2=2", "80.0 m3|84.8 tons"},
        {"Excavation & Backfill", "1", "0=10 1=4 2=2 3=50", "120.0 m3|127.1 tons"},
        {"Excavation & Backfill", "2", "0=2 1=3 2=1 3=45", "4.0 m|5.0 m|12.3 m3|15.4 m3|15.2 m3"},
        {"Excavation & Backfill", "3", "0=1 1=2 2=1 3=45 4=0.5", "9.0 m3|11.2 m3|8.75 m3"},
        {"Excavation & Backfill", "4", "0=2 1=2 2=0.5 3=0.4 4=0.4 5=1.5 6=45 7=0.5",
            "20.2 m3|25.3 m3|22.6 m3"},
        {"Excavation & Backfill", "5", "0=0.6 1=10 2=0.3 3=0.2 4=10 5=1.2 6=90 7=0.5",
            "21.1 m3|26.4 m3|21.9 m3"},
        {"Excavation & Backfill", "6", "0=10 1=0.3 2=1.5 3=45 4=0.8", "34.5 m3|43.1 m3|42.2 m3"},
        {"Excavation & Backfill", "7", "0=10 1=20 2=2 3=45 4=1", "616.0 m3|770.0 m3|270.0 m3"},
        {"Excavation & Backfill", "8", "0=12 1=5", "13.0 m|0.42|41.67%|22.62º"},
        {"Excavation & Backfill", "9", "0=5 1=3", "4.0 m|0.75|75.0%|36.87º"},
        {"Concrete & Paving", "0", "0=10 1=1 2=2 3=3",
            "15.2 m3|2.53 m3|4.29 tons|5.07 m3|9.21 tons|7.6 m3|12.7 tons|1266.7 lit"},
        {"Concrete & Paving", "1", "0=6 1=4 2=0.1 3:0 4=50 5=50",
            "2.4 m3|188.34|141.26|512.59|205.04|102.52|106.0 m"},
        {"Concrete & Paving", "2", "0=1", "78.48|58.86|213.58|85.43|42.72"},
        {"Concrete & Paving", "3", "0=0.3 1=1 2:0 3=10",
            "0.06 m3|0.07 m2|4.74|3.55|12.89|5.16|2.58|0.604 m3|0.71 m2|47.37|35.53|128.92|51.57|25.78"},
        {"Concrete & Paving", "4", "0=10 1=2.5", "58.5 lit"},
        {"Concrete & Paving", "5", "0=10 1=2 2=0.5", "26.8 tons|10.0 m3"},
        {"Concrete & Paving", "6", "0=10 1=20 2=0.05 4=0.15 5=0.2", "26.5 tons|10.0 m3|42.0 m3|56.0 m3"},
        {"Rebar", "0", "0=4 1=5 3=4 4=0.5 5:0 6=0.25 7=1.2 8:0", "88.0 m|16|54.7 kg|110.88 m|19|65.0 kg"},
        {"Rebar", "1", "0=4 1=3 3=4 4=0.6 5:0 6=0.3 7=1.2 8:0", "52.8 m|10|34.2 kg|58.08 m|10|34.2 kg"},
        {"Rebar", "2", "0=2 1=2 2=5 3=3 5:0", "66.0 m|11|37.6 kg"},
        {"Rebar", "3", "0=20 1=10 2=10 3=5 4=50", "200.0 m2|6.0"},
        {"Rebar", "4", "0=10 1=4 2:1", "39.8 kg"},
        {"Framing & Roofing", "0", "0=10 1=120",
            "8|1.111 m|1.111 m|2.222 m|3.333 m|4.444 m|5.556 m|6.667 m|7.778 m|8.889 m"},
        {"Framing & Roofing", "1", "0=10 1=2 2=1 3=4 4=40", "46.0"},
        {"Framing & Roofing", "2", "0=4 1=15.24", "4.472 m"},
        {"Framing & Roofing", "3", "0=8 1=6 2=50 3=20 4=4 5=20 6=10",
            "4.0 m|2.0 m|26.57º|4.47 m|0.02 m|4.45 m|0.56 m|5.01 m|0.1 m|0.05 m|0.17 m"},
        {"Framing & Roofing", "4", "0=10 1=30 2=5 3=60", "10.6 m|18|0.585 m"},
        {"Framing & Roofing", "5", "0=3 1=5", "15.0 m2"},
        {"Framing & Roofing", "6", "0=8 1=6", "2.0 m"},
        {"Roof Area & Angle", "0", "0=1 1=2", "26.565º|50.0%|0.0 m"},
        {"Roof Area & Angle", "0", "0=1 2=45", "0.0º|0.0%|1.0 m"},
        {"Roof Area & Angle", "1", "0=6", "26.57º|0.5|50.0%"},
        {"Roof Area & Angle", "2", "0=1.5 1=6", "3.0 m|6.0/12"},
        {"Roof Area & Angle", "3", "0=30", "6.93/12|0.58|57.74%"},
        {"Roof Area & Angle", "4", "0=50", "6.0/12|26.57º|0.5"},
        {"Roof Area & Angle", "5", "0=0.5", "6.0/12|26.57º|50.0%"},
        {"Roof Area & Angle", "6", "0=10 1=0.5 2=8 3=0.5 4=30", "114.32 m2"},
        {"Roof Area & Angle", "7", "0=10 1=0.5 2=8 3=0.5 4=12", "140.01 m2"},
    };

    /**
     * Units is stored as 0 after the driver is built, so calculators opened afterwards give metric
     * labels such as m, m3 and tons.
     */
    static AppDriver metricApp() {
        AppDriver driver = new AppDriver();
        CalcUtil.storeInt("Units", 0);
        return driver;
    }

    /**
     * Each space-separated token is split on = or :, so "3:0" gives {3, 0} and "2=0.5" gives {2,
     * 0.5}. A colon token taps Input3 and then OptionsMenuSelected0. An equals token passes the
     * index and the keys from AppDriver.keys to enter, so every equals token must carry a value
     * for parts[1] to exist.
     */
    static void fill(AppDriver driver, String inputs) {
        for (String input : inputs.split(" ")) {
            String[] parts = input.split("[=:]");
            if (input.contains(":")) {
                driver.tapKey("Input" + parts[0]);
                driver.tapKey("OptionsMenuSelected" + parts[1]);
            } else {
                driver.enter(Integer.parseInt(parts[0]), AppDriver.keys(parts[1]));
            }
        }
    }

    /**
     * The screen is read from the page manager's current page, so this must be called after the
     * tile tap while the calculator itself is on top.
     */
    static CalculatorScreen calculator() {
        return (CalculatorScreen) PageNavigator2.getPageManager().currentPage;
    }

    /**
     * Output i is the trimmed text of title label i, the same index as the i-th "|"-separated
     * expected text.
     */
    static String output(CalculatorScreen screen, int i) {
        return ((PressableLabel) screen.titleLabels.getObject(i)).text.trim();
    }

    /**
     * A row counts as shown when its row grid is visible, and row i is taken to hold output i.
     */
    static boolean shown(CalculatorScreen screen, int i) {
        return ((Entity) screen.rowGrids.getObject(i)).visible;
    }

    /**
     * Rows of one menu must stay together in the table. A change of menu backs out of the old menu
     * and taps the new title on the home page, and one back after each calculator returns to its
     * menu.
     */
    @Test
    public void eachCalculatorGivesItsWorkedExample() {
        AppDriver driver = metricApp();
        List<String> failures = new ArrayList<>();
        String menu = null;
        for (String[] row : CALCULATORS) {
            if (!row[0].equals(menu)) {
                if (menu != null) {
                    driver.back();
                }
                driver.tap(row[0]);
                menu = row[0];
            }
            driver.tapKey(row[1]);
            CalculatorScreen screen = calculator();
            // The name joins the screen title and the input string, so each failure points to its
            // table row.
            String name = screen.title + " (" + row[2] + ")";
            fill(driver, row[2]);
            driver.tapKey("Calculate");
            String[] expected = row[3].split("\\|");
            // The loop is bounded by the size of variableInputs. Indexes covered by the expected
            // list are compared by text, and those past it must be hidden. For Excavation tile 0,
            // outputs 0 and 1 are compared and every later row must be invisible.
            for (int i = 0; i < screen.variableInputs.size(); i++) {
                if (i < expected.length && !expected[i].equals(output(screen, i))) {
                    failures.add(name + " output " + i + ": expected \"" + expected[i] + "\" but was \""
                            + output(screen, i) + "\"");
                } else if (i >= expected.length && shown(screen, i)) {
                    failures.add(name + " output " + i + " is shown: \"" + output(screen, i) + "\"");
                }
            }
            driver.back();
        }
        // Comparing with the empty string makes a failure print every collected mismatch, one per
        // line.
        assertEquals("", String.join("\n", failures));
    }

    /** Rounding is half away from zero on both sides of zero. */
    @Test
    public void roundingIsHalfAwayFromZeroOnBothSides() {
        assertEquals(1, CalcUtil.round(1.4f));
        // 2.5 rounds up to 3 and -2.5 down to -3, while 1.4 and -1.4 fall back toward zero.
        assertEquals(3, CalcUtil.round(2.5f));
        assertEquals(-1, CalcUtil.round(-1.4f));
        assertEquals(-3, CalcUtil.round(-2.5f));
    }

    /**
     * Floor Joists fills one row per joist and hides the rest; then, with the spacing cleared,
     * Calculate is refused with a message and the results stay as they were.
     */
    @Test
    public void floorJoistRowsAndCalculateRefusedWhileAnInputIsEmpty() {
        AppDriver driver = metricApp();
        driver.open("Framing & Roofing", "Floor Joists");
        CalculatorScreen screen = calculator();
        driver.enter(0, AppDriver.keys("10"));
        driver.enter(1, AppDriver.keys("100"));
        driver.tapKey("Calculate");
        // With a length of 10 and a spacing of 100, output 0 is the joist count 9 and output 1 the
        // 1.0 m spacing; joist positions follow from output 2.
        assertEquals("9", output(screen, 0));
        assertEquals("1.0 m", output(screen, 1));
        // The refreshed rows keep their pads' two-line spans.
        GridLayout row = (GridLayout) screen.rowGrids.getObject(0);
        assertEquals(row.height, row.getCell(0, 0).height, 0.01f);
        // Joist k sits in output k + 1 and reads k.0 m, so joist 9 is output 10. Of the 50 joist
        // rows checked, only the first 9 may be visible.
        for (int joist = 1; joist <= 50; joist++) {
            int i = joist + 1;
            assertEquals("Joist " + joist + " shown", joist <= 9, shown(screen, i));
            if (joist <= 9) {
                assertEquals("Joist " + joist, joist + ".0 m", output(screen, i));
            }
        }

        // Clearing the spacing leaves input label 1 blank, the empty required value that Calculate
        // must refuse.
        driver.enter(1, "ButtonC", "ButtonC", "ButtonC", "ButtonC");
        assertEquals("", ((PressableLabel) screen.inputLabels.getObject(1)).text.trim());
        driver.tapKey("Calculate");
        assertTrue(driver.texts().contains("Please enter required values"));
        // The earlier results must survive the refused Calculate, with joist 9 still shown and
        // joist 10 still hidden.
        assertEquals("9", output(screen, 0));
        assertEquals("1.0 m", output(screen, 1));
        assertEquals("9.0 m", output(screen, 10));
        assertTrue(shown(screen, 10));
        assertFalse(shown(screen, 11));
    }
}
