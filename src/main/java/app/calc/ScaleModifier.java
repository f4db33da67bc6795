/*
 * Eases the viewport's opacity by multiplying it by a table entry chosen from the whole part of
 * elapsed, and puts the opacity back to 1 when the curve finishes or stops.
 */
package app.calc;

public class ScaleModifier extends EaseCurve {
	public float[] table;
	public float scale;

	@Override
	public void reset() {
		super.reset();
		this.scale = 1.0f;
		this.table = null;
		final float current = RenderView.getDevice().viewport.opacity;
	}

	@Override
	public void update() {
		final float current = RenderView.getDevice().viewport.opacity;
		super.update();
		if(!finished) {
			int position = (int) elapsed;
			float table[] = this.table;
			int count = table.length;
			// Indexes past the end clamp to the last entry, so elapsed 5.7 with a 3-entry table
			// uses table[2].
			if(position >= count) {position = count - 1;}
			if(position >= 0 && count >= 1) {
				this.scale = table[position];
				RenderView.getDevice().viewport.opacity *= this.scale;
			}
		}
	}
	
	@Override
	public void onFinish() {
		RenderView.getDevice().viewport.opacity = 1.0f;
	}

	@Override
	public void onStop() {
		RenderView.getDevice().viewport.opacity = 1.0f;
	}
}
