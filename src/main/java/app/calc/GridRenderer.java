/*
 * Builds OpenGL ES 1.x line buffers for a fine and a coarse ground grid and for three axis
 * segments, and draws a grid buffer in a given color. reset sets the sizes and colors and
 * buildBuffers reads them, so buildBuffers must run after reset. The gl field must be set before
 * drawGrid is called.
 */
package app.calc;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GridRenderer extends ResettableBase
{
	public GL10 gl;

	public float gridStep;
	public float gridSpan;
	public float gridSize;

	public RgbaColor fillColor;
	public RgbaColor lineColor;
	public RgbaColor redColor;
	public RgbaColor greenColor;
	public RgbaColor blueColor;

	public FloatBuffer gridBufferA;
	public FloatBuffer gridBufferB;
	public FloatBuffer xAxisBuffer;
	public FloatBuffer yAxisBuffer;
	public FloatBuffer zAxisBuffer;

	public boolean enabled;

	public GridRenderer buildBuffers()
	{
		// With the default values, the fine grid has lines every 1 unit and the coarse grid has
		// lines every 10 units, both across a span of 200.
		gridBufferA = (FloatBuffer)createGridBuffer(gridSize, gridStep);
		gridBufferB = (FloatBuffer)createGridBuffer(gridSize, gridSpan);

		// Each axis buffer holds 24 bytes, which is six floats: two vertices forming one line
		// segment.
		xAxisBuffer = app.util.UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(24));
		// The X and Z axes sit at a height of 0.01, above the grid lines' height of 0.001.
		xAxisBuffer.put(new float[] {
				-gridSize / 2.0f,  0.01f,  0.0f,
				 gridSize / 2.0f,  0.01f,  0.0f
		});
		// Rewinding to position 0 matters because drawing reads from the current position.
		// drawGrid also counts vertices from remaining(), so it would draw none if the buffer were
		// left unrewound.
		xAxisBuffer.position(0);

		yAxisBuffer = app.util.UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(24));
		yAxisBuffer.put(new float[] {
				 0.0f,  -gridSize / 2.0f,  0.0f,
				 0.0f,   gridSize / 2.0f,  0.0f,
		});
		yAxisBuffer.position(0);

		zAxisBuffer = app.util.UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(24));
		zAxisBuffer.put(new float[] {
				 0.0f,  0.01f,  -gridSize / 2.0f,
				 0.0f,  0.01f,   gridSize / 2.0f,
		});
		zAxisBuffer.position(0);

		return this;
	}

	public Object createGridBuffer(float gridSize, float gridStep)
	{
		float start = gridSize * -0.5f;
		float end = gridSize * 0.5f;

		ValueList gridList = new ValueList();
		float i = start;

		// The step must be positive, or this loop never ends. Because the step is added again on
		// each pass, a step that floats can't represent exactly may skip the final line at the
		// end.
		while (i <= end)
		{
			// Each pass adds two lines in the XZ plane: one parallel to X at z = i and one
			// parallel to Z at x = i. That is four vertices, or 12 floats. With size 200 and step
			// 1 this makes 201 passes, 804 vertices and 2412 floats.
			gridList.addFloat(start);
			gridList.addFloat(0.001f);
			gridList.addFloat(i);

			gridList.addFloat(end);
			gridList.addFloat(0.001f);
			gridList.addFloat(i);

			gridList.addFloat(i);
			gridList.addFloat(0.001f);
			gridList.addFloat(start);

			gridList.addFloat(i);
			gridList.addFloat(0.001f);
			gridList.addFloat(end);
			i += gridStep;
		}

		float[] arrayForm = c.b.b.c.a_2.c(gridList);

		// Four bytes per float, in the device's native byte order, in a direct buffer, which is
		// what glVertexPointer reads.
		FloatBuffer buffer = ByteBuffer.allocateDirect(4 * arrayForm.length).
	    	order(ByteOrder.nativeOrder()).
	    	asFloatBuffer();
		buffer.put(arrayForm);
		buffer.position(0);
		return buffer;
	}

	@Override
	public void reset()
	{
		gridStep = 1.0f;
		gridSpan = 10.0f;
		gridSize = 200.0f;

		RgbaColor fill = new RgbaColor();
		// Channels are 0–255, so this alpha of 50 becomes about 0.196 once drawGrid scales it.
		fill.set(50, 50, 50, 50);
		fillColor = fill;

		RgbaColor line = new RgbaColor();
		line.set(50, 50, 50, 25);
		lineColor = line;

		RgbaColor red = new RgbaColor();
		red.set(128, 0, 0, 255);
		redColor = red;

		RgbaColor green = new RgbaColor();
		green.set(0, 128, 0, 255);
		greenColor = green;

		RgbaColor blue = new RgbaColor();
		blue.set(0, 0, 128, 255);
		blueColor = blue;

		enabled = false;
	}

	public void drawGrid(Object gridBuffer, RgbaColor gridColor, boolean rotate)
	{
		gl.glPushMatrix();
		if (rotate)
		{
			// Rotating 90° about X moves the grid from the XZ plane into the XY plane. The
			// push/pop pair keeps this rotation local to this call.
			gl.glRotatef(90.0f, 1.0f, 0.0f, 0.0f);
		}

		gl.glLineWidth(1.6f);
		gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glEnable(GL10.GL_COLOR_MATERIAL);
		
		// The factor 0.003921569 is 1/255, which maps the 0–255 channels into GL's 0–1 range.
		gl.glColor4f(0.003921569f * (float)gridColor.red, 0.003921569f * (float)gridColor.green, 0.003921569f * gridColor.blue,  0.003921569f * gridColor.alpha);

		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);

		gl.glVertexPointer(3, GL10.GL_FLOAT, 0, (FloatBuffer)gridBuffer);
		gl.glDrawArrays(GL10.GL_LINES, 0, ((FloatBuffer)gridBuffer).remaining() / 3);

		// Afterwards the color is always white, the normal array is enabled and color material is
		// disabled, whatever the state was before the call.
		gl.glColor4f(1.0f, 1.0f, 1.0f, 1.0f);
		gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
		gl.glDisable(GL10.GL_COLOR_MATERIAL);
		gl.glPopMatrix();
	}
}
