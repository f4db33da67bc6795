package app.calc;

import android.opengl.GLSurfaceView;

import java.util.Timer;

public class PowerSaver extends BasePage {

    public boolean powerSaving;
    public Timer timer;

    @Override
    public void onStart(){
        super.onStart();

        // A new Timer replaces the one of an earlier start. The first tick comes after 100 ms.
        if (timer != null) {
            timer.cancel();
        }
        timer = new Timer();

        // Request a frame once a second while power saving is on
        timer.schedule(new RenderTask2(this), 100,1000);

    }

    @Override
    public void reset() {
        super.reset();

        // Power saving starts off, so frames are drawn continuously
        powerSaving = false;
    }

    public void setPowerSaving(boolean enabled){

        this.powerSaving = enabled;

        // Render device
        if(enabled)
            app.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
        else
            app.setRenderMode(GLSurfaceView.RENDERMODE_CONTINUOUSLY);
        // Asks for one frame at once so the mode change shows without waiting for a timer tick.
        RenderView.getDevice().requestRender();

    }
}
