/*
 * Lifecycle hook base: reset binds app to whatever RenderView.getDevice returns, and every other
 * hook is empty, so a subclass overrides only the ones it needs.
 */
package app.calc;

/**
 * Base of the device subsystems that RenderView builds in setApp. CompositeScreen fans the
 * lifecycle calls out to each of them; every hook is a no-op here.
 */
public class BasePage extends ResettableBase {
    /**
     * The device this subsystem belongs to, taken when it is built (setApp sets it first).
     */
    public RenderView app;

    @Override
    public void reset() {
        // A subclass that overrides reset keeps this binding only if it calls super.reset().
        this.app = RenderView.getDevice();
    }

    /** The activity started. */
    public void onStart() {
    }

    public void onShow() {
    }

    public void resume() {
    }

    public void pause() {
    }

    /** The activity is destroyed. */
    public void release() {
    }

    /** The surface changed size. */
    public void onResize() {
    }
}
