/*
 * Extracts the six clipping planes of the current OpenGL ES view. reset allocates a four-float
 * array per plane; extractPlanes reads the projection and modelview matrices from the device's GL
 * context, multiplies them, builds each plane from sums and differences of the product's rows and
 * normalises it. reset must run before extractPlanes, which writes into the existing arrays.
 */
package app.calc;

import javax.microedition.khronos.opengles.GL11;

public class FrustumPlanes extends ResettableBase {
	public float[] left;
	public float[] right;
	public float[] bottom;
	public float[] top;
	public float[] near;
	public float[] far;

	public void extractPlanes() {
		GL11 aGL = (GL11) RenderView.getDevice().gl;
		// glGetFloatv fills each array in OpenGL's column-major order, element index column × 4 +
		// row.
		float[] projection = new float[16];
		aGL.glGetFloatv(GL11.GL_PROJECTION_MATRIX, projection, 0);
		GL11 aGL2 = (GL11) RenderView.getDevice().gl;
		float[] modelview = new float[16];
		aGL2.glGetFloatv(GL11.GL_MODELVIEW_MATRIX, modelview, 0);
		float[] clip = new float[16];
		// clip[c*4 + r] is the sum over k of modelview[c*4 + k] × projection[k*4 + r], which is
		// projection × modelview in the same column-major layout, so clip maps object coordinates
		// straight to clip space.
		clip[0] = modelview[0] * projection[0] + modelview[1] * projection[4] + modelview[2] * projection[8] + modelview[3] * projection[12];
		clip[1] = modelview[0] * projection[1] + modelview[1] * projection[5] + modelview[2] * projection[9] + modelview[3] * projection[13];
		clip[2] = modelview[0] * projection[2] + modelview[1] * projection[6] + modelview[2] * projection[10] + modelview[3] * projection[14];
		clip[3] = modelview[0] * projection[3] + modelview[1] * projection[7] + modelview[2] * projection[11] + modelview[3] * projection[15];
		clip[4] = modelview[4] * projection[0] + modelview[5] * projection[4] + modelview[6] * projection[8] + modelview[7] * projection[12];
		clip[5] = modelview[4] * projection[1] + modelview[5] * projection[5] + modelview[6] * projection[9] + modelview[7] * projection[13];
		clip[6] = modelview[4] * projection[2] + modelview[5] * projection[6] + modelview[6] * projection[10] + modelview[7] * projection[14];
		clip[7] = modelview[4] * projection[3] + modelview[5] * projection[7] + modelview[6] * projection[11] + modelview[7] * projection[15];
		clip[8] = modelview[8] * projection[0] + modelview[9] * projection[4] + modelview[10] * projection[8] + modelview[11] * projection[12];
		clip[9] = modelview[8] * projection[1] + modelview[9] * projection[5] + modelview[10] * projection[9] + modelview[11] * projection[13];
		clip[10] = modelview[8] * projection[2] + modelview[9] * projection[6] + modelview[10] * projection[10] + modelview[11] * projection[14];
		clip[11] = modelview[8] * projection[3] + modelview[9] * projection[7] + modelview[10] * projection[11] + modelview[11] * projection[15];
		clip[12] = modelview[12] * projection[0] + modelview[13] * projection[4] + modelview[14] * projection[8] + modelview[15] * projection[12];
		clip[13] = modelview[12] * projection[1] + modelview[13] * projection[5] + modelview[14] * projection[9] + modelview[15] * projection[13];
		clip[14] = modelview[12] * projection[2] + modelview[13] * projection[6] + modelview[14] * projection[10] + modelview[15] * projection[14];
		clip[15] = modelview[12] * projection[3] + modelview[13] * projection[7] + modelview[14] * projection[11] + modelview[15] * projection[15];
		// Row r of clip is elements r, r+4, r+8, r+12; each plane is row 3 plus or minus row 0
		// (x), row 1 (y) or row 2 (z), giving (a, b, c, d) with a·x + b·y + c·z + d ≥ 0 for points
		// on the inner side.
		float[] aFp = right;
		aFp[0] = clip[3] - clip[0];
		aFp[1] = clip[7] - clip[4];
		aFp[2] = clip[11] - clip[8];
		aFp[3] = clip[15] - clip[12];
		aFp = left;
		aFp[0] = clip[3] + clip[0];
		aFp[1] = clip[7] + clip[4];
		aFp[2] = clip[11] + clip[8];
		aFp[3] = clip[15] + clip[12];
		aFp = bottom;
		aFp[0] = clip[3] + clip[1];
		aFp[1] = clip[7] + clip[5];
		aFp[2] = clip[11] + clip[9];
		aFp[3] = clip[15] + clip[13];
		aFp = top;
		aFp[0] = clip[3] - clip[1];
		aFp[1] = clip[7] - clip[5];
		aFp[2] = clip[11] - clip[9];
		aFp[3] = clip[15] - clip[13];
		aFp = far;
		aFp[0] = clip[3] - clip[2];
		aFp[1] = clip[7] - clip[6];
		aFp[2] = clip[11] - clip[10];
		aFp[3] = clip[15] - clip[14];
		aFp = near;
		aFp[0] = clip[3] + clip[2];
		aFp[1] = clip[7] + clip[6];
		aFp[2] = clip[11] + clip[10];
		aFp[3] = clip[15] + clip[14];
		normalizePlane(left);
		normalizePlane(right);
		normalizePlane(bottom);
		normalizePlane(top);
		normalizePlane(near);
		normalizePlane(far);
	}

	@Override
	public void reset() {
		left = new float[4];
		right = new float[4];
		bottom = new float[4];
		top = new float[4];
		near = new float[4];
		far = new float[4];
	}

	/**
	 * Dividing all four terms by the normal's length makes (a, b, c) a unit vector and d a true
	 * distance: (0, 0, 2, 4) becomes (0, 0, 1, 2). A zero normal yields infinities or NaN rather
	 * than an exception, since the math is in float.
	 */
	public void normalizePlane(float[] plane) {
		float aMagnitude = CalcUtil.sqrt((plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]));
		plane[0] /= aMagnitude;
		plane[1] /= aMagnitude;
		plane[2] /= aMagnitude;
		plane[3] /= aMagnitude;
	}
}
