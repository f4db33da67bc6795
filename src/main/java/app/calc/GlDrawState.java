/*
 * Holds the data for one draw call; reset clears every reference except gl, sets bufferId to -1
 * and sets ready to true.
 */
package app.calc;

import java.nio.Buffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class GlDrawState extends ResettableBase {
   public Vector3 pivot;
   public float[] vertexData;
   public Vector3 scratch;
   public RgbaColor texture;
   public Material shader;
   public boolean ready;
   public int bufferId;
   public FloatBuffer vertexBuffer;
   public FloatBuffer normalBuffer;
   public Buffer dataBuffer;
   public GL10 gl;

   @Override
   public void reset() {
      this.pivot = null;
      this.vertexData = null;
      this.scratch = null;
      this.texture = null;
      this.shader = null;
      this.bufferId = -1;
      this.vertexBuffer = null;
      this.normalBuffer = null;
      this.dataBuffer = null;
      // ready ends up true right after the buffers are cleared, so it does not mean that buffers
      // exist.
      this.ready = true;
   }
}
