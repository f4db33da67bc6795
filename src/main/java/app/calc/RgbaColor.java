/*
 * Holds a color as four integer channels on a 0 to 255 scale and converts them to 0 to 1 floats.
 */
package app.calc;

/** Red/Green/Blue/Alpha color value */
public class RgbaColor extends ResettableBase {
    public int red;
    public int green;
    public int blue;
    public int alpha;

    public RgbaColor set(int r, int g, int b, int a) {
        this.red = r;
        this.green = g;
        this.blue = b;
        this.alpha = a;
        return this;
    }

    @Override
    public void reset() {
        this.red = 0;
        this.green = 0;
        this.blue = 0;
        // Reset leaves black with alpha at its maximum of 255.
        this.alpha = 255;
    }

    public float[] toFloats() {
        float[] rgba = new float[4];
        // Each channel is scaled by 1/255, so 255 becomes 1.0 and 128 about 0.502; a new array is
        // returned each call.
        float conv = (float) 1 / 255;
        rgba[0] = red * conv;
        rgba[1] = green * conv;
        rgba[2] = blue * conv;
        rgba[3] = alpha * conv;
        return rgba;
    }

    /** Return red, green, blue and alpha multiplied with the values */
    public float[] multiply(RgbaColor other) {
        float conv = (float) 1 / 255;
        float[] rgba = new float[4];
        // Channels are multiplied after both are scaled to 0 to 1, so 255 by 128 gives about
        // 0.502; neither color is changed.
        rgba[0] = red * conv * other.red * conv;
        rgba[1] = green * conv * other.green * conv;
        rgba[2] = blue * conv * other.blue * conv;
        rgba[3] = alpha * conv * other.alpha * conv;
        return rgba;
    }
}
