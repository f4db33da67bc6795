/*
 * Runs the 45 metric calculators of home items 6 to 11 by touch, as a user would, and checks each
 * output text and the status message. For Stairs and Balusters it also checks how many per-item
 * rows are visible. TABLE is read top to bottom: one-element rows switch menus, rows with a tile
 * open a new calculator, and rows with an empty tile apply more inputs to the calculator already
 * open. The driver and the open calculator live in fields, so check, outputTexts and tapNode
 * always act on whatever calc points at. Faults are collected instead of thrown, and the last
 * assertion also confirms that exactly 45 tiles were opened.
 */
package app.calc;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The 45 calculators of home items 6-11, metric (Units 0), through App's start: open each from its
 * menu tile, type the inputs on the numberpad, pick options, press Calculate and read every output.
 * Follow-up rows stay on the same calculator and cover its other branches and its refusal.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorsPart2Test {
    /**
     * The leading ! marks a status-message entry, and check strips it before comparing.
     */
    static final String REFUSED = "!Please enter required values";

    /**
     * {home item} opens a menu; {tile, class, inputs, outputs} opens a calculator ("" tile: stay on
     * it). Inputs: "i=typed" on the numberpad (' switches to inches, empty clears), "i:j" picks
     * option j. Outputs: texts of outputs 0, 1, ... separated by |; "k:text" jumps to output k;
     * "!text" is the status message; REFUSED alone means Calculate is refused, outputs unchanged.
     */
    static final String[][] TABLE = {
        {"Interiors & Finishes"},
        {"Drywall", "DrywallCalculator", "0=4 1=3 2=2.5 3=1.2 4=2.4 5:0", "47.0 m2|16.3|32.1 kg|21.8 lit|16.6 kg|12.0 kg"
            + "|1.53 kg|1012|0.956 kg|632|57.1 m|6.9 lit|12.5 kg"},
        {"", "", "5:1", "35.0 m2|12.2"},
        {"Drop Ceiling", "DropCeilingCalculator", "0=4 1=3 3=30", "12.0 m2|42|14.0 m|4 x 3.6m|18 x 120cm|21 x 60cm|0.75 m"
            + "|12.0 m|16"},
        {"Wallpaper", "WallpaperCalc", "0=4 1=3 2=2.5 3=1 4=90 5=210 6=2 7=120 8=100 9=5", "35.32 m2|7.06"},
        {"Paint", "PaintCalculator", "0=4 1=2.5 2=2", "0.57|2.61"},
        {"Tiles", "TileCalculator", "0=4 1=3 2=40 3=40", "88|0"},
        {"", "", "4:0 7:1", REFUSED},
        {"", "", "5=20 6=20", "105|73"},
        {"Flooring", "FlooringScreen", "0=5 1=4", "22.0 m2"},
        {"Finish Areas", "FinishAreas", "0=4 1=3 2=2.5", "35.0 m2|12.0 m2|12.0 m2"},
        {"Stairs & Balusters"},
        {"Stairs", "Stairs", "0=2.6 1=18 2=25", "0.186 m|14|0.25 m|13|3.25 m|4.36 m|36.61º|0.311 m|0.623 m|0.934 m"
            + "|1.246 m|1.557 m|1.869 m|2.18 m|2.491 m|2.803 m|3.114 m|3.426 m|3.737 m|4.049 m|4.36 m"},
        {"", "", "0=10", "0.182 m|55|0.25 m|54|13.5 m|17.002 m|36.03º|0.309 m|56:15.456 m"
            + "|!First 50 running stringer points shown"},
        {"Stairs - Step Height", "StairStepHeight", "0=25", "0.19 m"},
        {"Stairs - Tread Width", "StairTreadWidth", "0=18", "0.28 m"},
        {"Balusters", "Balusters", "0=2 1=4 2=10", "14|15|0.136 m|0.096 m|0.136 m|0.272 m|0.408 m|0.544 m|0.68 m"
            + "|0.816 m|0.952 m|1.088 m|1.224 m|1.36 m|1.496 m|1.632 m|1.768 m|1.904 m"},
        {"", "", "0=10", "71|72|0.139 m|0.099 m|0.139 m|53:6.972 m|!First 50 baluster measurements shown"},
        {"Other"},
        {"Aggregate", "AggregateScreen", "0=10 1=4 2=10", "11.5 tons|4.4 m3"},
        {"Coverage", "Coverage", "0=5 1=4 2=10", "20.0 m2|2.0"},
        {"Offset Method", "OffsetMethodCalculator", "0=12 1=2 2=3 3=4 4=3 5=2", "28.0 m2"},
        {"Cut / Fill", "CutFillPage", "0=10 1=20 2=2 4=2 6=2 8=2 9:0", "200.0 m3"},
        {"Paver Bricks", "PaverScreen", "0=10 1=8 2=20 3=10", "80.0 m2|0.02 m2|4400"},
        {"Brick/Block", "BrickBlockCalc", "0=10 1=2 2=40 3=20", "275"},
        {"Deck Board", "DeckBoardCalc", "0=4 1=3 2=3 3=0.14 4=1", "29.7|89.1 m|12.0 m2"},
        {"Crown Molding", "CrownMouldingCalc", "0=90 1=38", "31.62º|33.86º"},
        {"Squaring (3-4-5)", "SquaringCalc", "0=3 1=4", "5.0 m"},
        {"Board / Lineal Foot", "BoardFootCalculator", "0=0.2 1=5 2=3 3=10", "127.1 BF|98.4 ft"},
        {"Feet/in Math"},
        {"Add Feet/In", "FeetInchScreen", "0=5'6 1=3'8", "9ft 2in"},
        {"Divide Feet/In", "DivideLengthCalculator", "0=10 1=4", "2ft 6in"},
        {"Multiply Feet/In", "MultiplyFeetInPage", "0=2'6 1=4", "10ft"},
        {"Subtract Feet/In", "SubtractFeetInches", "0=10 1=3'6", "6ft 6in"},
        {"Area & Volume"},
        {"Arc", "ArcCalculator", "0=10 1=90", "78.54 m2|15.71 m|35.71 m"},
        {"Circle", "CircleScreen", "1=2", "3.142 m2|0.0 m|6.28 m"},
        {"", "", "0=3.141592 1=", "0.0 m2|2.0 m|6.28 m"},
        {"", "", "0= 2=6.283185", "3.142 m2|2.0 m|0.0 m"},
        {"", "", "2=", REFUSED},
        {"Rectangle", "RectangleCalc", "0=3 1=2", "6.0 m2|10.0 m"},
        {"Trapezoid", "TrapezoidScreen", "0=4 1=6 2=3", "15.0 m2"},
        {"Triangle", "TriangleCalculator", "0=10 1=6", "30.0 m2"},
        {"Cone", "Cone", "0=4 1=3", "5.0 m|75.4 m2|37.7 m3"},
        {"Cube", "CubeCalculator", "0=2 1=3 2=4", "52.0 m2|24.0 m3"},
        {"Cylinder", "CylinderCalculator", "0=2 1=1", "18.85 m2|6.28 m3"},
        {"Pyramid", "PyramidCalc", "0=4 1=6", "5.0 m|5.83 m|96.0 m2|48.0 m3"},
        {"Sphere", "SphereCalc", "0=2", "12.57 m2|4.19 m3"},
        {"Conversions"},
        {"Area", "AreaConverter", "0=100 1:0", "100.0|11.11|9.29|0.0|0.0|0.0"},
        {"Energy", "EnergyCalculator", "0=1", "3412.14|36000000638976.0|2655223.75|3600000.0|3600.0|3.6|0.0|1000.0|1.0"},
        {"Density", "DensityUnits", "0=1000", "62.43|10.02|1.94|1000.0|1.0"},
        {"Power", "PowerCalculator", "0=2", "1475.12|2.68|2000.0|2.0"},
        {"Liquid Volume", "LiquidVolumeScreen", "0=10 1:0", "10.0|45.46"},
        {"Length", "Fields", "0=100", "328ft 1in|328.08|109.36|100.0|0.1|0.06"},
        {"Speed", "SpeedCalculator", "0=100", "328084.81|109361.6|100.0|62.14|54.0|0.08|0.0"},
        {"Temperature", "TemperaturePage", "0=212 1:1", "100.0|212.0|373.15"},
        {"Weight", "WeightConversion", "0=500 1:0", "500.0|0.5|1.1|0.0"},
        {"Volume", "VolumeConverter", "0=1 1:4", "764554.88|46656.0|27.0|0.76|1.0"},
    };

    AppDriver d;
    /**
     * The calculator page now open, or null while only a menu is on top. The test loop sets it and
     * check reads it.
     */
    CalculatorScreen calc;
    /**
     * Filled by expect, so every calculator runs before the single assertion reports all
     * mismatches.
     */
    final List<String> faults = new ArrayList<>();

    @Test
    public void everyCalculatorOfItems6To11GivesItsWorkedExample() {
        d = new AppDriver();
        CalcUtil.storeInt("Units", 0);
        // inMenu records that a menu page is on top of home, so a new menu row backs out of the
        // old menu first. An open calculator takes one more back.
        boolean inMenu = false;
        int calculators = 0;
        String name = "";
        for (String[] row : TABLE) {
            // A one-element row is a menu title. The test leaves any calculator, then the previous
            // menu, then taps the title on the home page.
            if (row.length == 1) {
                if (calc != null) {
                    d.back();
                    calc = null;
                }
                if (inMenu) {
                    d.back();
                }
                d.tap(row[0]);
                inMenu = true;
                continue;
            }
            // A named tile backs out of the current calculator and opens the new one. The
            // class-name assertion confirms the tile led to the expected screen before its outputs
            // are read.
            if (!row[0].isEmpty()) {
                if (calc != null) {
                    d.back();
                }
                tapText(row[0]);
                calc = (CalculatorScreen) PageNavigator2.getPageManager().currentPage;
                name = row[1];
                calculators++;
                assertEquals("tile " + row[0], name, calc.getClass().getSimpleName());
            }
            // Rows with an empty tile reach here with calc unchanged, so their inputs build on the
            // values already entered.
            check(name + " [" + row[2] + "]", row[2], row[3]);
        }
        assertEquals("", String.join("\n", faults));
        assertEquals(45, calculators);
    }

    /**
     * Enters every input, captures the outputs before and after tapping Calculate, then matches
     * them against the encoded outputs string.
     */
    void check(String what, String inputs, String outputs) {
        for (String input : inputs.split(" ")) {
            // The separator is = when it appears after the first character, otherwise :. For
            // example, "0=5'6" splits at =, while "4:0" has no = and splits at the colon.
            int sep = input.indexOf('=') > 0 ? input.indexOf('=') : input.indexOf(':');
            int index = Integer.parseInt(input.substring(0, sep));
            tapNode((Entity) calc.inputLabels.getObject(index));
            // For an option, the tap on the input label opens its menu and OptionsMenuSelected
            // picks entry j; nothing is typed.
            if (input.charAt(sep) == ':') {
                d.tapKey("OptionsMenuSelected" + input.substring(sep + 1));
                continue;
            }
            // ButtonC is pressed until the numberpad text is empty, at most 12 times, so a
            // follow-up row replaces the old value. An empty value such as "1=" therefore just
            // clears the input and confirms.
            for (int i = 0; i < 12 && !calc.numberpadPage.numberText.isEmpty(); i++) {
                d.tapKey("ButtonC");
            }
            for (String key : AppDriver.keys(input.substring(sep + 1))) {
                d.tapKey(key);
            }
            d.tapKey("ButtonOK");
        }
        // Outputs are captured before Calculate so that a refused press can be shown to leave them
        // untouched.
        List<String> before = outputTexts();
        FadingMessageScreen status = PageNavigator2.getMainScreen().statusWidget;
        // A message already visible before Calculate cannot be told apart from a new one. It is
        // recorded as "(an earlier message)", which then matches neither an expected message nor
        // "(none)".
        boolean shown = status.visible;
        tapNode(d.button("Calculate"));
        List<String> after = outputTexts();
        String message = shown ? "(an earlier message)" : status.visible ? status.messagePanel.text.trim() : "(none)";
        // A refusal compares only the message and the whole output lists before and after; no
        // single output text is checked.
        if (outputs.equals(REFUSED)) {
            expect(what + " message", REFUSED.substring(1), message);
            expect(what + " outputs", before.toString(), after.toString());
            return;
        }
        int index = 0;
        // Without any ! entry, a plain calculation must show no message at all.
        if (!outputs.contains("|!")) {
            expect(what + " message", "(none)", message);
        }
        for (String text : outputs.split("\\|")) {
            if (text.startsWith("!")) {
                expect(what + " message", text.substring(1), message);
                continue;
            }
            // A "k:" prefix moves the index to output k. For example, "56:15.456 m" checks output
            // 56, and a following entry would check output 57.
            if (text.matches("\\d+:.*")) {
                index = Integer.parseInt(text.substring(0, text.indexOf(':')));
                text = text.substring(text.indexOf(':') + 1);
            }
            expect(what + " output " + index, text, after.get(index));
            index++;
        }
        // Per-item rows begin at row grid 7 for Stairs and at row grid 4 for Balusters; other
        // calculators skip this check.
        int first = calc instanceof Stairs ? 7 : calc instanceof Balusters ? 4 : -1;
        if (first > 0) {
            // The per-item rows shown are the first min(count, 50), count being risers or balusters.
            int count = Math.min(50, Integer.parseInt(after.get(calc instanceof Stairs ? 1 : 0)));
            for (int i = 0; i < 50; i++) {
                expect(what + " item row " + (i + 1) + " shown", String.valueOf(i < count),
                        String.valueOf(((Entity) calc.rowGrids.getObject(first + i)).visible));
            }
        }
    }

    void expect(String what, String expected, String actual) {
        if (!expected.equals(actual)) {
            faults.add(what + ": expected \"" + expected + "\" but was \"" + actual + "\"");
        }
    }

    /**
     * Reads every title label's trimmed text in order, so list index k is output k.
     */
    List<String> outputTexts() {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < calc.titleLabels.size(); i++) {
            texts.add(((TextLabel) calc.titleLabels.getObject(i)).text.trim());
        }
        return texts;
    }

    /** Taps a label of the current page, scrolling it into view first. */
    void tapText(String text) {
        // The first TextLabel in descendant order whose trimmed text equals the name is tapped, so
        // a repeated label resolves to the earlier one.
        for (Entity node : PageNavigator2.getPageManager().currentPage.getDescendants()) {
            if (node instanceof TextLabel && ((TextLabel) node).text.trim().equals(text)) {
                tapNode(node);
                return;
            }
        }
        throw new AssertionError("no tile " + text + " on the screen: " + d.texts());
    }

    /** Drags the page until the node is inside the screen, then taps its middle. */
    void tapNode(Entity node) {
        // There are at most four drags. If the node's middle is still outside the band 100 px in
        // from the top and bottom, the tap goes ahead at its last position anyway.
        for (int tries = 0; tries < 4; tries++) {
            float y = node.y + node.height / 2;
            if (y > 100 && y < AppDriver.HEIGHT - 100) {
                break;
            }
            // Each drag moves the node's middle toward the vertical centre, capped at 900 px
            // either way. An upward drag starts low at y 1150 and a downward one high at 130. With
            // HEIGHT / 2 = 640 and a middle at 2000, dy is max(-900, -1360) = -900, so the finger
            // runs from 1150 to 250.
            float dy = Math.max(-900, Math.min(900, AppDriver.HEIGHT / 2f - y));
            float start = dy < 0 ? 1150 : 130;
            d.touch(MotionEvent.ACTION_DOWN, 300, start);
            // The move is split into ten equal steps and frames are drawn before ACTION_UP, so the
            // page follows the finger. settle then waits for the motion to end.
            for (int i = 1; i <= 10; i++) {
                d.touch(MotionEvent.ACTION_MOVE, 300, start + dy * i / 10);
            }
            d.frames(3);
            d.touch(MotionEvent.ACTION_UP, 300, start + dy);
            d.settle();
        }
        // The node's position is read again after scrolling, so the tap lands on its current
        // middle.
        d.tap(node.x + node.width / 2, node.y + node.height / 2);
    }
}
