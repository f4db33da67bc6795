/*
 * Draws one-pixel lines at its top edge, fading downward, with a line count that follows the
 * scroll offset of its ScrollLayer.
 */
package app.calc;

public class ScrollIndicator extends Entity {
	public ScrollLayer scroll;
	public int dotCount;

	@Override
	public void reset() {
		super.reset();
		this.dotCount = (int) CalcUtil.floorToLong(RenderView.getDevice().metrics.yPixelsPerMm * 1.0f);
		this.scroll = new ScrollLayer();
		this.scroll.scrollY = 0.0f;
	}

	@Override
	public void draw() {
		super.draw();
		this.dotCount = (int) CalcUtil.clampSymmetric(this.scroll.scrollY, (int) CalcUtil.floorToLong(RenderView.getDevice().metrics.yPixelsPerMm * 1.5f));
		for (int i = 0; i < this.dotCount; i++) {
			// Alpha drops by 255 / dotCount for each lower line; the loop only runs when dotCount
			// is above zero.
			drawQuad(this.x, (float) i + this.y, this.width, 1.0f, 0, 0, 0, 255 - (255 / this.dotCount) * i);
		}
	}
}
