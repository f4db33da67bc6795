/*
 * Mutable rectangle held as four float edges. reset() zeroes them, and set() assigns all four and
 * returns the same object for chaining.
 */
package app.calc;

public class FloatRect extends ResettableBase {
    public float left;
    public float top;
    public float right;
    public float bottom;

    @Override
    public void reset() {
        left = 0.0F;
        top = 0.0F;
        right = 0.0F;
        bottom = 0.0F;
    }

    public FloatRect set(float left, float top, float right, float bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        return this;
    }
}
