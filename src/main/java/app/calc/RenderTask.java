/*
 * Runnable that, while the viewport overlay exists, calls the subsystems' dispatchBack and then
 * asks the device to render; run throws NullPointerException if the stored owner is null.
 */
package app.calc;

import java.util.Objects;

public class RenderTask implements Runnable {
    public final DefaultPage owner;

    public RenderTask(DefaultPage task, DefaultPage deferredTask) {
        this.owner = deferredTask;
    }

    @Override
    public void run() {
        DefaultPage page = this.owner;
        Objects.requireNonNull(page);
        if (RenderView.getDevice().viewport.overlay == null) return;
        RenderView.getDevice().subsystems.dispatchBack();
        RenderView.getDevice().requestRender();
    }
}
