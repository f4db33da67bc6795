/*
 * Builds a unit square as two triangles in a direct float buffer, centred on the origin in the z =
 * 0 plane. It also builds four axis-aligned direction vectors, each with a last component of 0.
 */
package app.calc;

import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class QuadMesh extends ResettableBase {

   public Entity owner;

   public RenderView device;
   public GL10 gl;
   public GL11 gl11;
   public FloatBuffer vertexBuffer;

   public float[] upNormal;
   public float[] downNormal;
   public float[] rightNormal;
   public float[] leftNormal;

   @Override
   public void reset() {
      // Six vertices of three coordinates each form two triangles: (-0.5,-0.5), (0.5,-0.5),
      // (-0.5,0.5) and (0.5,-0.5), (0.5,0.5), (-0.5,0.5).
      double[] verts = {
         -0.5, -0.5, 0.0,
          0.5, -0.5, 0.0,
         -0.5,  0.5, 0.0,
          0.5, -0.5, 0.0,
          0.5,  0.5, 0.0,
         -0.5,  0.5, 0.0
      };

      downNormal = new float[4];
      downNormal[0] = 0.0f;
      downNormal[1] = -1.0f;
      downNormal[2] = 0.0f;
      downNormal[3] = 0.0f;

      upNormal = new float[4];
      upNormal[0] = 0.0f;
      upNormal[1] = 1.0f;
      upNormal[2] = 0.0f;
      upNormal[3] = 0.0f;

      rightNormal = new float[4];
      rightNormal[0] = 1.0f;
      rightNormal[1] = 0.0f;
      rightNormal[2] = 0.0f;
      rightNormal[3] = 0.0f;

      leftNormal = new float[4];
      leftNormal[0] = -1.0f;
      leftNormal[1] = 0.0f;
      leftNormal[2] = 0.0f;
      leftNormal[3] = 0.0f;

      float[] vertexData = c.b.b.c.a_2.h(verts);
      // Allocates four bytes per float of the converted array. The buffer is rewound after put so
      // readers start at the first vertex.
      ByteBuffer bb = ByteBuffer.allocateDirect(vertexData.length * 4);
      vertexBuffer = app.util.UiBuilders.asFloatBuffer(bb);
      vertexBuffer.put(vertexData);
      vertexBuffer.position(0);
   }
}
