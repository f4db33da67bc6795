package app.calc;

import java.util.Timer;

public class PowerSaver extends BasePage {

    public boolean continuous;
    public Timer timer;

    @Override
    public void onStart(){
        super.onStart();

        // A new Timer replaces the one of an earlier start. The first tick comes after 100 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        // Request a frame once a second while continuous is set
        timer.schedule(new RenderTask2(this), 100,1000);

    }

    @Override
    public void reset() {
        super.reset();

        // Set to false to avoid rendering when not moving
        continuous = false;
    }

    public void setContinuous(boolean isContinuous){

        this.continuous = isContinuous;

        // Render device
        if(isContinuous)
            app.setRenderMode(0);
        else
            app.setRenderMode(1);
        // Asks for one frame at once so the mode change shows without waiting for a timer tick.
        RenderView.getDevice().requestRender();

    }
}
