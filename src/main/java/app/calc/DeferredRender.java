/*
 * Runnable that checks it holds a screen and, when the device viewport has an overlay, requests a
 * fresh render from the device.
 */
package app.calc;

import java.util.Objects;

public class DeferredRender implements Runnable {
	public final SimpleScreen screen;

	@Override
	public void run() {
		// Throws NullPointerException at run time if the constructor was given a null screen.
		Objects.requireNonNull(screen);
		if(RenderView.getDevice().viewport.overlay != null) {
			Objects.requireNonNull(RenderView.getDevice().subsystems);
			Entity[] nodes = StringUtil.reverse(RenderView.getDevice().viewport.overlay.getDescendantsAlt());
			int len = nodes.length;
			for(int i = 0; i < len && !nodes[i].isInteractive(); ++i) {
			}
			RenderView.getDevice().requestRender();
		}
	}

	public DeferredRender(SimpleScreen owner, SimpleScreen fullScreenAdScreen) {
		screen = fullScreenAdScreen;
	}
}
