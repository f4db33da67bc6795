/*
 * Converts between ValueList, float and double arrays and joined strings; each method builds a new
 * array or string and leaves its input unchanged.
 */
package c.b.b.c;

import app.calc.StringUtil;
import app.calc.ValueList;

/**
 * Array helpers: float lists to arrays and back to the comma lists that GridLayout parses.
 */
public class a_2 {
    /** The floats of a list built with addFloat. */
    public static float[] c(ValueList list) {
        float[] values = new float[list.size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = list.getFloat(i);
        }
        return values;
    }

    /** The values joined by the separator, with none after the last. */
    public static String s(String separator, float[] values) {
        String[] texts = new String[values.length];
        for (int i = 0; i < values.length; i++) {
            // String.valueOf always writes a float with a decimal point, so 5 becomes "5.0".
            texts[i] = String.valueOf(values[i]);
        }
        return StringUtil.join(separator, texts);
    }

    /**
     * Narrows each double to float, which can lose precision; an empty input gives an empty array.
     */
    public static float[] h(double[] values) {
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = (float) values[i];
        }
        return result;
    }
}
