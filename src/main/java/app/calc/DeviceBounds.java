/*
 * Float rectangle tied to a view; reset() fetches the current RenderView device and zeroes
 * position and size.
 */
package app.calc;

public class DeviceBounds extends ResettableBase {
    public float x;
    public float y;
    public float width;
    public float height;
    public RenderView device;

    @Override
    public void reset() {
        device = RenderView.getDevice();
        x = 0.0F;
        y = 0.0F;
        width = 0.0F;
        height = 0.0F;
    }
}
