/*
 * Splits on commas and parses each trimmed part as a float.
 */
package app.shared.text.parsing;

/**
 * Parses a comma separated list of numbers, such as "5, 90, 5", into floats. An empty list
 * gives no numbers.
 */
public class FloatListParser {
    public static float[] parse(String list) {
        // A null list throws NullPointerException here.
        if (list.trim().isEmpty()) {
            return new float[0];
        }
        String[] parts = list.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // An empty or non-numeric part, as in "1,,2", throws NumberFormatException.
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }
}
