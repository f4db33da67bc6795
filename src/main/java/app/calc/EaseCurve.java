/*
 * Animation timing and easing state. Each curve method builds count samples by shaping a progress
 * value y (linear, circular or sine) and passing it with start and end to
 * UiBuilders.scaleDifference. The bounce variants blend an eased curve into the linear one.
 * update() measures time from its first call against durationMs and, once finished, empties the
 * objects bag.
 */
package app.calc;

import app.core.arrays.ops.ArrayTools;
import app.util.UiBuilders;

public class EaseCurve extends ResettableBase {
    public boolean finished;
    public boolean halfway;
    public float elapsed;
    public int durationMs;
    public PropertyBag objects;
    public long startTime;

    /**
     * The blend is written into the linear array in place and returned; both arrays have count
     * entries, so the indexes match.
     */
    public float[] accelerateBounceCurve(float start, float end, int count) {
        float[] ease = accelerateCurve(start, end, count);
        float[] linear = linearCurve(start, end, count);

        for (int i = 0; i < ease.length; i++) {
            linear[i] = UiBuilders.scaleDifference(ease[i], linear[i], 2f, linear[i]);
        }

        return linear;
    }

    public float[] accelerateOldCurve(float start, float end, int count) {
        float[] curve = new float[count];

        for (int i = 0; i < curve.length; i++) {
            // t = 1.5·i/count stays below 1.5, and y = 1 − sin(t) falls from 1. Reversing makes y
            // rise from near 0, slowly at first. count must be at least 1, because both ends are
            // then overwritten.
            float t = i / (count / 1.5f);
            float y = 1f - CalcUtil.sin(t);
            curve[i] = UiBuilders.scaleDifference(end, start, y, start);
        }

        curve = ArrayTools.reversed(curve);
        curve[0] = start;
        curve[curve.length - 1] = end;
        return curve;
    }

    public float[] decelerateBounceCurve(float start, float end, int count) {
        float[] ease = decelerateCurve(start, end, count);
        float[] linear = linearCurve(start, end, count);

        for (int i = 0; i < ease.length; i++) {
            linear[i] = UiBuilders.scaleDifference(ease[i], linear[i], 2f, linear[i]);
        }

        return linear;
    }

    /**
     * Every value in the bag must be an Entity, or the cast throws. Each entry is handed its key
     * through onHoverEnter and then removed.
     */
    public void clearObjects() {
        ValueList keys = objects.getKeys();

        for (int i = 0; i < keys.size(); i++) {
            String key = keys.getString(i);
            Entity object = (Entity) objects.get(key);
            object.onHoverEnter(key);
            objects.values.remove(key);
        }
    }

    public void update() {
        if (startTime == 0L) {
            startTime = System.currentTimeMillis();
        }

        elapsed = (float) (System.currentTimeMillis() - startTime);

        // The first time the duration is reached, hold just short of the end; clear on the next update.
        if (!finished && elapsed >= durationMs) {
            // With durationMs 200 and an update at 250, elapsed is held at 199 and halfway is set.
            // The next update clears the objects.
            if (halfway) {
                clearObjects();
                finished = true;
            } else {
                elapsed = durationMs - 1;
                halfway = true;
            }
        }

        if (finished) {
            return;
        }
    }

    @Override
    public void reset() {
        finished = false;
        halfway = false;
        elapsed = 0.0F;
        durationMs = 0;
        objects = new PropertyBag();
        // A zero startTime makes the next update() take the current time as its start, so timing
        // restarts after reset().
        startTime = 0L;
    }

    public void onFinish() { }

    public float[] accelerateCurve(float start, float end, int count) {
        float[] curve = new float[count];

        for (int i = 0; i < curve.length; i++) {
            // With t = i/(count − 1), y = 1 − sqrt(1 − t²). For count 5, t = 0.5 gives y ≈ 0.134
            // and t = 1 gives 1, so the curve starts slowly.
            float x = CalcUtil.pow(1f, 2f) - CalcUtil.pow(i / (count - 1f), 2f);
            float y = 1f - CalcUtil.sqrt(x);
            curve[i] = UiBuilders.scaleDifference(end, start, y, start);
        }

        return curve;
    }

    /**
     * Same sine shape as accelerateOldCurve without reversing; the ends are pinned because sin(1.5)
     * stays just below 1.
     */
    public float[] decelerateOldCurve(float start, float end, int count) {
        float[] curve = new float[count];

        for (int i = 0; i < curve.length; i++) {
            float t = i / (count / 1.5f);
            float y = CalcUtil.sin(t);
            curve[i] = UiBuilders.scaleDifference(end, start, y, start);
        }

        curve[0] = start;
        curve[curve.length - 1] = end;
        return curve;
    }

    public float[] decelerateCurve(float start, float end, int count) {
        float[] curve = new float[count];

        for (int i = 0; i < curve.length; i++) {
            // Here y = sqrt(1 − t²) falls from 1 to 0. Reversed, for count 5, it reads about 0,
            // 0.661, 0.866, 0.968, 1: fast at first, slow at the end.
            float x = CalcUtil.pow(1f, 2f) - CalcUtil.pow(i / (count - 1f), 2f);
            float y = CalcUtil.sqrt(x);
            curve[i] = UiBuilders.scaleDifference(end, start, y, start);
        }

        return ArrayTools.reversed(curve);
    }

    public float[] linearCurve(float start, float end, int count) {
        float[] curve = new float[count];

        for (int i = 0; i < curve.length; i++) {
            // For count 5, y is 0, 0.25, 0.5, 0.75, 1.
            float y = i * (1f / (count - 1));
            curve[i] = UiBuilders.scaleDifference(end, start, y, start);
        }

        return curve;
    }

    public void onStop() { }
}
