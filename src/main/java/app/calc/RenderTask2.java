package app.calc;

import java.util.TimerTask;

/**
 * Timer callback that asks for a frame only while the owner's powerSaving flag is set.
 */
public class RenderTask2 extends TimerTask {

    public final PowerSaver owner;

    public RenderTask2(PowerSaver owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // Render if moving
        if(owner.powerSaving) {
            owner.app.requestRender();
        }
    }
}
