package app.calc;

import app.util.UiBuilders;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class GLRenderer extends ResettableBase {

   public Entity entity;
   public RgbaColor fillColor;
   public FloatBuffer vertexBuffer;
   public FloatRect rect;
   public boolean outline;
   public GL11 gl11;
   public RenderView device;
   public TransformStack transformStack;
   public Material material;
   public QuadMesh glContext;
   public int textureId;
   public GL10 gl;


   @Override
   public void reset() {
      this.entity = null;
      this.rect = new FloatRect();
      RgbaColor color = new RgbaColor();
      color.set(100, 100, 100, 255);
      this.fillColor = color;
      Material m = new Material();
      this.material = m;
      m.ambient.set(128, 128, 128, 255);
      this.material.diffuse.set(128, 128, 128, 255);
      this.material.specular.set(128, 128, 128, 255);
      this.material.emission.set(0, 0, 0, 255);
      this.material.shininess = 64.0F;
      this.outline = false;
      // Reset to -1 here and again in clear().
      this.textureId = -1;
      this.transformStack = new TransformStack();
      // 96 bytes hold 8 vertices × 3 floats × 4 bytes.
      ByteBuffer byteBuffer = ByteBuffer.allocateDirect(96);
      FloatBuffer floatBuffer = UiBuilders.asFloatBuffer(byteBuffer);
      this.vertexBuffer = floatBuffer;
      // the four edges of a unit square, two vertices per edge
      this.vertexBuffer.put(new float[]{-0.5F, -0.5F, 0.0F, -0.5F, 0.5F, 0.0F, -0.5F, 0.5F, 0.0F, 0.5F, 0.5F, 0.0F, 0.5F, 0.5F, 0.0F, 0.5F, -0.5F, 0.0F, 0.5F, -0.5F, 0.0F, -0.5F, -0.5F, 0.0F});
      // Rewinds to 0 so the buffer is read from its first vertex.
      this.vertexBuffer.position(0);
      this.glContext = new QuadMesh();
      this.gl = null;
      this.device = null;
   }

   /**
    * Enables scissoring only when some ancestor of entity uses a transform; otherwise it is
    * switched off.
    */
   public void applyScissor() {
      QuadMesh ctx = this.glContext;
      ctx.owner = this.entity;
      Entity[] panels = ctx.owner.getAncestors();
      int panelCount = panels.length;
      boolean scrolling = false;

      for(int i = 0; i < panelCount; ++i) {
         if(panels[i].useTransform) {
            scrolling = true;
         }

         panels[i].getClass();
      }

      if(!scrolling) {
         ctx.gl.glDisable(GL10.GL_SCISSOR_TEST);
      } else {
         // clip to the intersection of the entity and every transformed ancestor
         DeviceBounds entityState = ctx.owner.transformState;
         float sx1 = entityState.x;
         float sy1 = entityState.y;
         // The right and bottom edges are inclusive: start plus width or height, minus 1.
         float sx2 = entityState.width + sx1 - 1.0F;
         float sy2 = entityState.height + sy1 - 1.0F;

         for(int i = 0; i < panelCount; ++i) {
            Entity panel = panels[i];
            if(panel.useTransform) {
               DeviceBounds state = panel.transformState;
               if(state.x > sx1) {
                  sx1 = state.x;
               }

               float panelX2 = state.x + state.width - 1.0F;
               if(panelX2 < sx2) {
                  sx2 = panelX2;
               }

               if(state.y > sy1) {
                  sy1 = state.y;
               }

               float panelY2 = state.y + state.height - 1.0F;
               if(panelY2 < sy2) {
                  sy2 = panelY2;
               }
            }
         }

         // Inclusive height. For example, sy1 100 and sy2 149 give 50.
         float sh = sy2 - sy1 + 1.0F;
         ctx.gl.glEnable(GL10.GL_SCISSOR_TEST);
         // GL counts rows from the bottom of the surface
         ctx.gl.glScissor((int)sx1, (int)ctx.device.metrics.height - 1 - (int)(sy1 + sh), (int)(sx2 - sx1 + 1.0F) + 1, (int)sh + 1);
      }

   }

   /**
    * The rectangle is stored in the FloatRect fields in the order left = x, top = y,
    * right = width, bottom = height.
    */
   public GLRenderer setRect(float x, float y, float width, float height) {
      FloatRect rect = this.rect;
      rect.left = x;
      rect.top = y;
      rect.right = width;
      rect.bottom = height;
      return this;
   }

   /**
    * Clears entity and the colours but keeps the vertex buffer, material and transform stack.
    */
   public GLRenderer clear() {
      this.entity = null;
      this.rect.set(0.0F, 0.0F, 0.0F, 0.0F);
      this.fillColor.set(100, 100, 100, 255);
      this.outline = false;
      this.textureId = -1;
      return this;
   }

   public GLRenderer setFillColor(float r, float g, float b, float a) {
      RgbaColor color = this.fillColor;
      // The floats are truncated to int, so 99.9 becomes 99.
      color.set((int)r, (int)g, (int)b, (int)a);
      return this;
   }
}
