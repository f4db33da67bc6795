package app.calc;

import javax.microedition.khronos.opengles.GL11;

/**
 * Six view-frustum planes, each stored as four floats (a, b, c, d) for the plane a*x + b*y + c*z +
 * d = 0. reset() must run before extractPlanes, because extractPlanes writes into these arrays and
 * does not allocate them.
 */
public class FrustumPlanes extends ResettableBase {
	public float[] left;
	public float[] right;
	public float[] bottom;
	public float[] top;
	public float[] near;
	public float[] far;

	/**
	 * Reads both matrices from the current GL context. It must run on the GL thread after they are
	 * set for the frame.
	 */
	public void extractPlanes() {
		GL11 aGL = (GL11) RenderView.getDevice().gl;
		float[] aProjection = new float[16];
		aGL.glGetFloatv(2983, aProjection, 0);
		GL11 aGL2 = (GL11) RenderView.getDevice().gl;
		float[] aModelview = new float[16];
		aGL2.glGetFloatv(2982, aModelview, 0);
		// clip is the projection matrix times the modelview matrix, both in OpenGL's column-major
		// order. So clip[3], clip[7], clip[11] and clip[15] form its fourth row.
		float[] clip = new float[16];
		clip[0] = aModelview[0] * aProjection[0] + aModelview[1] * aProjection[4] + aModelview[2] * aProjection[8] + aModelview[3] * aProjection[12];
		clip[1] = aModelview[0] * aProjection[1] + aModelview[1] * aProjection[5] + aModelview[2] * aProjection[9] + aModelview[3] * aProjection[13];
		clip[2] = aModelview[0] * aProjection[2] + aModelview[1] * aProjection[6] + aModelview[2] * aProjection[10] + aModelview[3] * aProjection[14];
		clip[3] = aModelview[0] * aProjection[3] + aModelview[1] * aProjection[7] + aModelview[2] * aProjection[11] + aModelview[3] * aProjection[15];
		clip[4] = aModelview[4] * aProjection[0] + aModelview[5] * aProjection[4] + aModelview[6] * aProjection[8] + aModelview[7] * aProjection[12];
		clip[5] = aModelview[4] * aProjection[1] + aModelview[5] * aProjection[5] + aModelview[6] * aProjection[9] + aModelview[7] * aProjection[13];
		clip[6] = aModelview[4] * aProjection[2] + aModelview[5] * aProjection[6] + aModelview[6] * aProjection[10] + aModelview[7] * aProjection[14];
		clip[7] = aModelview[4] * aProjection[3] + aModelview[5] * aProjection[7] + aModelview[6] * aProjection[11] + aModelview[7] * aProjection[15];
		clip[8] = aModelview[8] * aProjection[0] + aModelview[9] * aProjection[4] + aModelview[10] * aProjection[8] + aModelview[11] * aProjection[12];
		clip[9] = aModelview[8] * aProjection[1] + aModelview[9] * aProjection[5] + aModelview[10] * aProjection[9] + aModelview[11] * aProjection[13];
		clip[10] = aModelview[8] * aProjection[2] + aModelview[9] * aProjection[6] + aModelview[10] * aProjection[10] + aModelview[11] * aProjection[14];
		clip[11] = aModelview[8] * aProjection[3] + aModelview[9] * aProjection[7] + aModelview[10] * aProjection[11] + aModelview[11] * aProjection[15];
		clip[12] = aModelview[12] * aProjection[0] + aModelview[13] * aProjection[4] + aModelview[14] * aProjection[8] + aModelview[15] * aProjection[12];
		clip[13] = aModelview[12] * aProjection[1] + aModelview[13] * aProjection[5] + aModelview[14] * aProjection[9] + aModelview[15] * aProjection[13];
		clip[14] = aModelview[12] * aProjection[2] + aModelview[13] * aProjection[6] + aModelview[14] * aProjection[10] + aModelview[15] * aProjection[14];
		clip[15] = aModelview[12] * aProjection[3] + aModelview[13] * aProjection[7] + aModelview[14] * aProjection[11] + aModelview[15] * aProjection[15];
		// Each plane is that fourth row plus or minus one of the first three rows. The same
		// pattern repeats for the five planes below.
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
		// Normalizing makes d a true distance, so signed point-to-plane distances can be compared
		// against radii.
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
	 * Divides all four terms by the length of (a, b, c): (0, 3, 4, 10) becomes (0, 0.6, 0.8, 2). A
	 * zero-length normal yields NaN or infinite values.
	 */
	public void normalizePlane(float[] plane) {
		float aMagnitude = CalcUtil.sqrt((plane[0] * plane[0] + plane[1] * plane[1] + plane[2] * plane[2]));
		plane[0] /= aMagnitude;
		plane[1] /= aMagnitude;
		plane[2] /= aMagnitude;
		plane[3] /= aMagnitude;
	}
}
