/*
 * Reverses a float array into a new array and leaves the input unchanged; an empty input gives an
 * empty array.
 */
package app.core.arrays.ops;

public class ArrayTools {
    /**
     * Returns a new array holding the values last to first.
     */
    public static float[] reversed(float[] values) {
        float[] result = new float[values.length];
        for (int i = 0; i < values.length; i++) {
            result[i] = values[values.length - 1 - i];
        }
        return result;
    }
}
