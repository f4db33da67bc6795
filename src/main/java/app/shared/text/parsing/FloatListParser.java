package app.shared.text.parsing;

/**
 * Parses a comma separated list of numbers, such as "5, 90, 5", into floats.
 */
public class FloatListParser {
    public static float[] parse(String list) {
        String[] parts = list.split(",");
        float[] values = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            values[i] = Float.parseFloat(parts[i].trim());
        }
        return values;
    }
}
