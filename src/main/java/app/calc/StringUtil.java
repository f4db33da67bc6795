/*
 * Static helpers for arrays, strings, number formatting, parsing, hit testing and profiling; none
 * of them reads instance state. beginProfile and endProfile bracket work on RenderView.profiler
 * and do nothing when it is null.
 */
package app.calc;

import app.util.UiBuilders;
import java.text.DecimalFormat;

public class StringUtil extends ResettableBase {
    /**
     * Returns a new array in reverse order and leaves the input as it was: [a, b, c] gives [c, b,
     * a].
     */
    public static Entity[] reverse(Entity[] original) {
        int len = original.length;
        Entity[] reversed = new Entity[len];

        for (int i = 0; i < len; i++) {
            reversed[len - 1 - i] = original[i];
        }

        return reversed;
    }

    public static void endProfile() {
        Profiler registry = RenderView.profiler;
        if (registry != null) {
            registry.pop();
            registry.recording = false;
        }
    }

    public static String randomString(int count) {
        // The alphabet holds 64 symbols. A count of zero or less gives an empty string.
        String alphabet = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789-_";
        String[] chars = splitChars(alphabet);
        int max = chars.length;
        String result = "";

        for (int i = 0; i < count; i++) {
            int idx = CalcUtil.randomInt(max);
            result = result + chars[idx];
        }

        return result;
    }

    public static String join(String separator, String[] items) {
        String result = "";

        // The separator goes before every item but the first. join(", ", [a, b, c]) gives a, b, c,
        // and an empty array gives an empty string.
        for (int i = 0; i < items.length; i++) {
            if (i != 0) {
                result = UiBuilders.concat(result, separator);
            }

            result = UiBuilders.builderOf(result).append(items[i]).toString();
        }

        return result;
    }

    public static String removeTrailingChar(String value, String c) {
        int length = value.length();

        // Only strings of two or more characters can lose their last character, and only if it
        // equals c. ("12.", ".") gives 12, but (".", ".") stays ".". A c longer than one character
        // never matches.
        if (length > 1) {
            String last = Character.toString(value.charAt(length - 1));
            if (last.equals(c)) {
                value = dropLast(value);
                return value;
            }
        }

        return value;
    }

    public static String trimTrailingZeros(String value) {
        int dotIndex = value.indexOf(".");

        // With no dot there is no fraction to trim, so 100 is kept as it is.
        if (dotIndex < 0) {
            return value;
        }

        // Drop zeros from the end until the first non-zero digit after the dot
        for (int i = value.length() - 1; i > dotIndex && charAt(value, i).equals("0"); --i) {
            value = dropLast(value);
        }

        // The dot itself remains: 1.500 gives 1.5 and 2.000 gives "2.", which
        // removeTrailingChar(value, ".") then turns into 2.
        return value;
    }

    public static String[] splitChars(String value) {
        String[] result = new String[value.length()];

        for (int i = 0; i < result.length; i++) {
            // Splits by UTF-16 char, so "ab" gives ["a", "b"].
            result[i] = Character.toString(value.charAt(i));
        }

        return result;
    }

    public static void beginProfile() {
        // Sets recording, raises depth, stores the start time and pushes a Frame root entry, which
        // endProfile later pops.
        Profiler registry = RenderView.profiler;
        if (registry != null) {
            registry.recording = true;
            registry.depth++;
            registry.startTime = registry.now();
            registry.push("Frame root");
        }
    }

    public static String formatDecimal(float value, int decimals) {
        // DecimalFormat rounds half-even and uses the default locale's symbols, so
        // formatDecimal(2.5f, 0) gives 2. Decimals above 4, or negative, fall through to five
        // places.
        if (decimals == 0) {
            return new DecimalFormat("0").format(value);
        }

        if (decimals == 1) {
            return new DecimalFormat("0.0").format(value);
        }

        if (decimals == 2) {
            return new DecimalFormat("0.00").format(value);
        }

        if (decimals == 3) {
            return new DecimalFormat("0.000").format(value);
        }

        if (decimals == 4) {
            return new DecimalFormat("0.0000").format(value);
        }

        return new DecimalFormat("0.00000").format(value);
    }

    public static String dropLast(String value) {
        int length = value.length();

        // An empty string returns an empty string instead of throwing.
        if (length > 0) {
            return value.substring(0, length - 1);
        }

        return "";
    }

    public static boolean contains(String value, String search) {
        if (value.contains(search)) {
            return true;
        }
        return false;
    }

    public static double parseDoubleOrZero(String value) {
        try {
            // Text that fails to parse gives 0.0. A null makes parseDouble throw
            // NullPointerException, which is not caught here.
            return Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0.0D;
        }
    }

    public static int parseIntOrZero(String value) {
        try {
            // Text such as 1.5, or null, gives 0, because Integer.parseInt reports both with
            // NumberFormatException.
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String charAt(String value, int index) {
        // An index outside the string throws StringIndexOutOfBoundsException.
        return Character.toString(value.charAt(index));
    }

    public static boolean hitTest(int x, int y, Entity node) {
        int left = (int) node.x;
        int top = (int) node.y;
        int width = (int) node.width;
        int height = (int) node.height;

        // Nodes drawn with a transform are tested against their transformed bounds
        if (node.applyTransform) {
            FloatRect rect = RenderView.getDevice().viewport.makeRect(
                    node.x,
                    node.y,
                    node.width,
                    node.height,
                    RenderView.getDevice().viewport.zoom,
                    RenderView.getDevice().viewport.panX,
                    RenderView.getDevice().viewport.panY
            );

            // The transformed rect supplies left and top, and its right and bottom are used as
            // width and height.
            left = (int) rect.left;
            top = (int) rect.top;
            width = (int) rect.right;
            height = (int) rect.bottom;
        }

        // Bounds are half-open and truncated to ints. A node at (10, 10) sized 20 × 20 contains
        // (29, 15) but not (30, 15).
        return x >= left && y >= top && x < left + width && y < top + height;
    }
}
