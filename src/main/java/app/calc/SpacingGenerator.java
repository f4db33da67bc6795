/*
 * Produces count values from start to end that crowd toward start, following 1 − √(1 − t²) for t =
 * i / (count − 1).
 */
package app.calc;

public class SpacingGenerator extends ResettableBase {
    @Override
    public void reset() {

    }

    public ValueList spacings(float start, float end, int count) {
        ValueList spacings = new ValueList();
        float range = end - start;
        float radius = 1;
        for (int i = 0; i < count; i++) {
            float ax = (float)i / (count - 1.0f);
            // E.g. start 0, end 10 and count 3 give 0, 1.34 and 10.
            float y = radius * (1 - CalcUtil.sqrt(CalcUtil.pow(radius, 2) - CalcUtil.pow(ax, 2)));
            float b = y * range;
            spacings.addFloat(b + start);
        }
        return spacings;
    }
}
