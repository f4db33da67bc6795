/*
 * Numeric keypad screen for entering a length, either as a metric number with a unit label or as
 * feet, inches and a fraction of an inch, and for converting that entry to and from millimetres.
 * reset builds the whole widget tree and then calls resetState. Digit and point keys arrive
 * through onHover, while field taps, the precision key, clear and OK arrive through onKey. Every
 * edit passes through appendInput or clearEntry into setInputText, which writes the field chosen
 * by inputMode and applies that field's length and range limits. computeValue turns the current
 * texts into millimetres, setValueFromSource and updateImperialDisplay go the other way, and
 * refreshDisplay shows the one display grid and the point-or-precision key that match unitSystem,
 * precisionMode and alternateUnits. onExit re-expresses a source value when the stored "Units"
 * setting differs from the unit system on screen.
 */
package app.calc;

import android.os.Vibrator;
import app.util.UiBuilders;

public class LengthInputScreen extends MenuItem {
    /**
     * Receives the key name "NumberpadOK" when OK is pressed; while null, OK does nothing.
     */
    public Entity callback;
    /**
     * Field that typed digits go to: 0 the metric number, 1 feet, 2 inches, 3 the fraction
     * numerator; appendInput, setInputText and clearEntry all branch on it.
     */
    public int inputMode;
    /**
     * Metric entry as typed, at most six characters including a decimal point.
     */
    public String numberText;
    /**
     * Whole feet as typed, at most five characters; an empty text means no feet.
     */
    public String feetText;
    /**
     * Whole inches as typed, at most six characters and capped at 12 in the feet-and-inches
     * layout.
     */
    public String inchText;
    /**
     * Fraction numerator, counted in quarters, eighths or sixteenths according to precisionMode;
     * at most two digits and never above the current denominator.
     */
    public String precisionText;
    /**
     * Display label for numberText; tapping it makes the metric number the active field.
     */
    public PressableLabel numberLabel;
    /**
     * Metric unit text, kept in step with postfixNumberLabel by resetState and setUnitLabel.
     */
    public String unitLabel;
    public PressableLabel postfixNumberLabel;
    /**
     * Feet, inch and numerator labels are shared by the four imperial grids; refreshDisplay places
     * each of them in only one grid at a time.
     */
    public PressableLabel feetLabel;
    public PressableLabel postfixFeetLabel;
    public PressableLabel inchLabel;
    public PressableLabel postfixInchLabel;
    public PressableLabel precisionLabel;
    /**
     * Denominator text shown under the numerator: "/4th", "/8th" or "/16th" depending on
     * precisionMode.
     */
    public PressableLabel postfixPrecisionLabel;
    /**
     * Metric display: the number above its unit postfix.
     */
    public GridLayout numberGrid;
    /**
     * Feet-and-inches display without a fraction; the three grids below cover the fraction and
     * inches-only variants, so each combination of precision and alternateUnits has its own
     * layout.
     */
    public GridLayout imperialGrid;
    public GridLayout imperialPrecisionGrid;
    public GridLayout imperialSmallGrid;
    public GridLayout imperialSmallPrecisionGrid;
    /**
     * The point key; it shares one keypad cell with precisionGroup.
     */
    public PressableLabel dotButton;
    public ButtonWidget dotGroup;
    /**
     * Precision key with its icon and caption, shown in imperial in place of the point key.
     */
    public Entity precisionGroup;
    /**
     * 0 selects the metric number entry and 1 the feet/inches/fraction entry; any other value
     * leaves the display blank in refreshDisplay.
     */
    public int unitSystem;
    /**
     * 0 no fraction, 1 quarters, 2 eighths, 3 sixteenths; persisted under "Precision" by onKey and
     * read back by resetState and updateImperialDisplay.
     */
    public int precisionMode;
    /**
     * In metric the number counts centimetres instead of metres (computeValue multiplies by ten);
     * in imperial the entry is inches only, without a feet split and without the 12-inch cap.
     */
    public boolean alternateUnits;
    /**
     * Screen whose active page fades the numberpad out on the back button and in isAnimating; null
     * skips that.
     */
    public CalculatorScreen host;
    /**
     * True only after setValueFromSource; onExit converts the entry to newly chosen units only
     * while this is set.
     */
    public boolean hasSourceValue;
    public boolean limitsEnabled;
    /**
     * Bounds for the metric number field, used only when limitsEnabled; setInputText compares the
     * parsed text against them as doubles and writes the bound itself when one is crossed.
     */
    public long minValue;
    public long maxValue;

    /**
     * Builds nothing: every label and grid field stays null until reset runs, so reset must come
     * before any other method that touches the labels.
     */
    public LengthInputScreen() {
    }

    // Splits a length in millimetres into feet, inches and a fraction of an inch (in 16ths, reduced).
    public void updateImperialDisplay(double value, boolean splitFeet) {
        // Whole inches, floored after a float cast: 0.03937007874015748 is 1/25.4, so 320 mm gives
        // floor(12.598) = 12.
        int inches = (int) CalcUtil.floorToLong((float) (0.03937007874015748 * value));
        int numerator = 1;
        int feet;

        // With splitFeet, whole feet are taken out only from 12 inches up; in the 320 mm example
        // feet becomes 1 and inches 0.
        if (splitFeet) {
            if (inches > 11) {
                feet = (int) CalcUtil.floorToLong((float) (inches / 12.0));
            } else {
                feet = 0;
            }

            inches -= feet * 12;
        } else {
            feet = 0;
        }

        // Millimetres left over after the whole feet and inches; 320 - 304.8 = 15.2 in the
        // example.
        double remainder = value - (feet * 12.0 + inches) * 25.4;
        int sixteenths;

        // Only a leftover that CalcUtil.greaterApprox reports as above zero yields a fraction;
        // anything else goes to the no-fraction branch.
        if (CalcUtil.greaterApprox(remainder, 0.0)) {
            // 0.6299212598425197 is 1/1.5875, the number of millimetres in a sixteenth of an inch,
            // so the leftover is floored to whole sixteenths: 15.2 mm gives floor(9.57) = 9, shown
            // as 9/16.
            sixteenths = (int) CalcUtil.floorToLong((float) (remainder * 0.6299212598425197));
        }
        else {
            sixteenths = 0;
        }

        // Each count of sixteenths is reduced to the coarsest denominator that holds it exactly,
        // setting precisionMode and the numerator together: 6 becomes 3/8, 12 becomes 3/4, and odd
        // counts stay in sixteenths. A leftover of 10 mm gives floor(6.30) = 6, so 3/8.
        if (sixteenths != 0) {
            if (sixteenths == 1) {
                // For a single sixteenth the numerator keeps its starting value of 1.
                this.precisionMode = 3;
            } else if (sixteenths == 2) {
                this.precisionMode = 2;
            } else if (sixteenths == 3) {
                this.precisionMode = 3;
                numerator = 3;
            } else if (sixteenths == 4) {
                this.precisionMode = 1;
            } else if (sixteenths == 5) {
                this.precisionMode = 3;
                numerator = 5;
            } else if (sixteenths == 6) {
                this.precisionMode = 2;
                numerator = 3;
            } else if (sixteenths == 7) {
                this.precisionMode = 3;
                numerator = 7;
            } else if (sixteenths == 8) {
                this.precisionMode = 1;
                numerator = 2;
            } else if (sixteenths == 9) {
                this.precisionMode = 3;
                numerator = 9;
            } else if (sixteenths == 10) {
                this.precisionMode = 2;
                numerator = 5;
            } else if (sixteenths == 11) {
                this.precisionMode = 3;
                numerator = 11;
            } else if (sixteenths == 12) {
                this.precisionMode = 1;
                numerator = 3;
            } else if (sixteenths == 13) {
                this.precisionMode = 3;
                numerator = 13;
            } else if (sixteenths == 14) {
                this.precisionMode = 2;
                numerator = 7;
            } else if (sixteenths == 15) {
                this.precisionMode = 3;
                numerator = 15;
            } else if (sixteenths == 16) {
                // A count of 16 is shown as 4/4 in quarters instead of being carried into the inch
                // count.
                this.precisionMode = 1;
                numerator = 4;
            } else {
                // Any other count leaves precisionMode as it was and shows no numerator.
                numerator = 0;
            }
        } else {
            // With no fraction the mode goes back to the persisted "Precision" choice, so the
            // denominator the user picked last is kept.
            this.precisionMode = CalcUtil.getIntSetting("Precision");
            numerator = 0;
        }

        String fractionText = "";

        // Zero parts are shown as empty fields rather than "0"; computeValue reads them back
        // through parseIntOrZero.
        if (feet == 0) {
            this.feetText = "";
        }
        else {
            this.feetText = UiBuilders.appendInt("", feet);
        }

        this.feetLabel.withLabel(this.feetText);

        if (inches == 0) {
            this.inchText = "";
        }
        else {
            this.inchText = UiBuilders.appendInt("", inches);
        }

        this.inchLabel.withLabel(this.inchText);

        if (numerator != 0) {
            fractionText = UiBuilders.appendInt("", numerator);
        }

        // precisionText is updated together with the label so later edits through setInputText
        // start from the numerator that is on screen.
        this.precisionText = fractionText;

        this.precisionLabel.withLabel(fractionText);
    }

    /**
     * Stores text as the new value of the field selected by inputMode and redraws its label,
     * applying that field's limits. Callers pass the old text with one character added or removed,
     * so each limit is kept by dropping just the last character rather than truncating to a
     * length.
     */
    public void setInputText(String text) {
        if (this.inputMode == 0) {
            // With limits on, a metric value below minValue or above maxValue is replaced by the
            // bound itself; with minValue 5, typing "1" shows "5".
            if (this.limitsEnabled && StringUtil.parseDoubleOrZero(text) < this.minValue) {
                text = UiBuilders.newBuilder("").append(this.minValue).toString();
            }

            if (this.limitsEnabled && StringUtil.parseDoubleOrZero(text) > this.maxValue) {
                text = UiBuilders.newBuilder("").append(this.maxValue).toString();
            }

            this.numberText = text;

            // Six characters at most, counting the point: typing 7 after "123456" gives "1234567",
            // which is cut back to "123456". Only one character is removed per call.
            if (text.length() > 6) {
                this.numberText = StringUtil.dropLast(this.numberText);
            }

            this.numberLabel.withLabel(this.numberText);
        }

        if (this.inputMode == 1) {
            this.feetText = text;

            // Feet take at most five characters.
            if (text.length() > 5) {
                this.feetText = StringUtil.dropLast(this.feetText);
            }

            this.feetLabel.withLabel(this.feetText);
        }

        if (this.inputMode == 2) {
            this.inchText = text;

            // The 12-inch cap applies only in the feet-and-inches layout; with alternateUnits
            // imperial entries are inches only and may go above 12.
            boolean limitInches = this.unitSystem == 1 && !this.alternateUnits;

            // Typing 3 after "1" gives "13", which is above 12 and is cut back to "1"; 12 itself
            // is accepted.
            if (text.length() > 6 || limitInches && StringUtil.parseIntOrZero(this.inchText) > 12) {
                this.inchText = StringUtil.dropLast(this.inchText);
            }

            this.inchLabel.withLabel(this.inchText);
        }

        if (this.inputMode == 3) {
            this.precisionText = text;

            // Numerators take at most two digits.
            if (text.length() > 2) {
                this.precisionText = StringUtil.dropLast(this.precisionText);
            }

            // The numerator may not exceed the denominator of the current mode (4, 8 or 16); with
            // eighths, typing 9 into an empty field is dropped again. In precisionMode 0 no cap
            // applies.
            if (this.precisionMode == 1 && StringUtil.parseIntOrZero(this.precisionText) > 4
                    || this.precisionMode == 2 && StringUtil.parseIntOrZero(this.precisionText) > 8
                    || this.precisionMode == 3 && StringUtil.parseIntOrZero(this.precisionText) > 16) {
                this.precisionText = StringUtil.dropLast(this.precisionText);
            }

            this.precisionLabel.withLabel(this.precisionText);
        }
    }

    /**
     * Asks the host's active screen to fade the numberpad out, passing the host's overlay and
     * numberpad page, then returns true; with no host only the true is returned.
     */
    @Override
    public boolean isAnimating() {
        CalculatorScreen screen = this.host;

        if (screen != null) {
            screen.getActiveScreen().fadeOutNumberpad(screen.overlay, screen.numberpadPage);
        }

        return true;
    }

    /**
     * On leaving, a value that came from setValueFromSource is re-expressed in the unit system
     * stored under "Units" when that differs from the one on screen; values set through
     * setManualValue or typed after resetState keep hasSourceValue false and are left unchanged.
     */
    @Override
    public void onExit() {
        int units = CalcUtil.getIntSetting("Units");

        if (this.hasSourceValue && this.unitSystem != units) {
            // The millimetre value must be read before setUnitSystem changes unitSystem, because
            // computeValue chooses which texts to sum from unitSystem; the float cast comes before
            // CalcUtil.round.
            double value = CalcUtil.round((float) this.computeValue());

            // setUnitSystem also resets inputMode to the new system's default field, and
            // setValueFromSource's metric path writes through setInputText, which relies on
            // inputMode being 0 there.
            this.setUnitSystem(units);
            this.setValueFromSource(value);

            // A metric text containing a point has its trailing zeros trimmed once more and the
            // label is redrawn; this check reads numberText whichever system is now active.
            if (this.numberText.indexOf(".") != -1) {
                String trimmed = this.numberText = StringUtil.trimTrailingZeros(this.numberText);

                this.numberLabel.withLabel(trimmed);
            }
        }
    }

    /**
     * A touch-down on the clear key wipes all four fields at once, unlike the one-character
     * deletion that ButtonC triggers through onKey and onHover. It then points inputMode at the
     * default field as updateInputMode would, and vibrates for 15 ms through the Android vibrator
     * service.
     */
    @Override
    public void onTouchDown(String key) {
        if (key.equals("ButtonC")) {
            this.numberText = "";
            this.feetText = "";
            this.inchText = "";
            this.precisionText = "";

            this.numberLabel.withLabel("");

            this.feetLabel.withLabel(this.feetText);

            this.inchLabel.withLabel(this.inchText);

            this.precisionLabel.withLabel(this.precisionText);

            // A unit system other than 0 or 1 leaves inputMode unchanged.
            int units = this.unitSystem;

            if (units == 0) {
                this.inputMode = 0;
            }

            if (units == 1 && !this.alternateUnits) {
                this.inputMode = 1;
            }

            if (units == 1 && this.alternateUnits) {
                this.inputMode = 2;
            }

            ((Vibrator) RenderView.getDevice().context.getSystemService("vibrator")).vibrate(15L);
        }
    }

    /**
     * The digit and point keys are registered with addHoverChild in reset, so their presses arrive
     * here; each one is appended through appendInput to the field chosen by inputMode.
     */
    @Override
    public void onHover(String key, float x, float y) {
        if (key.equals("Button0")) {
            this.appendInput("0");
        }

        // The point is accepted only once per metric text; the check reads numberText whatever
        // inputMode is, and refreshDisplay makes the point key visible only in unitSystem 0.
        if (key.equals("ButtonDot") && !StringUtil.contains(this.numberText, ".")) {
            this.appendInput(".");
        }

        // ButtonC arriving here removes one character from the active field.
        if (key.equals("ButtonC")) {
            this.clearEntry();
        }

        if (key.equals("Button1")) {
            this.appendInput("1");
        }

        if (key.equals("Button2")) {
            this.appendInput("2");
        }

        if (key.equals("Button3")) {
            this.appendInput("3");
        }

        if (key.equals("Button4")) {
            this.appendInput("4");
        }

        if (key.equals("Button5")) {
            this.appendInput("5");
        }

        if (key.equals("Button6")) {
            this.appendInput("6");
        }

        if (key.equals("Button7")) {
            this.appendInput("7");
        }

        if (key.equals("Button8")) {
            this.appendInput("8");
        }

        if (key.equals("Button9")) {
            this.appendInput("9");
        }

        // The invisible back button dismisses the numberpad the same way isAnimating does, and
        // does nothing without a host.
        if (key.equals("InvisibleBackButton")) {
            CalculatorScreen screen = this.host;

            if (screen != null) {
                screen.getActiveScreen().fadeOutNumberpad(screen.overlay, screen.numberpadPage);
            }
        }
    }

    /**
     * Rebuilds the screen: clears host, limits and flags, creates every label, key and layout
     * grid, and wires them up. Text and postfix labels, the precision key, clear and OK report to
     * onKey through addKeyChild, while digits and the point report to onHover through
     * addHoverChild. resetState is called last because it writes to the labels created here.
     */
    @Override
    public void reset() {
        super.reset();

        // With the host cleared, the back button and isAnimating do nothing until a new host is
        // assigned.
        this.host = null;

        // This 0 is replaced by the stored "Precision" setting when resetState runs at the end.
        this.precisionMode = 0;

        this.alternateUnits = false;

        this.limitsEnabled = false;

        this.minValue = 0L;

        this.maxValue = 0L;

        this.hasSourceValue = false;

        // Outer frame with a 3/94/3 column split and a 5/90/5 row split; the panel goes into the
        // centre cell.
        GridLayout outerGrid = UiBuilders.createGrid("3,94,3", "5,90,5", false);

        outerGrid.setGridColor(0, 255, 0, 255);

        outerGrid.buildCells();

        PressableLabel numberBase = new PressableLabel();

        numberBase.withHaptic(false);

        numberBase.vibrateOnLongPress = false;

        PressableLabel number = numberBase.withLabel("");

        number.withFontSize(25.0F);

        number.fontName = "Roboto-Regular.otf";

        number.dirty = true;

        number.alignment = "centerright";

        number.dirty = true;

        number.withShrinkToFit(true);

        number.withColor(255, 255, 255, 255);

        // Tapping the number display sends its key to onKey, which makes the metric number the
        // active field; the feet, inch and numerator labels and every postfix label do the same
        // for their own fields.
        number.addKeyChild("ButtonTextNumber", this);

        number.imageFile = "simplecalc_background_black.png";

        number.hasImage = false;

        number.setGlowColor(70, 70, 70, 255);

        number.setTintColor(10, 10, 10, 255);

        number.glowRadius = 0.0F;

        this.numberLabel = number;

        PressableLabel postfixNumberBase = UiBuilders.createPressableLabel(false);

        postfixNumberBase.vibrateOnLongPress = false;

        // The unit postfix starts as "m"; resetState and setUnitLabel overwrite it later.
        PressableLabel postfixNumber = postfixNumberBase.withLabel("m");

        postfixNumber.withFontSize(25.0F);

        postfixNumber.fontName = "Roboto-Regular.otf";

        postfixNumber.dirty = true;

        postfixNumber.alignment = "center";

        postfixNumber.dirty = true;

        postfixNumber.withShrinkToFit(true);

        postfixNumber.withColor(255, 255, 255, 255);

        postfixNumber.addKeyChild("ButtonPostfixNumber", this);

        postfixNumber.imageFile = "simplecalc_background_black.png";

        postfixNumber.hasImage = false;

        postfixNumber.setGlowColor(70, 70, 70, 255);

        postfixNumber.setTintColor(10, 10, 10, 255);

        postfixNumber.glowRadius = 0.0F;

        this.postfixNumberLabel = postfixNumber;

        PressableLabel feetBase = UiBuilders.createPressableLabel(false);

        feetBase.vibrateOnLongPress = false;

        PressableLabel feet = feetBase.withLabel("");

        feet.withFontSize(25.0F);

        feet.fontName = "Roboto-Regular.otf";

        feet.dirty = true;

        feet.alignment = "centerright";

        feet.dirty = true;

        feet.withShrinkToFit(true);

        feet.withColor(255, 255, 255, 255);

        feet.addKeyChild("ButtonTextFt", this);

        feet.imageFile = "simplecalc_background_black.png";

        feet.hasImage = false;

        feet.setGlowColor(70, 70, 70, 255);

        feet.setTintColor(10, 10, 10, 255);

        feet.glowRadius = 0.0F;

        this.feetLabel = feet;

        PressableLabel postfixFeetBase = UiBuilders.createPressableLabel(false);

        postfixFeetBase.vibrateOnLongPress = false;

        PressableLabel postfixFeet = postfixFeetBase.withLabel("ft");

        postfixFeet.withFontSize(25.0F);

        postfixFeet.fontName = "Roboto-Regular.otf";

        postfixFeet.dirty = true;

        postfixFeet.alignment = "center";

        postfixFeet.dirty = true;

        postfixFeet.withShrinkToFit(true);

        postfixFeet.withColor(255, 255, 255, 255);

        postfixFeet.addKeyChild("ButtonPostfixFt", this);

        postfixFeet.imageFile = "simplecalc_background_black.png";

        postfixFeet.hasImage = false;

        postfixFeet.setGlowColor(70, 70, 70, 255);

        postfixFeet.setTintColor(10, 10, 10, 255);

        postfixFeet.glowRadius = 0.0F;

        this.postfixFeetLabel = postfixFeet;

        PressableLabel inchBase = UiBuilders.createPressableLabel(false);

        inchBase.vibrateOnLongPress = false;

        PressableLabel inch = inchBase.withLabel("");

        inch.withFontSize(25.0F);

        inch.fontName = "Roboto-Regular.otf";

        inch.dirty = true;

        inch.alignment = "centerright";

        inch.dirty = true;

        inch.withShrinkToFit(true);

        inch.withColor(255, 255, 255, 255);

        inch.addKeyChild("ButtonTextIn", this);

        inch.imageFile = "simplecalc_background_black.png";

        inch.hasImage = false;

        inch.setGlowColor(70, 70, 70, 255);

        inch.setTintColor(10, 10, 10, 255);

        inch.glowRadius = 0.0F;

        this.inchLabel = inch;

        PressableLabel postfixInchBase = UiBuilders.createPressableLabel(false);

        postfixInchBase.vibrateOnLongPress = false;

        PressableLabel postfixInch = postfixInchBase.withLabel("in");

        postfixInch.withFontSize(25.0F);

        postfixInch.fontName = "Roboto-Regular.otf";

        postfixInch.dirty = true;

        postfixInch.alignment = "center";

        postfixInch.dirty = true;

        postfixInch.withShrinkToFit(true);

        postfixInch.withColor(255, 255, 255, 255);

        postfixInch.addKeyChild("ButtonPostfixIn", this);

        postfixInch.imageFile = "simplecalc_background_black.png";

        postfixInch.hasImage = false;

        postfixInch.setGlowColor(70, 70, 70, 255);

        postfixInch.setTintColor(10, 10, 10, 255);

        postfixInch.glowRadius = 0.0F;

        this.postfixInchLabel = postfixInch;

        PressableLabel precisionBase = UiBuilders.createPressableLabel(false);

        precisionBase.vibrateOnLongPress = false;

        PressableLabel precision = precisionBase.withLabel("");

        // The numerator and its denominator use 8-point text, while the feet and inch fields use
        // 25-point text.
        precision.withFontSize(8.0F);

        precision.fontName = "Roboto-Regular.otf";

        precision.dirty = true;

        precision.alignment = "centerright";

        precision.dirty = true;

        precision.withShrinkToFit(true);

        precision.withColor(255, 255, 255, 255);

        precision.addKeyChild("ButtonTextPrecision", this);

        precision.imageFile = "simplecalc_background_black.png";

        precision.hasImage = false;

        precision.setGlowColor(70, 70, 70, 255);

        precision.setTintColor(10, 10, 10, 255);

        precision.glowRadius = 0.0F;

        this.precisionLabel = precision;

        PressableLabel postfixPrecisionBase = UiBuilders.createPressableLabel(false);

        postfixPrecisionBase.vibrateOnLongPress = false;

        // Starting denominator text; refreshDisplay replaces it with "/4th", "/8th" or "/16th"
        // whenever precisionMode is not 0.
        PressableLabel postfixPrecision = postfixPrecisionBase.withLabel("/4th");

        postfixPrecision.withFontSize(8.0F);

        postfixPrecision.fontName = "Roboto-Regular.otf";

        postfixPrecision.dirty = true;

        postfixPrecision.alignment = "centerleft";

        postfixPrecision.dirty = true;

        postfixPrecision.withShrinkToFit(true);

        postfixPrecision.withColor(255, 255, 255, 255);

        postfixPrecision.addKeyChild("ButtonPostfixPrecision", this);

        postfixPrecision.imageFile = "simplecalc_background_black.png";

        postfixPrecision.hasImage = false;

        postfixPrecision.setGlowColor(70, 70, 70, 255);

        postfixPrecision.setTintColor(10, 10, 10, 255);

        postfixPrecision.glowRadius = 0.0F;

        this.postfixPrecisionLabel = postfixPrecision;

        PressableLabel button0Base = UiBuilders.createPressableLabel(true);

        button0Base.vibrateOnLongPress = false;

        PressableLabel button0 = button0Base.withLabel("0");

        button0.withFontSize(25.0F);

        button0.fontName = "Roboto-Regular.otf";

        button0.dirty = true;

        button0.alignment = "center";

        button0.dirty = true;

        button0.withShrinkToFit(true);

        button0.withColor(255, 255, 255, 255);

        button0.addHoverChild("Button0", this);

        button0.imageFile = "simplecalc_background_blue.png";

        button0.hasImage = true;

        button0.setGlowColor(74, 84, 91, 255);

        button0.setTintColor(8, 27, 41, 255);

        button0.glowRadius = 0.0F;

        PressableLabel dotBase = UiBuilders.createPressableLabel(true);

        dotBase.vibrateOnLongPress = false;

        PressableLabel dot = dotBase.withLabel(".");

        dot.withFontSize(25.0F);

        dot.fontName = "Roboto-Regular.otf";

        dot.dirty = true;

        dot.alignment = "center";

        dot.dirty = true;

        dot.withShrinkToFit(true);

        dot.withColor(255, 255, 255, 255);

        dot.addHoverChild("ButtonDot", this);

        dot.imageFile = "simplecalc_background_blue.png";

        dot.hasImage = true;

        dot.setGlowColor(74, 84, 91, 255);

        dot.setTintColor(8, 27, 41, 255);

        dot.glowRadius = 0.0F;

        this.dotButton = dot;

        PressableLabel precisionButtonBase = UiBuilders.createPressableLabel(true);

        precisionButtonBase.vibrateOnLongPress = false;

        // The precision key has no text of its own; its face comes from the icon and the PRECISION
        // caption laid over it in precisionGrid.
        PressableLabel precisionButton = precisionButtonBase.withLabel("");

        precisionButton.withFontSize(8.5F);

        precisionButton.fontName = "Roboto-Regular.otf";

        precisionButton.dirty = true;

        precisionButton.alignment = "center";

        precisionButton.dirty = true;

        precisionButton.withShrinkToFit(true);

        precisionButton.withColor(255, 255, 255, 255);

        precisionButton.addKeyChild("ButtonPrecision", this);

        precisionButton.imageFile = "simplecalc_background_blue.png";

        precisionButton.hasImage = true;

        Entity precisionImage = new Entity();

        precisionImage.imageFile = "simplecalc_precision.png";

        precisionImage.hasImage = true;

        FitLayout imageLayout = new FitLayout();

        imageLayout.withAspectRatio(1.47F);

        imageLayout.addChild("Image", precisionImage);

        TextLabel precisionCaption = new TextLabel();

        precisionCaption.withText("PRECISION");

        precisionCaption.withFontSize(6.5F);

        precisionCaption.fontName = "Roboto-Regular.otf";

        precisionCaption.dirty = true;

        precisionCaption.alignment = "topcenter";

        precisionCaption.dirty = true;

        precisionCaption.withShrinkToFit(true);

        precisionCaption.withColor(255, 255, 255, 255);

        // Overlay for the precision key with four columns and three rows: the icon sits in row 1,
        // column 1, and the caption in column 3 spans all three rows.
        GridLayout precisionGrid = new GridLayout();

        precisionGrid.setColumnWidths("22, 24, 14, 40");

        precisionGrid.setRowHeights("40, 20, 40");

        precisionGrid.setCellsVisible(false);

        precisionGrid.setGridColor(0, 255, 0, 255);

        precisionGrid.buildCells();

        precisionGrid.setCellWidget(1, 1, imageLayout);

        precisionGrid.setCellWidget(0, 3, precisionCaption);

        precisionGrid.addSpan(0, 3, 3, 1);

        // The precision key stacks the button (z 1), the icon-and-caption grid (z 2) and the fade
        // (z 3). The whole group is kept in the precisionGroup field.
        ButtonWidget precisionFade = new ButtonWidget();

        precisionFade.addButton(precisionButton, false);

        precisionFade.hidden = true;

        Entity precisionGroup = new Entity();

        precisionGroup.addChild("Button", precisionButton);

        precisionGroup.addChild("Grid", precisionGrid);

        precisionGroup.addChild("Fade", precisionFade);

        precisionButton.zOrder = 1;

        precisionButton.markDirty();

        precisionGrid.zOrder = 2;

        precisionGrid.markDirty();

        precisionFade.zOrder = 3;

        precisionFade.markDirty();

        precisionGrid.setGlowColor(74, 84, 91, 255);

        precisionGrid.setTintColor(8, 27, 41, 255);

        precisionGrid.glowRadius = 0.0F;

        this.precisionGroup = precisionGroup;

        PressableLabel clearBase = UiBuilders.createPressableLabel(true);

        // The clear key is the only key here built with vibrateOnLongPress set to true.
        clearBase.vibrateOnLongPress = true;

        PressableLabel clearButton = clearBase.withLabel("C");

        clearButton.withFontSize(25.0F);

        clearButton.fontName = "Roboto-Regular.otf";

        clearButton.dirty = true;

        clearButton.alignment = "center";

        clearButton.dirty = true;

        clearButton.withShrinkToFit(true);

        clearButton.withColor(255, 255, 255, 255);

        clearButton.addKeyChild("ButtonC", this);

        clearButton.imageFile = "simplecalc_background_blue.png";

        clearButton.hasImage = true;

        clearButton.setGlowColor(74, 84, 91, 255);

        clearButton.setTintColor(8, 27, 41, 255);

        clearButton.glowRadius = 0.0F;

        // Besides addKeyChild, ButtonC is entered directly in the clear key's handler map with
        // this screen as its target.
        clearButton.handlers.values.put("ButtonC", this);

        PressableLabel button1Base = new PressableLabel();

        button1Base.withHaptic(true);

        button1Base.vibrateOnLongPress = false;

        PressableLabel button1 = button1Base.withLabel("1");

        button1.withFontSize(25.0F);

        button1.fontName = "Roboto-Regular.otf";

        button1.dirty = true;

        button1.alignment = "center";

        button1.dirty = true;

        button1.withShrinkToFit(true);

        button1.withColor(255, 255, 255, 255);

        button1.addHoverChild("Button1", this);

        button1.imageFile = "simplecalc_background_blue.png";

        button1.hasImage = true;

        button1.setGlowColor(74, 84, 91, 255);

        button1.setTintColor(8, 27, 41, 255);

        button1.glowRadius = 0.0F;

        PressableLabel button2Base = UiBuilders.createPressableLabel(true);

        button2Base.vibrateOnLongPress = false;

        PressableLabel button2 = button2Base.withLabel("2");

        button2.withFontSize(25.0F);

        button2.fontName = "Roboto-Regular.otf";

        button2.dirty = true;

        button2.alignment = "center";

        button2.dirty = true;

        button2.withShrinkToFit(true);

        button2.withColor(255, 255, 255, 255);

        button2.addHoverChild("Button2", this);

        button2.imageFile = "simplecalc_background_blue.png";

        button2.hasImage = true;

        button2.setGlowColor(74, 84, 91, 255);

        button2.setTintColor(8, 27, 41, 255);

        button2.glowRadius = 0.0F;

        PressableLabel button3Base = UiBuilders.createPressableLabel(true);

        button3Base.vibrateOnLongPress = false;

        PressableLabel button3 = button3Base.withLabel("3");

        button3.withFontSize(25.0F);

        button3.fontName = "Roboto-Regular.otf";

        button3.dirty = true;

        button3.alignment = "center";

        button3.dirty = true;

        button3.withShrinkToFit(true);

        button3.withColor(255, 255, 255, 255);

        button3.addHoverChild("Button3", this);

        button3.imageFile = "simplecalc_background_blue.png";

        button3.hasImage = true;

        button3.setGlowColor(74, 84, 91, 255);

        button3.setTintColor(8, 27, 41, 255);

        button3.glowRadius = 0.0F;

        PressableLabel button4Base = UiBuilders.createPressableLabel(true);

        button4Base.vibrateOnLongPress = false;

        PressableLabel button4 = button4Base.withLabel("4");

        button4.withFontSize(25.0F);

        button4.fontName = "Roboto-Regular.otf";

        button4.dirty = true;

        button4.alignment = "center";

        button4.dirty = true;

        button4.withShrinkToFit(true);

        button4.withColor(255, 255, 255, 255);

        button4.addHoverChild("Button4", this);

        button4.imageFile = "simplecalc_background_blue.png";

        button4.hasImage = true;

        button4.setGlowColor(74, 84, 91, 255);

        button4.setTintColor(8, 27, 41, 255);

        button4.glowRadius = 0.0F;

        PressableLabel button5Base = UiBuilders.createPressableLabel(true);

        button5Base.vibrateOnLongPress = false;

        PressableLabel button5 = button5Base.withLabel("5");

        button5.withFontSize(25.0F);

        button5.fontName = "Roboto-Regular.otf";

        button5.dirty = true;

        button5.alignment = "center";

        button5.dirty = true;

        button5.withShrinkToFit(true);

        button5.withColor(255, 255, 255, 255);

        button5.addHoverChild("Button5", this);

        button5.imageFile = "simplecalc_background_blue.png";

        button5.hasImage = true;

        button5.setGlowColor(74, 84, 91, 255);

        button5.setTintColor(8, 27, 41, 255);

        button5.glowRadius = 0.0F;

        PressableLabel button6Base = UiBuilders.createPressableLabel(true);

        button6Base.vibrateOnLongPress = false;

        PressableLabel button6 = button6Base.withLabel("6");

        button6.withFontSize(25.0F);

        button6.fontName = "Roboto-Regular.otf";

        button6.dirty = true;

        button6.alignment = "center";

        button6.dirty = true;

        button6.withShrinkToFit(true);

        button6.withColor(255, 255, 255, 255);

        button6.addHoverChild("Button6", this);

        button6.imageFile = "simplecalc_background_blue.png";

        button6.hasImage = true;

        button6.setGlowColor(74, 84, 91, 255);

        button6.setTintColor(8, 27, 41, 255);

        button6.glowRadius = 0.0F;

        PressableLabel button7Base = UiBuilders.createPressableLabel(true);

        button7Base.vibrateOnLongPress = false;

        PressableLabel button7 = button7Base.withLabel("7");

        button7.withFontSize(25.0F);

        button7.fontName = "Roboto-Regular.otf";

        button7.dirty = true;

        button7.alignment = "center";

        button7.dirty = true;

        button7.withShrinkToFit(true);

        button7.withColor(255, 255, 255, 255);

        button7.addHoverChild("Button7", this);

        button7.imageFile = "simplecalc_background_blue.png";

        button7.hasImage = true;

        button7.setGlowColor(74, 84, 91, 255);

        button7.setTintColor(8, 27, 41, 255);

        button7.glowRadius = 0.0F;

        PressableLabel button8Base = UiBuilders.createPressableLabel(true);

        button8Base.vibrateOnLongPress = false;

        PressableLabel button8 = button8Base.withLabel("8");

        button8.withFontSize(25.0F);

        button8.fontName = "Roboto-Regular.otf";

        button8.dirty = true;

        button8.alignment = "center";

        button8.dirty = true;

        button8.withShrinkToFit(true);

        button8.withColor(255, 255, 255, 255);

        button8.addHoverChild("Button8", this);

        button8.imageFile = "simplecalc_background_blue.png";

        button8.hasImage = true;

        button8.setGlowColor(74, 84, 91, 255);

        button8.setTintColor(8, 27, 41, 255);

        button8.glowRadius = 0.0F;

        PressableLabel button9Base = UiBuilders.createPressableLabel(true);

        button9Base.vibrateOnLongPress = false;

        PressableLabel button9 = button9Base.withLabel("9");

        button9.withFontSize(25.0F);

        button9.fontName = "Roboto-Regular.otf";

        button9.dirty = true;

        button9.alignment = "center";

        button9.dirty = true;

        button9.withShrinkToFit(true);

        button9.withColor(255, 255, 255, 255);

        button9.addHoverChild("Button9", this);

        button9.imageFile = "simplecalc_background_blue.png";

        button9.hasImage = true;

        button9.setGlowColor(74, 84, 91, 255);

        button9.setTintColor(8, 27, 41, 255);

        button9.glowRadius = 0.0F;

        PressableLabel okBase = UiBuilders.createPressableLabel(true);

        okBase.vibrateOnLongPress = false;

        PressableLabel okButton = okBase.withLabel("OK");

        okButton.withFontSize(17.0F);

        okButton.fontName = "Roboto-Regular.otf";

        okButton.dirty = true;

        okButton.alignment = "center";

        okButton.dirty = true;

        okButton.withShrinkToFit(true);

        okButton.withColor(255, 255, 255, 255);

        // OK goes to onKey, which forwards only the key name to callback; the entered value stays
        // on this screen for computeValue.
        okButton.addKeyChild("ButtonOK", this);

        okButton.imageFile = "simplecalc_background_black.png";

        okButton.hasImage = true;

        okButton.setGlowColor(70, 70, 70, 255);

        okButton.setTintColor(10, 10, 10, 255);

        okButton.glowRadius = 0.0F;

        // Metric display with one column: the number fills row 0 (80) and the unit postfix row 1
        // (18).
        GridLayout metricGrid = UiBuilders.createGrid("100", "80,18,2", false);

        metricGrid.setGridColor(255, 0, 0, 255);

        metricGrid.buildCells();

        this.numberGrid = metricGrid;

        metricGrid.setCellWidget(0, 0, this.numberLabel);

        this.numberGrid.setCellWidget(1, 0, this.postfixNumberLabel);

        // The four imperial layouts start empty; refreshDisplay moves the shared labels into
        // whichever one matches precisionMode and alternateUnits. The inches-only variants give
        // the feet and "ft" rows height 0, and every grid ends in a zero-height row.
        GridLayout feetInchGrid = new GridLayout();

        feetInchGrid.setColumnWidths("100");

        feetInchGrid.setRowHeights("33.2,20.8,25.2,20.8,0");

        feetInchGrid.setCellsVisible(false);

        feetInchGrid.setGridColor(255, 0, 0, 255);

        feetInchGrid.buildCells();

        this.imperialGrid = feetInchGrid;

        GridLayout feetInchPrecisionGrid = UiBuilders.createGrid("100", "21.3,15.5,21.3,15.5,10,16.4,0", false);

        feetInchPrecisionGrid.setGridColor(255, 0, 0, 255);

        feetInchPrecisionGrid.buildCells();

        this.imperialPrecisionGrid = feetInchPrecisionGrid;

        GridLayout smallGrid = UiBuilders.createGrid("100", "0,0,77.2,22.8,0", false);

        smallGrid.setGridColor(255, 0, 0, 255);

        smallGrid.buildCells();

        this.imperialSmallGrid = smallGrid;

        GridLayout smallPrecisionGrid = UiBuilders.createGrid("100", "0,0,57.1,16.5,10,16.4,0", false);

        smallPrecisionGrid.setGridColor(255, 0, 0, 255);

        smallPrecisionGrid.buildCells();

        this.imperialSmallPrecisionGrid = smallPrecisionGrid;

        // The display holds all five display grids as children; refreshDisplay makes one visible
        // and gives it z-order 5.
        ScaledShape display = new ScaledShape();

        display.widthPercent = 5.0F;

        display.heightPercent = 10.0F;

        display.imageFile = "simplecalc_background_black.png";

        display.hasImage = true;

        display.addChild("NumberText", this.numberGrid);

        display.addChild("ImperialText", this.imperialGrid);

        display.addChild("ImperialPrecisionText", this.imperialPrecisionGrid);

        display.addChild("ImperialSmallText", this.imperialSmallGrid);

        display.addChild("ImperialSmallPrecisionText", this.imperialSmallPrecisionGrid);

        // Every key is wrapped in a ButtonWidget; all of them except okFade have hidden set to
        // true.
        ButtonWidget fade0 = new ButtonWidget();

        fade0.addButton(button0, true);

        fade0.hidden = true;

        ButtonWidget fade1 = new ButtonWidget();

        fade1.addButton(button1, true);

        fade1.hidden = true;

        ButtonWidget fade2 = new ButtonWidget();

        fade2.addButton(button2, true);

        fade2.hidden = true;

        ButtonWidget fade3 = new ButtonWidget();

        fade3.addButton(button3, true);

        fade3.hidden = true;

        ButtonWidget fade4 = new ButtonWidget();

        fade4.addButton(button4, true);

        fade4.hidden = true;

        ButtonWidget fade5 = new ButtonWidget();

        fade5.addButton(button5, true);

        fade5.hidden = true;

        ButtonWidget fade6 = new ButtonWidget();

        fade6.addButton(button6, true);

        fade6.hidden = true;

        ButtonWidget fade7 = new ButtonWidget();

        fade7.addButton(button7, true);

        fade7.hidden = true;

        ButtonWidget fade8 = new ButtonWidget();

        fade8.addButton(button8, true);

        fade8.hidden = true;

        ButtonWidget fade9 = new ButtonWidget();

        fade9.addButton(button9, true);

        fade9.hidden = true;

        (this.dotGroup = new ButtonWidget()).addButton(this.dotButton, true);

        this.dotGroup.hidden = true;

        ButtonWidget clearFade = new ButtonWidget();

        clearFade.addButton(clearButton, true);

        clearFade.hidden = true;

        ButtonWidget okFade = new ButtonWidget();

        okFade.addButton(okButton, true);

        // The point and the precision key share one keypad cell; refreshDisplay shows the point in
        // metric and the precision key in imperial, swapping their z-orders as well.
        Entity dotOrPrecision = new Entity();

        dotOrPrecision.addChild("ButtonDot", this.dotGroup);

        dotOrPrecision.addChild("ButtonPrecision", this.precisionGroup);

        // Keypad cells are addressed as (row, column): a 20 display column and five 16 key columns
        // over three rows. Digits run down the columns, 7-8-9 in column 1, 4-5-6 in column 2 and
        // 1-2-3 in column 3, then 0, point or precision, and C in column 4. OK fills column 5 and
        // the display fills column 0, each spanning all three rows.
        GridLayout keypadGrid = new GridLayout();

        keypadGrid.setColumnWidths("20,16,16,16,16,16");

        keypadGrid.setRowHeights("33.3,33.4,33.3");

        keypadGrid.setCellsVisible(false);

        keypadGrid.setGridColor(255, 0, 0, 255);

        keypadGrid.buildCells();

        keypadGrid.setCellWidget(0, 1, fade7);

        keypadGrid.setCellWidget(1, 1, fade8);

        keypadGrid.setCellWidget(2, 1, fade9);

        keypadGrid.setCellWidget(0, 2, fade4);

        keypadGrid.setCellWidget(1, 2, fade5);

        keypadGrid.setCellWidget(2, 2, fade6);

        keypadGrid.setCellWidget(0, 4, fade0);

        keypadGrid.setCellWidget(0, 3, fade1);

        keypadGrid.setCellWidget(1, 3, fade2);

        keypadGrid.setCellWidget(2, 3, fade3);

        keypadGrid.setCellWidget(1, 4, dotOrPrecision);

        keypadGrid.setCellWidget(2, 4, clearFade);

        keypadGrid.setCellWidget(0, 5, okFade);

        keypadGrid.addSpan(0, 5, 3, 1);

        keypadGrid.setCellWidget(0, 0, display);

        keypadGrid.addSpan(0, 0, 3, 1);

        ShadowPanel panel = new ShadowPanel();

        panel.pressed = true;

        panel.setColorAndShadow(50, 50, 50, 255);

        panel.addChild("Grid", keypadGrid);

        outerGrid.setCellWidget(1, 1, panel);

        this.addChild("Grid", outerGrid);

        // resetState must come after the labels exist, since it writes to each of them.
        this.resetState();
    }

    /**
     * Handles presses registered with addKeyChild: the precision key cycles the fraction mode,
     * ButtonC removes one character, OK notifies callback, and a tap on any text or postfix label
     * makes its field the target for digits.
     */
    @Override
    public void onKey(String key) {
        if (key.equals("ButtonPrecision")) {
            // The cycle is 0 (no fraction), 1 quarters, 2 eighths, 3 sixteenths, then back to 0.
            if (++this.precisionMode > 3) {
                this.precisionMode = 0;
            }

            int mode = this.precisionMode;

            // With no fraction, digits go back to the default field, which is feet, or inches with
            // alternateUnits; any fraction mode sends them to the numerator.
            if (mode == 0 && !this.alternateUnits) {
                this.inputMode = 1;
            }
            else if (mode == 0 && this.alternateUnits) {
                this.inputMode = 2;
            }
            else {
                this.inputMode = 3;
            }

            // Rescales numerator and label to the new denominator. Quarters to eighths and eighths
            // to sixteenths double it, so 3/8 becomes 6/16. Wrapping from sixteenths to none
            // divides by four and floors, so 6 becomes 1, and the next press to quarters keeps
            // that 1 as 1/4.
            int count = StringUtil.parseIntOrZero(this.precisionLabel.text);

            if (this.precisionMode == 0) {
                count = (int) CalcUtil.floorToLong(count * 0.25F);
            }
            else if (this.precisionMode != 1) {
                count *= 2;
            }

            String countText = UiBuilders.appendInt("", count);

            // An empty label stands for zero. In mode 0 no grid holds the numerator label, and
            // computeValue ignores precisionText there.
            this.precisionLabel.withLabel(this.precisionText = count != 0 ? countText : "");

            // refreshDisplay moves the labels into the layout for the new mode and sets the
            // matching denominator postfix.
            this.refreshDisplay();

            // The new mode is saved under "Precision", which resetState and updateImperialDisplay
            // read back.
            CalcUtil.storeInt("Precision", this.precisionMode);
        }

        if (key.equals("ButtonC")) {
            this.clearEntry();
        }

        if (key.equals("ButtonOK")) {
            Entity target = this.callback;

            if (target != null) {
                target.onKey("NumberpadOK");
            }
        }

        // A text label and its postfix label select the same field, so a tap on either works.
        if (key.equals("ButtonTextNumber")) {
            this.inputMode = 0;
        }

        if (key.equals("ButtonPostfixNumber")) {
            this.inputMode = 0;
        }

        if (key.equals("ButtonTextFt")) {
            this.inputMode = 1;
        }

        if (key.equals("ButtonPostfixFt")) {
            this.inputMode = 1;
        }

        if (key.equals("ButtonTextIn")) {
            this.inputMode = 2;
        }

        if (key.equals("ButtonPostfixIn")) {
            this.inputMode = 2;
        }

        if (key.equals("ButtonTextPrecision")) {
            this.inputMode = 3;
        }

        if (key.equals("ButtonPostfixPrecision")) {
            this.inputMode = 3;
        }
    }

    /**
     * Backspace for the active field: removes the last character and passes the result through
     * setInputText, so the label is redrawn and, for the metric number, the min/max clamp runs
     * again. An empty field is left as it is.
     */
    public void clearEntry() {
        if (this.inputMode == 0 && this.numberText.length() > 0) {
            this.setInputText(StringUtil.dropLast(this.numberText));
        }

        if (this.inputMode == 1 && this.feetText.length() > 0) {
            // The shortened text is stored before setInputText, which stores it again under the
            // same inputMode and redraws the label.
            this.feetText = StringUtil.dropLast(this.feetText);
            this.setInputText(this.feetText);
        }

        if (this.inputMode == 2 && this.inchText.length() > 0) {
            this.inchText = StringUtil.dropLast(this.inchText);
            this.setInputText(this.inchText);
        }

        if (this.inputMode == 3 && this.precisionText.length() > 0) {
            this.precisionText = StringUtil.dropLast(this.precisionText);
            this.setInputText(this.precisionText);
        }
    }

    /**
     * Rebuilds the display for the current state. It takes the shared feet, inch and fraction
     * labels out of all four imperial grids and places them in the one grid that matches
     * precisionMode and alternateUnits. It then hides all five grids, shows the grid for
     * unitSystem 0 or 1 on top with z-order 5, switches between the point and precision keys, and
     * sets the denominator postfix.
     */
    public void refreshDisplay() {
        // The ToolPanel only carries a reference back to this screen; every step below goes
        // through holder.target, which is this object.
        ToolPanel holder = new ToolPanel();

        holder.target = this;

        // Cells are emptied first so each shared label ends up in a single grid; the rows cleared
        // cover every label slot in each grid.
        this.imperialGrid.clearCellWidget(0, 0);
        holder.target.imperialGrid.clearCellWidget(1, 0);
        holder.target.imperialGrid.clearCellWidget(2, 0);
        holder.target.imperialGrid.clearCellWidget(3, 0);

        holder.target.imperialPrecisionGrid.clearCellWidget(0, 0);
        holder.target.imperialPrecisionGrid.clearCellWidget(1, 0);
        holder.target.imperialPrecisionGrid.clearCellWidget(2, 0);
        holder.target.imperialPrecisionGrid.clearCellWidget(3, 0);
        holder.target.imperialPrecisionGrid.clearCellWidget(4, 0);
        holder.target.imperialPrecisionGrid.clearCellWidget(5, 0);

        holder.target.imperialSmallGrid.clearCellWidget(0, 0);
        holder.target.imperialSmallGrid.clearCellWidget(1, 0);
        holder.target.imperialSmallGrid.clearCellWidget(2, 0);
        holder.target.imperialSmallGrid.clearCellWidget(3, 0);

        holder.target.imperialSmallPrecisionGrid.clearCellWidget(0, 0);
        holder.target.imperialSmallPrecisionGrid.clearCellWidget(1, 0);
        holder.target.imperialSmallPrecisionGrid.clearCellWidget(2, 0);
        holder.target.imperialSmallPrecisionGrid.clearCellWidget(3, 0);
        holder.target.imperialSmallPrecisionGrid.clearCellWidget(4, 0);
        holder.target.imperialSmallPrecisionGrid.clearCellWidget(5, 0);

        // Exactly one of these four blocks runs, chosen by whether precisionMode is 0 and by
        // alternateUnits.
        if (holder.target.precisionMode == 0 && holder.target.alternateUnits) {
            holder.target.imperialSmallGrid.setCellWidget(0, 0, holder.target.feetLabel);
            holder.target.imperialSmallGrid.setCellWidget(1, 0, holder.target.postfixFeetLabel);
            holder.target.imperialSmallGrid.setCellWidget(2, 0, holder.target.inchLabel);
            holder.target.imperialSmallGrid.setCellWidget(3, 0, holder.target.postfixInchLabel);
        }

        if (holder.target.precisionMode == 0 && !holder.target.alternateUnits) {
            holder.target.imperialGrid.setCellWidget(0, 0, holder.target.feetLabel);
            holder.target.imperialGrid.setCellWidget(1, 0, holder.target.postfixFeetLabel);
            holder.target.imperialGrid.setCellWidget(2, 0, holder.target.inchLabel);
            holder.target.imperialGrid.setCellWidget(3, 0, holder.target.postfixInchLabel);
        }

        if (holder.target.precisionMode != 0 && holder.target.alternateUnits) {
            holder.target.imperialSmallPrecisionGrid.setCellWidget(0, 0, holder.target.feetLabel);
            holder.target.imperialSmallPrecisionGrid.setCellWidget(1, 0, holder.target.postfixFeetLabel);
            holder.target.imperialSmallPrecisionGrid.setCellWidget(2, 0, holder.target.inchLabel);
            holder.target.imperialSmallPrecisionGrid.setCellWidget(3, 0, holder.target.postfixInchLabel);
            holder.target.imperialSmallPrecisionGrid.setCellWidget(4, 0, holder.target.precisionLabel);
            holder.target.imperialSmallPrecisionGrid.setCellWidget(5, 0, holder.target.postfixPrecisionLabel);
        }

        if (holder.target.precisionMode != 0 && !holder.target.alternateUnits) {
            holder.target.imperialPrecisionGrid.setCellWidget(0, 0, holder.target.feetLabel);
            holder.target.imperialPrecisionGrid.setCellWidget(1, 0, holder.target.postfixFeetLabel);
            holder.target.imperialPrecisionGrid.setCellWidget(2, 0, holder.target.inchLabel);
            holder.target.imperialPrecisionGrid.setCellWidget(3, 0, holder.target.postfixInchLabel);
            holder.target.imperialPrecisionGrid.setCellWidget(4, 0, holder.target.precisionLabel);
            holder.target.imperialPrecisionGrid.setCellWidget(5, 0, holder.target.postfixPrecisionLabel);
        }

        // Every grid starts hidden, so a unitSystem other than 0 or 1 leaves the display blank.
        holder.target.numberGrid.setVisible(false);
        holder.target.imperialGrid.setVisible(false);
        holder.target.imperialPrecisionGrid.setVisible(false);
        holder.target.imperialSmallGrid.setVisible(false);
        holder.target.imperialSmallPrecisionGrid.setVisible(false);

        // Metric: the number grid is shown above all imperial grids, and the point key appears in
        // place of the precision key.
        if (holder.target.unitSystem == 0) {
            holder.target.numberGrid.zOrder = 5;
            holder.target.numberGrid.markDirty();

            holder.target.imperialGrid.zOrder = 4;
            holder.target.imperialGrid.markDirty();

            holder.target.imperialSmallGrid.zOrder = 3;
            holder.target.imperialSmallGrid.markDirty();

            holder.target.imperialPrecisionGrid.zOrder = 2;
            holder.target.imperialPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.zOrder = 1;
            holder.target.imperialSmallPrecisionGrid.markDirty();

            holder.target.numberGrid.setVisible(true);

            holder.target.dotGroup.zOrder = 2;
            holder.target.dotGroup.markDirty();

            holder.target.precisionGroup.zOrder = 1;
            holder.target.precisionGroup.markDirty();

            holder.target.dotGroup.setVisible(true);
            holder.target.precisionGroup.setVisible(false);
        }

        // In the imperial cases the visible grid gets z-order 5, the others keep lower values, and
        // the precision key appears in place of the point.
        if (holder.target.unitSystem == 1 && holder.target.precisionMode == 0 && holder.target.alternateUnits) {
            holder.target.numberGrid.zOrder = 4;
            holder.target.numberGrid.markDirty();

            holder.target.imperialGrid.zOrder = 3;
            holder.target.imperialGrid.markDirty();

            holder.target.imperialSmallGrid.zOrder = 5;
            holder.target.imperialSmallGrid.markDirty();

            holder.target.imperialPrecisionGrid.zOrder = 2;
            holder.target.imperialPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.zOrder = 1;
            holder.target.imperialSmallPrecisionGrid.markDirty();

            holder.target.imperialSmallGrid.setVisible(true);

            holder.target.dotGroup.zOrder = 1;
            holder.target.dotGroup.markDirty();

            holder.target.precisionGroup.zOrder = 2;
            holder.target.precisionGroup.markDirty();

            holder.target.dotGroup.setVisible(false);
            holder.target.precisionGroup.setVisible(true);
        }

        if (holder.target.unitSystem == 1 && holder.target.precisionMode == 0 && !holder.target.alternateUnits) {
            holder.target.numberGrid.zOrder = 4;
            holder.target.numberGrid.markDirty();

            holder.target.imperialGrid.zOrder = 5;
            holder.target.imperialGrid.markDirty();

            holder.target.imperialSmallGrid.zOrder = 3;
            holder.target.imperialSmallGrid.markDirty();

            holder.target.imperialPrecisionGrid.zOrder = 2;
            holder.target.imperialPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.zOrder = 1;
            holder.target.imperialSmallPrecisionGrid.markDirty();

            holder.target.imperialGrid.setVisible(true);

            holder.target.dotGroup.zOrder = 1;
            holder.target.dotGroup.markDirty();

            holder.target.precisionGroup.zOrder = 2;
            holder.target.precisionGroup.markDirty();

            holder.target.dotGroup.setVisible(false);
            holder.target.precisionGroup.setVisible(true);
        }

        if (holder.target.unitSystem == 1 && holder.target.precisionMode != 0 && holder.target.alternateUnits) {
            holder.target.numberGrid.zOrder = 4;
            holder.target.numberGrid.markDirty();

            holder.target.imperialGrid.zOrder = 3;
            holder.target.imperialGrid.markDirty();

            holder.target.imperialSmallGrid.zOrder = 2;
            holder.target.imperialSmallGrid.markDirty();

            holder.target.imperialPrecisionGrid.zOrder = 1;
            holder.target.imperialPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.zOrder = 5;
            holder.target.imperialSmallPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.setVisible(true);

            holder.target.dotGroup.zOrder = 1;
            holder.target.dotGroup.markDirty();

            holder.target.precisionGroup.zOrder = 2;
            holder.target.precisionGroup.markDirty();

            holder.target.dotGroup.setVisible(false);
            holder.target.precisionGroup.setVisible(true);
        }

        if (holder.target.unitSystem == 1 && holder.target.precisionMode != 0 && !holder.target.alternateUnits) {
            holder.target.numberGrid.zOrder = 4;
            holder.target.numberGrid.markDirty();

            holder.target.imperialGrid.zOrder = 3;
            holder.target.imperialGrid.markDirty();

            holder.target.imperialSmallGrid.zOrder = 2;
            holder.target.imperialSmallGrid.markDirty();

            holder.target.imperialPrecisionGrid.zOrder = 5;
            holder.target.imperialPrecisionGrid.markDirty();

            holder.target.imperialSmallPrecisionGrid.zOrder = 1;
            holder.target.imperialSmallPrecisionGrid.markDirty();

            holder.target.imperialPrecisionGrid.setVisible(true);

            holder.target.dotGroup.zOrder = 1;
            holder.target.dotGroup.markDirty();

            holder.target.precisionGroup.zOrder = 2;
            holder.target.precisionGroup.markDirty();

            holder.target.dotGroup.setVisible(false);
            holder.target.precisionGroup.setVisible(true);
        }

        // The denominator follows precisionMode; mode 0 returns early and keeps the old text,
        // which is not displayed then because no grid holds the label.
        int mode = holder.target.precisionMode;
        PressableLabel postfix;
        String suffix;

        if (mode == 1) {
            postfix = holder.target.postfixPrecisionLabel;
            suffix = "/4th";
        }
        else if (mode == 2) {
            postfix = holder.target.postfixPrecisionLabel;
            suffix = "/8th";
        }
        else {
            if (mode != 3) {
                return;
            }

            postfix = holder.target.postfixPrecisionLabel;
            suffix = "/16th";
        }

        postfix.withLabel(suffix);
    }

    /**
     * Returns the screen to an empty metric entry with unit "m": digits go to the number field,
     * limits are off, there is no source value, and precisionMode is read from the stored
     * "Precision" setting. It neither calls refreshDisplay nor changes alternateUnits.
     */
    public void resetState() {
        this.unitSystem = 0;

        this.inputMode = 0;

        this.numberText = "";

        this.feetText = "";

        this.inchText = "";

        this.precisionText = "";

        this.numberLabel.withLabel("");

        this.feetLabel.withLabel("");

        this.inchLabel.withLabel("");

        this.precisionLabel.withLabel("");

        this.unitLabel = "m";

        this.postfixNumberLabel.withLabel("m");

        this.precisionMode = CalcUtil.getIntSetting("Precision");

        this.limitsEnabled = false;

        this.minValue = 0L;

        this.maxValue = 0L;

        this.hasSourceValue = false;
    }

    /**
     * Fills the entry from a length in millimetres and marks it as a source value, so onExit
     * converts it if the stored units change. The metric paths write through setInputText, which
     * uses the field chosen by inputMode and applies its length and min/max limits.
     */
    public void setValueFromSource(double value) {
        this.hasSourceValue = true;

        if (this.unitSystem == 0 && this.alternateUnits) {
            // With alternateUnits a metric number counts centimetres: 1234 mm becomes "123.4".
            double scaled = 0.1 * value;

            if (CalcUtil.equalsApprox(scaled, 0.0)) {
                this.numberText = "";
            }
            else {
                int whole = (int) scaled;

                // Whole values print without a decimal part, so 2000 mm gives "2"; other values
                // use Java's default double-to-string form, after which trailing zeros and a lone
                // trailing point are trimmed.
                this.numberText = CalcUtil.equalsApprox(scaled, whole) ? UiBuilders.appendInt("", whole) : "" + scaled;
            }

            this.setInputText(this.numberText = StringUtil.removeTrailingChar(this.numberText = StringUtil.trimTrailingZeros(this.numberText), "."));
        }

        if (this.unitSystem == 0 && !this.alternateUnits) {
            // A plain metric number counts metres: 1234 mm becomes "1.234".
            double scaled = 0.001 * value;

            if (CalcUtil.equalsApprox(scaled, 0.0)) {
                this.numberText = "";
            }
            else {
                int whole = (int) scaled;

                this.numberText = CalcUtil.equalsApprox(scaled, whole) ? UiBuilders.appendInt("", whole) : "" + scaled;
            }

            this.setInputText(this.numberText = StringUtil.removeTrailingChar(this.numberText = StringUtil.trimTrailingZeros(this.numberText), "."));
        }

        // In imperial, alternateUnits shows inches only, while the plain layout separates whole
        // feet.
        if (this.unitSystem == 1 && this.alternateUnits) {
            this.updateImperialDisplay(value, false);
        }

        if (this.unitSystem == 1 && !this.alternateUnits) {
            this.updateImperialDisplay(value, true);
        }

        this.refreshDisplay();
    }

    /**
     * Shows value as the metric number without any unit scaling and clears hasSourceValue, so
     * onExit leaves it unconverted. Formatting matches setValueFromSource, so 3.0 shows as "3",
     * and the text again goes through setInputText for the active field.
     */
    public void setManualValue(double value) {
        this.hasSourceValue = false;

        if (CalcUtil.equalsApprox(value, 0.0)) {
            this.numberText = "";
        }
        else {
            int whole = (int) value;

            this.numberText = CalcUtil.equalsApprox(value, whole) ? UiBuilders.appendInt("", whole) : "" + value;
        }

        this.setInputText(this.numberText = StringUtil.removeTrailingChar(this.numberText = StringUtil.trimTrailingZeros(this.numberText), "."));

        this.refreshDisplay();
    }

    /**
     * Switches the layout and keys for the new system, then moves the target field to that
     * system's default; the texts already entered are left as they were.
     */
    public void setUnitSystem(int units) {
        this.unitSystem = units;

        this.refreshDisplay();

        this.updateInputMode();
    }

    /**
     * Only the metric unit postfix changes; computeValue still treats the number as metres, or as
     * centimetres with alternateUnits, whatever this label says.
     */
    public void setUnitLabel(String label) {
        this.unitLabel = label;

        this.postfixNumberLabel.withLabel(label);
    }

    /**
     * Appends one character to the active field's text and lets setInputText apply that field's
     * limits; only one branch runs, because setInputText does not change inputMode.
     */
    public void appendInput(String digit) {
        if (this.inputMode == 0) {
            this.setInputText(this.numberText + digit);
        }

        if (this.inputMode == 1) {
            this.setInputText(this.feetText + digit);
        }

        if (this.inputMode == 2) {
            this.setInputText(this.inchText + digit);
        }

        if (this.inputMode == 3) {
            this.setInputText(this.precisionText + digit);
        }
    }

    // Returns the entered length in millimetres.
    public double computeValue() {
        double number = StringUtil.parseDoubleOrZero(this.numberText);

        // With alternateUnits the number is in centimetres; the factor 0.01 turns it into metres
        // before the multiplication by 1000 below, so 25 gives 250 mm.
        if (this.alternateUnits) {
            number *= 0.01;
        }

        int feet = StringUtil.parseIntOrZero(this.feetText);

        int inches = StringUtil.parseIntOrZero(this.inchText);

        int sixteenths = StringUtil.parseIntOrZero(this.precisionText);

        // The numerator is converted to sixteenths, multiplied by 4 for quarters and by 2 for
        // eighths; in mode 0 it is ignored even if precisionText holds digits.
        switch (this.precisionMode) {
            case 0:
                sixteenths = 0;
                break;
            case 1:
                sixteenths *= 4;
                break;
            case 2:
                sixteenths *= 2;
                break;
            case 3:
                sixteenths *= 1;
                break;
        }

        double result = 0.0;

        // Metric uses only the number text and imperial only the feet, inch and fraction texts;
        // parts that are not above zero add nothing.
        if (this.unitSystem == 0 && CalcUtil.greaterApprox(number, 0.0)) {
            result = 0.0 + number * 1000.0;
        }

        int units = this.unitSystem;

        if (units == 1 && feet > 0) {
            // One foot is 12 × 25.4 = 304.8 mm.
            result += feet * 12.0 * 25.4;
        }

        if (units == 1 && inches > 0) {
            result += inches * 25.4;
        }

        // 1.5875 mm is one sixteenth of an inch: 1 ft 3 in 3/8 gives 304.8 + 76.2 + 6 × 1.5875 =
        // 390.525 mm. updateImperialDisplay performs this in reverse, truncating to whole
        // sixteenths.
        return units == 1 && sixteenths > 0 ? result + sixteenths * 1.5875 : result;
    }

    /**
     * Chooses the default field for the unit system: the number in metric, feet in imperial, or
     * inches when imperial uses alternateUnits; any other unitSystem leaves inputMode untouched.
     */
    public void updateInputMode() {
        int units = this.unitSystem;

        if (units == 0) {
            this.inputMode = 0;
            return;
        }

        if (units == 1 && !this.alternateUnits) {
            this.inputMode = 1;
            return;
        }

        if (units == 1 && this.alternateUnits) {
            this.inputMode = 2;
        }
    }
}
