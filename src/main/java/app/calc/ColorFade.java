/*
 * Colour-fade state. reset() creates fresh current and target colours, puts the current at (125,
 * 125, 125, 255) and the target at (0, 255, 0, 255), and sets speed 0.01, step 0.1 and progress 0.
 */
package app.calc;

public class ColorFade extends ResettableBase {
    public RgbaColor currentColor;
    public RgbaColor targetColor;
    public float fadeSpeed;
    public float fadeStep;
    public float progress;

    @Override
    public void reset() {
        // Both colours must exist before setColor runs, because it writes into currentColor.
        currentColor = new RgbaColor();
        targetColor = new RgbaColor();
        setColor(125f, 125f, 125f, 255f);
        targetColor.set((int) 0.0F, (int) 255.0F, (int) 0.0F, (int) 255.0F);
        int targetRed = targetColor.red;
        fadeSpeed = 0.01f;
        fadeStep = 0.1f;
        progress = 0.0f;
    }

    public void setColor(float red, float green, float blue, float alpha) {
        // Each float channel is truncated by the int cast, so 125.9 becomes 125.
        this.currentColor.set((int) red, (int) green, (int) blue, (int) alpha);
        RgbaColor color = this.currentColor;
        int currentRed = color.red;
        int currentGreen = color.green;
        int currentBlue = color.blue;
        int currentAlpha = color.alpha;
    }
}
