/*
 * Static one-line helpers with no shared state; each call builds and returns a new value or
 * object.
 */
package app.util;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.calc.GridLayout;
import app.calc.PressableLabel;

/**
 * Small builders shared by the screens: string concatenation, grids, pressable labels, the
 * linear mapping (a - b) * c + d and native-order float buffers.
 */
public class UiBuilders {
    public static String concat(String a, String b) {
        return a + b;
    }

    public static String concat(String a, int b) {
        // The int is written in decimal, so concat("Input", 3) gives "Input3".
        return a + b;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat(StringBuilder builder, String a, String b) {
        // The text is appended to the builder passed in, so the builder keeps it afterwards and a
        // second call repeats it.
        return builder.append(a).append(b).toString();
    }

    public static String concatInt(String a, int b) {
        return a + b;
    }

    public static String concatIndex(String a, int index) {
        return a + index;
    }

    public static String concatNumber(String a, int number, String b) {
        return a + number + b;
    }

    public static String appendInt(String a, int b) {
        return a + b;
    }

    public static String appendText(String a, String b) {
        return a + b;
    }

    public static String appendEntry(String a, String b, String c) {
        return a + b + c;
    }

    public static String appendAndBuild(StringBuilder builder, String a, String b) {
        // Same as the builder form of concat: the caller's builder grows with each call.
        return builder.append(a).append(b).toString();
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder(text);
    }

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    /** Grid cell keys: prefix, a, separator, b, as in "2-0". */
    public static String format(String prefix, int a, String separator, int b) {
        // With prefix "cell", a = 2, separator "-" and b = 0, the key is "cell2-0".
        return prefix + a + separator + b;
    }

    public static float scaleDifference(float a, float b, float c, float d) {
        // For example, (7 - 2) * 0.5 + 1 = 3.5.
        return (a - b) * c + d;
    }

    public static float mapRange(float a, float b, float c, float d) {
        // Moves a from a range starting at b onto one starting at d with scale c, so (15 - 10) * 2
        // + 100 = 110.
        return (a - b) * c + d;
    }

    public static GridLayout createGrid(String columnWidths, String rowHeights, boolean cellsVisible) {
        // The settings are applied in order on a new GridLayout: column widths, then row heights,
        // then cell visibility.
        return new GridLayout().setColumnWidths(columnWidths).setRowHeights(rowHeights).setCellsVisible(cellsVisible);
    }

    public static GridLayout newGrid(String columnWidths, String rowHeights, boolean cellsVisible) {
        return createGrid(columnWidths, rowHeights, cellsVisible);
    }

    public static PressableLabel createPressableLabel(boolean haptic) {
        return new PressableLabel().withHaptic(haptic);
    }

    public static PressableLabel newLabel(boolean haptic) {
        return createPressableLabel(haptic);
    }

    public static PressableLabel createPressable(boolean haptic) {
        return createPressableLabel(haptic);
    }

    public static FloatBuffer asFloatBuffer(ByteBuffer buffer) {
        // order() changes the given ByteBuffer itself; the float view shares its bytes and holds a
        // quarter as many elements, so 72 bytes give 18 floats.
        return buffer.order(ByteOrder.nativeOrder()).asFloatBuffer();
    }
}
