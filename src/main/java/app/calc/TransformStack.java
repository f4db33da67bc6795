/*
 * On reset, builds three direct float buffers and rewinds each to position 0, so a renderer can
 * read them from the start with no further setup.
 */
package app.calc;

import app.util.UiBuilders;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

/**
 * The unit quad that SceneRenderer.drawModel draws for every UI rectangle: the two triangles of
 * QuadMesh (x and y from -0.5 to 0.5 at z = 0), a normal of (0, 0, 1) per vertex, and texture
 * coordinates from 0 to 1 with the top of the texture (t = 0) at the top of the quad (y = 0.5).
 */
public class TransformStack extends ResettableBase {
   public FloatBuffer vertices;
   public FloatBuffer normals;
   public FloatBuffer texCoords;

   @Override
   public void reset() {
      // 6 vertices × 3 floats × 4 bytes.
      vertices = UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(72));
      // Vertices 1 to 3 and 4 to 6 form two counter-clockwise triangles seen from +z, which
      // matches the +z normals.
      vertices.put(new float[] {
         -0.5f, -0.5f, 0.0f,
          0.5f, -0.5f, 0.0f,
         -0.5f,  0.5f, 0.0f,
          0.5f, -0.5f, 0.0f,
          0.5f,  0.5f, 0.0f,
         -0.5f,  0.5f, 0.0f
      });
      // put leaves the position at the end of the data, and a reader starting from there would see
      // no floats.
      vertices.position(0);

      normals = UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(72));
      normals.put(new float[] {
         0.0f, 0.0f, 1.0f,
         0.0f, 0.0f, 1.0f,
         0.0f, 0.0f, 1.0f,
         0.0f, 0.0f, 1.0f,
         0.0f, 0.0f, 1.0f,
         0.0f, 0.0f, 1.0f
      });
      normals.position(0);

      // 6 vertices × 2 floats × 4 bytes; s = x + 0.5 and t = 0.5 - y.
      texCoords = UiBuilders.asFloatBuffer(ByteBuffer.allocateDirect(48));
      // The first vertex (-0.5, -0.5) gets (0, 1): s = -0.5 + 0.5 and t = 0.5 + 0.5.
      texCoords.put(new float[] {
         0.0f, 1.0f,
         1.0f, 1.0f,
         0.0f, 0.0f,
         1.0f, 1.0f,
         1.0f, 0.0f,
         0.0f, 0.0f
      });
      texCoords.position(0);
   }
}
