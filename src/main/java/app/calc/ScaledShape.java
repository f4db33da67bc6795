/*
 * Shrinks the bounds handed to child entities by a width and a height percentage, defaulting to
 * 10%.
 */
package app.calc;

public class ScaledShape extends Entity
{
	public float widthPercent;
	public float heightPercent;

	@Override
	public void setBoundsForChildren(float left, float top, float right, float bottom)
	{
		// With the default 10%, a right of 200 becomes 0.9 × 200 = 180. mapRange with factor 0.5
		// then derives the new left and top from the original and scaled extents.
		float scaledRight = (1.0f - widthPercent * 0.01f) * right;
		float scaledBottom = (1.0f - heightPercent * 0.01f) * bottom;

		super.setBoundsForChildren(app.util.UiBuilders.mapRange(right, scaledRight, 0.5f, left), app.util.UiBuilders.mapRange(bottom, scaledBottom, 0.5f, top), scaledRight, scaledBottom);
	}

	@Override
	public void reset()
	{
		super.reset();

		widthPercent = 10.0f;
		heightPercent = 10.0f;
	}
}
