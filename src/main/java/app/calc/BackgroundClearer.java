/*
 * Posted by RenderView after its first drawn frame to remove the view's background resource.
 */
package app.calc;

public class BackgroundClearer implements Runnable {
    public final RenderView view;

    public BackgroundClearer(ViewportScreen screen, RenderView view) {
        this.view = view;
    }

    @Override public void run() {
        view.setBackgroundResource(0);
    }
}
