/*
 * Easing animation that, on each update while it is not finished, adds one step from xSteps and
 * ySteps to the viewport's pan, choosing the step by the whole part of elapsed. The pan is saved
 * before each step so onStop can restore the value from before the latest step, while onFinish
 * sets the pan back to zero.
 */
package app.calc;

public class StepTracker extends EaseCurve {
    public float stepX;
    public float stepY;
    public float[] xSteps;
    public float[] ySteps;
    public float savedX;
    public float savedY;

    @Override
    public void update() {
        super.update();
        save();
        if (!finished) {
            int xIndex = (int) elapsed;
            int yIndex = (int) elapsed;
            float[] xArray = xSteps;
            // An index past the end uses the last step, so elapsed 7.6 with 5 steps uses index 4;
            // a negative index or an empty array adds nothing.
            if (xIndex >= xArray.length) xIndex = xArray.length - 1;
            if (xIndex >= 0 && xArray.length >= 1) {
                float[] yArray = ySteps;
                if (yIndex >= yArray.length) yIndex = yArray.length - 1;
                if (yIndex >= 0 && yArray.length >= 1) {
                    stepX = xArray[xIndex];
                    stepY = yArray[yIndex];
                    RenderView.getDevice().viewport.panX += stepX;
                    RenderView.getDevice().viewport.panY += stepY;
                }
            }
        }
    }

    @Override
    public void onStop() {
        RenderView.getDevice().viewport.panX = savedX;
        RenderView.getDevice().viewport.panY = savedY;
    }

    @Override
    public void reset() {
        super.reset();
        this.stepX = 0.0f;
        this.stepY = 0.0f;
        this.xSteps = null;
        this.ySteps = null;
        save();
    }

    @Override
    public void onFinish() {
        RenderView.getDevice().viewport.panX = 0.0f;
        RenderView.getDevice().viewport.panY = 0.0f;
    }

    public void save() {
        this.savedX = RenderView.getDevice().viewport.panX;
        this.savedY = RenderView.getDevice().viewport.panY;
    }
}
