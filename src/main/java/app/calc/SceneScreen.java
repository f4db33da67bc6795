/*
 * Renders a 3D scene inside this entity's rectangle. reset builds two lights, a camera and a grid,
 * stores the lights and camera in sceneGraph, and flattens the graph into sceneObjects through
 * rebuildObjectList. Each draw updates every object's transform and sets up a perspective view for
 * the rectangle unless skipRender is set. It then draws the optional grid and axes, the line
 * meshes in drawables, and each visible child of each scene object that passes a bounding-sphere
 * test against the camera frustum. After any change to sceneGraph, call rebuildObjectList so
 * sceneObjects stays in step.
 */
package app.calc;

import java.nio.FloatBuffer;
import java.util.Objects;

import javax.microedition.khronos.opengles.GL10;

public class SceneScreen extends Entity {

   public Camera camera;
   /**
    * Gates only the object-drawing pass in draw; the grid, axes and line meshes are drawn
    * regardless of this flag.
    */
   public boolean sceneReady;
   public PropertyBag sceneGraph;
   public GridRenderer grid;
   public Light[] lights;
   /**
    * Holds VertexMesh entries that are drawn as lines each frame; entries whose ready flag is
    * false are skipped.
    */
   public ValueList drawables;
   /**
    * While false, rebuildObjectList returns without touching sceneObjects.
    */
   public boolean sceneBuilt;
   /**
    * Flat array that rebuildObjectList builds from sceneGraph; draw reads it for transform updates
    * and culling.
    */
   public SolidNode[] sceneObjects;
   public boolean showAxes;
   public boolean showGrid;
   /**
    * When true, draw skips the perspective setup but still runs the grid, mesh and object passes
    * with whatever view state is current.
    */
   public boolean skipRender;

   @Override
   public void reset() {
      super.reset();
      sceneReady = true;

      sceneGraph = new PropertyBag();
      drawables = new ValueList();
      // Both lights share the same colors and attenuation and differ only in x position: 500 for
      // one, -500 for the other.
      Light light = new Light();
      light.enabled = true;
      light.setAmbient(125, 125, 125, 255);
      light.setDiffuse(125, 125, 125, 255);
      light.setSpecular(10, 10, 10, 255);
      light.spot = false;
      light.spotCutoff = 80.0F;
      light.spotExponent = 0.0F;
      light.constantAttenuation = 0.02F;
      light.linearAttenuation = 0.0004F;
      light.quadraticAttenuation = 0.000001F;
      light.setYaw(0.0F);
      light.setPitch(0.0F);
      light.setPosition(500.0F, 500.0F, 500.0F);
      Light light2 = new Light();
      light2.enabled = true;
      light2.setAmbient(125, 125, 125, 255);
      light2.setDiffuse(125, 125, 125, 255);
      light2.setSpecular(10, 10, 10, 255);
      light2.spot = false;
      light2.spotCutoff = 80.0F;
      light2.spotExponent = 0.0F;
      light2.constantAttenuation = 0.02F;
      light2.linearAttenuation = 0.0004F;
      light2.quadraticAttenuation = 0.000001F;
      light2.setYaw(0.0F);
      light2.setPitch(0.0F);
      light2.setPosition(-500.0F, 500.0F, 500.0F);
      this.lights = new Light[2];
      this.lights[0] = light;
      this.lights[1] = light2;
      // These rebuilds return at once until sceneBuilt is set further down, unless an earlier
      // reset already set it. The final rebuild is the one that reliably fills sceneObjects.
      this.sceneGraph.values.remove("Light1");
      this.rebuildObjectList();
      this.sceneGraph.values.put("Light1", this.lights[0]);
      this.rebuildObjectList();
      this.sceneGraph.values.put("Light2", this.lights[1]);
      this.rebuildObjectList();
      Vector3 origin = new Vector3();
      origin.set(0.0F, 0.0F, 0.0F);
      light.attachTo(origin);
      light2.attachTo(origin);
      this.camera = new Camera();
      // rebuildObjectList casts every sceneGraph value, including the lights and the camera, to
      // SolidNode, so storing any other type makes the cast throw.
      this.sceneGraph.values.put("Camera", this.camera);
      this.rebuildObjectList();
      this.showAxes = false;
      this.showGrid = false;
      this.grid = new GridRenderer();
      this.grid.gridStep = 100.0F;
      this.grid.gridSpan = 10.0F;
      this.grid.gridSize = 2400.0F;
      this.grid.enabled = false;
      RgbaColor color = this.grid.fillColor;
      color.red = 40;
      color.green = 40;
      color.blue = 40;
      color.alpha = 100;
      RgbaColor color2 = this.grid.lineColor;
      color2.red = 25;
      color2.green = 25;
      color2.blue = 25;
      color2.alpha = 100;
      RgbaColor color3 = this.grid.redColor;
      color3.red = 128;
      color3.green = 0;
      color3.blue = 0;
      color3.alpha = 128;
      RgbaColor color4 = this.grid.greenColor;
      color4.red = 0;
      color4.green = 128;
      color4.blue = 0;
      color4.alpha = 128;
      RgbaColor color5 = this.grid.blueColor;
      color5.red = 0;
      color5.green = 0;
      color5.blue = 128;
      color5.alpha = 128;
      this.grid.buildBuffers();
      this.sceneBuilt = true;
      // Keeps sceneObjects non-null even before the rebuild below replaces it.
      this.sceneObjects = new SolidNode[0];
      this.rebuildObjectList();
      this.focusable = true;
      this.scaleFactor = 0.0F;
      this.skipRender = false;
   }

   /**
    * Copies every sceneGraph value into a fresh array, in the order getKeys returns them. With
    * Light1, Light2 and Camera stored, the array has three entries.
    */
   public void rebuildObjectList() {
      if(!this.sceneBuilt) {
         return;
      }

      ValueList keys = this.sceneGraph.getKeys();
      ValueList objects = new ValueList();

      for(int i = 0; i < keys.size(); ++i) {
         String objectId = keys.getString(i);
         SolidNode object = (SolidNode)this.sceneGraph.get(objectId);

         // The inner loop only checks that the new object and each earlier one are non-null,
         // throwing NullPointerException otherwise. It neither reorders nor drops entries.
         for(int objectIndex = 0; objectIndex < objects.size(); ++objectIndex) {
            SolidNode otherObject = (SolidNode)objects.getObject(objectIndex);
            Objects.requireNonNull(object);
            Objects.requireNonNull(otherObject);
         }

         objects.items.add(object);
      }

      SolidNode[] objectArray = new SolidNode[objects.size()];

      for(int i = 0; i < objects.size(); ++i) {
         objectArray[i] = (SolidNode)objects.getObject(i);
      }

      this.sceneObjects = objectArray;
   }

   @Override
   public void draw() {
      if(super.needsFlush) {
         RenderView.getDevice().exitApp();
      }

      if(super.visible && super.width != 0.0F && super.height != 0.0F) {
         int count = this.sceneObjects.length;

         // Process Nodes
         for(int i = 0; i < count; ++i) {
            // Transforms are updated before any drawing in this frame, whether or not the object
            // is later culled.
            SolidNode node = this.sceneObjects[i];
            node.updateTransform();
         }

         super.applyTransform();
         super.cleanupAnimations();
         super.drawContent();

         if (this.skipRender) {
            // Only the viewport setup runs; the perspective settings in the other branch are not
            // applied this frame.
            RenderView.getDevice().viewport.setupViewport(false);
         }
         else {
            // Set up the perspective view for this screen area
            int width = (int) super.width;
            int height = (int) super.height;
            ViewportScreen canvas = RenderView.getDevice().viewport;
            Light[] lightArray = this.lights;
            Camera targetCamera = this.camera;
            int drawX = (int) this.x + 0;
            // Turns the top-down y into a bottom-up viewport y. For example, y = 100, height = 400
            // and input height = 1920 give -(100 + 400) + 1920 = 1420.
            int drawY = -(((int) super.y - 0) + height) + (int) canvas.app.metrics.height;

            RgbaColor clearColor = canvas.viewport.clearColor;
            float r = 0.0F;
            float g = 0.0F;
            float b = 0.0F;
            float a = 255.0F;
            clearColor.set((int) r, (int) g, (int) b, (int) a);

            SceneRenderer renderer = canvas.viewport;
            renderer.clearEnabled = false;
            renderer.smoothShading = false;

            float w = (float) width;
            float h = (float) height;
            FloatRect viewport = renderer.viewport;
            viewport.left = drawX;
            viewport.top = drawY;
            // right and bottom receive the width and height rather than edge coordinates. For
            // example, a 1080 x 720 area gives right 1080, bottom 720 and an aspect ratio of 1.5.
            viewport.right = w;
            viewport.bottom = h;

            renderer.camera = targetCamera;
            renderer.fieldOfView = 60.0F;
            renderer.aspectRatio = w / h;
            renderer.nearPlane = 1.0F;
            renderer.farPlane = 20000.0F;
            renderer.depthTest = true;
            renderer.lighting = true;

            RgbaColor background = canvas.background;
            float bgR = background.red;
            float bgG = background.green;
            float bgB = background.blue;
            float bgA = background.alpha;
            renderer.ambientLight.set((int)bgR, (int)bgG, (int)bgB, (int)bgA);

            renderer.lights = lightArray;
            renderer.flatShading = true;
            renderer.blending = false;
            renderer.applyView();
         }

         FrustumPlanes cameraCuller = this.camera.frustum;
         // Planes are extracted every frame, after the view is set and before any culling test
         // below.
         cameraCuller.extractPlanes();

         if (this.showGrid) {
            GridRenderer grid = this.grid;
            grid.gl = RenderView.getDevice().gl;
            // The grid is drawn in two passes over separate buffers: the fill color first, then
            // the line color.
            grid.drawGrid(grid.gridBufferA, grid.fillColor, grid.enabled);
            grid.drawGrid(grid.gridBufferB, grid.lineColor, grid.enabled);
         }

         if (this.showAxes) {
            GridRenderer grid = this.grid;
            (grid.gl = RenderView.getDevice().gl).glPushMatrix();
            grid.gl.glTranslatef(0.0F, 0.0F, 0.0F);
            grid.drawGrid(grid.xAxisBuffer, grid.redColor, false);
            grid.drawGrid(grid.yAxisBuffer, grid.greenColor, false);
            grid.drawGrid(grid.zAxisBuffer, grid.blueColor, false);
            grid.gl.glPopMatrix();
         }

         int meshCount = this.drawables.size();

         for(int i = 0; i < meshCount; ++i) {
            VertexMesh mesh = (VertexMesh)this.drawables.getObject(i);
            if (mesh.ready) {
               GL10 gl = mesh.gl = RenderView.getDevice().gl;
               FloatBuffer vertices = mesh.vertexBuffer;
               RgbaColor lineColor = mesh.color;
               gl.glPushMatrix();
               // The normal array is off while drawing lines and is re-enabled afterwards; the
               // color is reset to white once the lines are drawn.
               mesh.gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
               mesh.gl.glEnable(GL10.GL_COLOR_MATERIAL);
               mesh.gl.glLineWidth(mesh.pointSize);
               // 0.003921569 is 1/255, which maps 0..255 channels to 0..1; for example, 128
               // becomes about 0.502.
               mesh.gl.glColor4f(lineColor.red * 0.003921569F, lineColor.green * 0.003921569F,
                     lineColor.blue * 0.003921569F, lineColor.alpha * 0.003921569F);
               mesh.gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
               mesh.gl.glNormal3f(0.0F, 1.0F, 0.0F);
               mesh.gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertices);
               // The vertex count is the float count divided by 3, and GL_LINES pairs the
               // vertices; 12 floats give 4 vertices and 2 segments.
               mesh.gl.glDrawArrays(GL10.GL_LINES, 0, vertices.remaining() / 3);
               mesh.gl.glColor4f(1.0F, 1.0F, 1.0F, 1.0F);
               mesh.gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
               mesh.gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
               mesh.gl.glDisable(GL10.GL_COLOR_MATERIAL);
               mesh.gl.glPopMatrix();
            }
         }

         if(this.sceneReady) {
            int objectCount = this.sceneObjects.length;

            for(int i = 0; i < objectCount; ++i) {
               SolidNode node = this.sceneObjects[i];
               int childCount = node.flatChildren.length;

               for(int j = 0; j < childCount; ++j) {
                  SolidNode child = node.flatChildren[j];
                  FrustumPlanes frustum = this.camera.frustum;
                  Vector3 position = child.position;
                  float px = position.x;
                  float py = position.y;
                  float pz = position.z;
                  float radius = child.bounds.diagonal;
                  // A child is culled only when its centre lies more than its radius behind some
                  // plane. With radius 50, a plane distance of -60 rejects the child, while -40
                  // keeps it.
                  float minDistance = -radius;
                  // Bounding sphere test against the six frustum planes
                  boolean inView = !(frustum.left[0] * px + frustum.left[1] * py + frustum.left[2] * pz + frustum.left[3] < minDistance)
                        && !(frustum.right[0] * px + frustum.right[1] * py + frustum.right[2] * pz + frustum.right[3] < minDistance)
                        && !(frustum.bottom[0] * px + frustum.bottom[1] * py + frustum.bottom[2] * pz + frustum.bottom[3] < minDistance)
                        && !(frustum.top[0] * px + frustum.top[1] * py + frustum.top[2] * pz + frustum.top[3] < minDistance)
                        && !(frustum.near[0] * px + frustum.near[1] * py + frustum.near[2] * pz + frustum.near[3] < minDistance)
                        && !(frustum.far[0] * px + frustum.far[1] * py + frustum.far[2] * pz + frustum.far[3] < minDistance);

                  // Children with scaled set bypass the frustum test, and invisible children are
                  // never drawn.
                  if(child.visible && (inView || child.scaled)) {
                     SceneRenderer renderer = RenderView.getDevice().viewport.viewport;
                     GlDrawState call = new GlDrawState();
                     call.pivot = child.position;
                     child.refreshIfDirty();
                     RotationMatrix orientation = child.solver;
                     call.vertexData = null;
                     // The rotation matrix is used only when the solver is not identity; otherwise
                     // vertexData stays null and glMultMatrixf is skipped.
                     if (!orientation.isIdentity) {
                        call.vertexData = orientation.toFloatArray();
                     }

                     Material material = new Material();
                     RgbaColor ambient = child.material.currentColor;
                     material.ambient.set((int) ambient.red, (int) ambient.green, (int) ambient.blue, (int) ambient.alpha);
                     // Ambient and diffuse both take the material's currentColor.
                     RgbaColor diffuse = child.material.currentColor;
                     material.diffuse.set((int) diffuse.red, (int) diffuse.green, (int) diffuse.blue, (int) diffuse.alpha);
                     // Channels are truncated to int: fadeSpeed 0.5 gives specular 127, and
                     // progress 0.25 gives shininess 32.
                     int specular = (int) (child.material.fadeSpeed * 255.0F);
                     int opaque = (int) 255.0F;
                     material.specular.set(specular, specular, specular, opaque);
                     int emission = (int) (child.material.fadeStep * 255.0F);
                     material.emission.set(emission, emission, emission, opaque);
                     material.shininess = child.material.progress * 128.0F;
                     call.shader = material;
                     // Double-sided children are drawn with face culling disabled; the rest have
                     // back faces culled, with counterclockwise faces treated as front.
                     call.ready = child.doubleSided;
                     call.vertexBuffer = child.vertexBuffer;
                     call.normalBuffer = child.normalBuffer;

                     (call.gl = RenderView.getDevice().gl).glEnableClientState(GL10.GL_VERTEX_ARRAY);
                     call.gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
                     // Texturing is off by default and is turned on only when bufferId is not -1.
                     call.gl.glDisable(GL10.GL_TEXTURE_2D);
                     call.gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                     call.gl.glEnable(GL10.GL_NORMALIZE);
                     call.gl.glPushMatrix();
                     if (call.ready) {
                        call.gl.glDisable(GL10.GL_CULL_FACE);
                     } else {
                        call.gl.glEnable(GL10.GL_CULL_FACE);
                     }
                     call.gl.glFrontFace(GL10.GL_CCW);
                     // In GL's matrix order, the vertices are scaled first, then rotated, then
                     // translated to the pivot.
                     Vector3 translation = call.pivot;
                     if (translation != null) {
                        call.gl.glTranslatef(translation.x, translation.y, translation.z);
                     }
                     float[] matrix = call.vertexData;
                     if (matrix != null) {
                        call.gl.glMultMatrixf(matrix, 0);
                     }
                     Vector3 scale = call.scratch;
                     if (scale != null) {
                        call.gl.glScalef(scale.x, scale.y, scale.z);
                     }
                     if (call.texture != null) {
                        call.gl.glEnable(GL10.GL_COLOR_MATERIAL);
                        GL10 gl = call.gl;
                        RgbaColor tint = call.texture;
                        gl.glColor4f(tint.red * 0.003921569F, tint.green * 0.003921569F, tint.blue * 0.003921569F,
                              tint.alpha * 0.003921569F);
                     }
                     if (call.shader != null) {
                        call.gl.glDisable(GL10.GL_COLOR_MATERIAL);
                        call.gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_AMBIENT, call.shader.ambient.toFloats(), 0);
                        call.gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_DIFFUSE, call.shader.diffuse.toFloats(), 0);
                        call.gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_SPECULAR, call.shader.specular.toFloats(), 0);
                        call.gl.glMaterialfv(GL10.GL_FRONT_AND_BACK, GL10.GL_EMISSION, call.shader.emission.toFloats(), 0);
                        call.gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, call.shader.shininess);
                     }
                     if (call.bufferId != -1) {
                        call.gl.glEnable(GL10.GL_TEXTURE_2D);
                        call.gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                        call.gl.glTexEnvf(GL10.GL_TEXTURE_ENV, GL10.GL_TEXTURE_ENV_MODE, GL10.GL_MODULATE);
                        call.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
                        call.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
                        call.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_S, GL10.GL_REPEAT);
                        call.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_WRAP_T, GL10.GL_REPEAT);
                        call.gl.glBindTexture(GL10.GL_TEXTURE_2D, call.bufferId);
                        call.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, call.dataBuffer);
                     }
                     call.gl.glNormalPointer(GL10.GL_FLOAT, 0, call.normalBuffer);
                     call.gl.glVertexPointer(3, GL10.GL_FLOAT, 0, call.vertexBuffer);
                     // Three floats per vertex, so 36 floats draw 12 vertices, which is four
                     // triangles.
                     call.gl.glDrawArrays(GL10.GL_TRIANGLES, 0, call.vertexBuffer.remaining() / 3);
                     call.gl.glPopMatrix();
                     // States are switched off after each child so the next child starts with
                     // texturing, normalize, culling and color material all disabled.
                     call.gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
                     call.gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
                     call.gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
                     call.gl.glDisable(GL10.GL_TEXTURE_2D);
                     call.gl.glDisable(GL10.GL_NORMALIZE);
                     call.gl.glDisable(GL10.GL_CULL_FACE);
                     call.gl.glDisable(GL10.GL_COLOR_MATERIAL);
                     // frameCount grows by one for each child drawn, not once per frame.
                     renderer.frameCount += 1L;
                  }
               }
            }
         }

         // Runs whether or not skipRender is set, after all of the scene drawing.
         RenderView.getDevice().viewport.setupViewport(false);
         this.updateChildren();
      }
   }

   @Override
   public void dispatchDrag(float x, float y) {
      super.dispatchDrag(x, y);
   }

   /**
    * 0.5235988 is 30 degrees in radians, half the 60-degree field of view set in draw. For height
    * 1920 the result is 960 / tan 30°, about 960 / 0.5774, which is roughly 1663.
    */
   public float getViewScale() {
      float height = RenderView.getDevice().metrics.height;
      return height * 0.5F / CalcUtil.tan(0.5235988F);
   }
}
