/*
 * Entity that, when visible, not pending a refresh and of non-zero size, applies its transform,
 * outlines itself with borderColor's four ints if it has a mesh and a border, then updates
 * children and draws its glow.
 */
package app.calc;

public class MeshRenderer extends Entity {
	public boolean pendingRefresh;
	public boolean hasMesh;

	@Override
	public void reset() {
		super.reset();
		pendingRefresh = false;
		hasMesh = false;
	}

	@Override
	public void draw() {
		if(needsFlush) {
			RenderView.getDevice().exitApp();
		}
		cleanupAnimations();
		if(!pendingRefresh && visible && width != 0.0f && height != 0.0f) {
			applyTransform();
			if(hasMesh) {
				ValueList border = borderColor;
				if(border != null) {
					drawOutline(x, y, width, height, border.getInt(0), borderColor.getInt(1), borderColor.getInt(2), borderColor.getInt(3));
				}
			}
			updateChildren();
			drawGlow();
		}
	}
}
