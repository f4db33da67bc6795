/*
 * Renders 3D models with the fixed-function OpenGL ES 1.x pipeline. applyView sets up a frame: it
 * resets frameCount, takes the device's GL handle, and applies hints, viewport and clears. It then
 * builds a perspective frustum, applies the camera's rotation and position, and configures depth,
 * shading, blending and up to eight lights. drawModel draws one model through its draw call's own
 * GL handle: it culls models lying fully off screen, places and scales the model at the call's
 * rectangle, sets material, arrays and an optional texture, draws triangles or an outline, and
 * then switches its per-model state off. Each drawModel call increments frameCount.
 */
package app.calc;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class SceneRenderer extends ResettableBase {
  public long frameCount;
  public Camera camera;
  public GL10 gl;
  public RgbaColor clearColor;
  public boolean clearEnabled;
  public boolean smoothShading;
  public FloatRect viewport;
  public float fieldOfView;
  public float aspectRatio;
  public float nearPlane;
  public float farPlane;
  public boolean depthTest;
  public boolean lighting;
  public RgbaColor ambientLight;
  public Light[] lights;
  public boolean flatShading;
  public boolean blending;

  /**
   * rect.left and rect.top are screen positions, while rect.right and rect.bottom are used as
   * width and height throughout. The draw call's rect and fillColor are changed in place.
   */
  public SceneRenderer drawModel(GLRenderer drawCall) {
    float rawLeft;
    // Maps to the screen: left and top are shifted by the pan and then scaled, while width and
    // height are only scaled. For example, left 10 with panX 5 and zoom 2 gives 30, and width 50
    // gives 100.
    if (drawCall.entity.applyTransform) {
      rawLeft = drawCall.rect.left;
      ViewportScreen frame = drawCall.device.viewport;
      float offsetX = rawLeft + frame.panX;
      float zoom = frame.zoom;
      drawCall.rect.left = offsetX * zoom;
      float top = (drawCall.rect.top + frame.panY) * zoom;
      drawCall.rect.top = top;
      drawCall.rect.right = drawCall.rect.right * zoom;
      drawCall.rect.bottom = drawCall.rect.bottom * zoom;
    }
    float left = drawCall.rect.left;
    float top = drawCall.rect.top;
    ScreenMetrics metrics = drawCall.device.metrics;
    // Last visible pixel on each axis; originX 0 and width 1080 give maxX 1079.
    float maxX = metrics.width + metrics.originX - 1.0f;
    float maxY = metrics.height + metrics.originY - 1.0f;
    // Skip models whose bounds lie entirely outside the screen
    if (!(left > maxX)) {
      if (!(top > maxY)) {
        // left + width - 1 is the last covered column. For example, left -100 with width 100 gives
        // -1, which lies left of originX 0, so the model is culled. The next test does the same
        // for rows.
        if (!(((drawCall.rect.right + left) - 1.0f) < metrics.originX)) {
          if (!(((drawCall.rect.bottom + top) - 1.0f) < drawCall.device.metrics.originY)) {
            // The opacity-scaled alpha is written back into fillColor, so the ambient and diffuse
            // colors below use it; alpha 200 at opacity 0.5 becomes 100.
            if (drawCall.entity.enabled) {
              RgbaColor color = drawCall.fillColor;
              color.alpha = (int) ((color.alpha * drawCall.device.viewport.opacity));
            }
            GL10 gl = drawCall.gl;
            // glScalef below also scales normals, so GL_NORMALIZE keeps them unit length for
            // lighting; it is disabled again after drawing.
            gl.glEnable(GL10.GL_NORMALIZE);
            // Pushed here and popped after drawing, so the translate, scale and rotations affect
            // only this model.
            drawCall.gl.glPushMatrix();
            drawCall.applyScissor();
            GL10 gl2 = drawCall.gl;
            // Horizontal centre of the rectangle: left 100 with width 200 gives 200.
            float centerX = drawCall.rect.left + (drawCall.rect.right * 0.5f);
            // Screen y grows downward while GL y grows upward, hence the negation. Adding
            // height - 1 then shifts the result back down from the top edge.
            float centerY = -(drawCall.rect.top + (drawCall.rect.bottom * 0.5f));
            drawCall.entity.getClass();
            // The z offset grows by 0.001 per count of device.viewport.viewport.frameCount, giving
            // 0.05 at a count of 50.
            gl2.glTranslatef(
                centerX,
                (centerY + drawCall.device.metrics.height) - 1.0f,
                0.0f + (drawCall.device.viewport.viewport.frameCount * 0.001f));
            // A model one unit across per axis then covers the rectangle's width and height; the
            // depth scale stays 1.
            drawCall.gl.glScalef(drawCall.rect.right, drawCall.rect.bottom, 1.0f);
            // Rotations are issued about x, then y, then z, so z acts on the vertices first. A
            // zero angle skips its call.
            float x = drawCall.entity.style.x;
            if (x != 0.0f) {
              drawCall.gl.glRotatef(x, 1.0f, 0.0f, 0.0f);
            }
            float y = drawCall.entity.style.y;
            if (y != 0.0f) {
              drawCall.gl.glRotatef(y, 0.0f, 1.0f, 0.0f);
            }
            float z = drawCall.entity.style.z;
            if (z != 0.0f) {
              drawCall.gl.glRotatef(z, 0.0f, 0.0f, 1.0f);
            }
            // Ambient and diffuse are tinted by fillColor; specular and emission come from the
            // material alone.
            drawCall.gl.glMaterialfv(
                GL10.GL_FRONT_AND_BACK,
                GL10.GL_AMBIENT,
                drawCall.material.ambient.multiply(drawCall.fillColor),
                0);
            drawCall.gl.glMaterialfv(
                GL10.GL_FRONT_AND_BACK,
                GL10.GL_DIFFUSE,
                drawCall.material.diffuse.multiply(drawCall.fillColor),
                0);
            drawCall.gl.glMaterialfv(
                GL10.GL_FRONT_AND_BACK,
                GL10.GL_SPECULAR,
                drawCall.material.specular.toFloats(),
                0);
            drawCall.gl.glMaterialfv(
                GL10.GL_FRONT_AND_BACK,
                GL10.GL_EMISSION,
                drawCall.material.emission.toFloats(),
                0);
            drawCall.gl.glMaterialf(
                GL10.GL_FRONT_AND_BACK,
                GL10.GL_SHININESS,
                drawCall.material.shininess);
            drawCall.gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            drawCall.gl.glFrontFace(GL10.GL_CCW);
            drawCall.gl.glDisable(GL10.GL_TEXTURE_2D);
            // textureId holds a texture name, and -1 means the model is untextured.
            if (drawCall.textureId != -1) {
              drawCall.gl.glEnable(GL10.GL_TEXTURE_2D);
              drawCall.gl.glBindTexture(GL10.GL_TEXTURE_2D, drawCall.textureId);
              drawCall.gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
              // Two floats per vertex, taken from transformStack.texCoords.
              drawCall.gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, drawCall.transformStack.texCoords);
            }
            if (!drawCall.outline) {
              drawCall.gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
              drawCall.gl.glNormalPointer(GL10.GL_FLOAT, 0, drawCall.transformStack.normals);
              drawCall.gl.glVertexPointer(3, GL10.GL_FLOAT, 0, drawCall.transformStack.vertices);
              // The vertex count is the remaining floats divided by three: 108 floats give 36
              // vertices, or 12 triangles.
              drawCall.gl.glDrawArrays(GL10.GL_TRIANGLES, 0, drawCall.transformStack.vertices.remaining() / 3);
            }
            if (drawCall.outline) {
              drawCall.gl.glLineWidth(1.6f);
              drawCall.gl.glVertexPointer(3, GL10.GL_FLOAT, 0, drawCall.vertexBuffer);
              // Eight vertices from vertexBuffer drawn as GL_LINES make four segments.
              drawCall.gl.glDrawArrays(GL10.GL_LINES, 0, 8);
            }
            drawCall.gl.glPopMatrix();
            // Disables every array and texture state this method may have enabled, whichever path
            // ran.
            drawCall.gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            drawCall.gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
            drawCall.gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            drawCall.gl.glDisable(GL10.GL_TEXTURE_2D);
            // Stencil testing is also switched off, and clip planes 0 to 3 are switched off too,
            // but only when a GL11 handle exists.
            drawCall.gl.glDisable(GL10.GL_STENCIL_TEST);
            GL11 gl11 = drawCall.gl11;
            if (!(gl11 == null)) {
              gl11.glDisable(GL11.GL_CLIP_PLANE0);
              drawCall.gl11.glDisable(GL11.GL_CLIP_PLANE1);
              drawCall.gl11.glDisable(GL11.GL_CLIP_PLANE2);
              drawCall.gl11.glDisable(GL11.GL_CLIP_PLANE3);
            }
            drawCall.gl.glDisable(GL10.GL_NORMALIZE);
          }
        }
      }
    }
    // Counted for every call, including culled models.
    this.frameCount++;
    return this;
  }

  /**
   * Resets frameCount to 0. A camera must be set first, because with a null camera the getClass
   * call throws.
   */
  public SceneRenderer applyView() {
    this.frameCount = 0L;
    this.gl = RenderView.getDevice().gl;
    if ((this.gl instanceof GL11)) {
      GL11 gl = (GL11) this.gl;
    }

    // One hint level applies to fog, line smoothing, perspective correction and point smoothing.
    int glHint = this.smoothShading ? GL10.GL_NICEST : GL10.GL_FASTEST;
    this.gl.glHint(GL10.GL_FOG_HINT, glHint);
    this.gl.glHint(GL10.GL_LINE_SMOOTH_HINT, glHint);
    this.gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, glHint);
    this.gl.glHint(GL10.GL_POINT_SMOOTH_HINT, glHint);
    this.gl.glDisableClientState(GL10.GL_NORMAL_ARRAY);
    this.gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    this.gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    this.gl.glDisable(GL10.GL_TEXTURE_2D);
    this.gl.glDisable(GL10.GL_NORMALIZE);
    this.gl.glEnable(GL10.GL_NORMALIZE);
    // glViewport takes x, y, width and height, so right and bottom act as sizes; the rect set by
    // reset gives a 1x1 viewport.
    this.gl.glViewport(
        (int) this.viewport.left,
        (int) this.viewport.top,
        (int) this.viewport.right,
        (int) this.viewport.bottom);

    this.gl.glMatrixMode(GL10.GL_MODELVIEW);
    this.gl.glLoadIdentity();
    // Depth and stencil are always cleared, and color only when clearEnabled. The 0..255 channels
    // are scaled by 1/255, so 255 gives 1.0 and 128 about 0.502.
    this.gl.glClear(GL10.GL_DEPTH_BUFFER_BIT | GL10.GL_STENCIL_BUFFER_BIT);
    if (this.clearEnabled) {
      this.gl.glClearColor(
          this.clearColor.red * 0.003921569f,
          this.clearColor.green * 0.003921569f,
          this.clearColor.blue * 0.003921569f,
          this.clearColor.alpha * 0.003921569f);
      this.gl.glClear(GL10.GL_COLOR_BUFFER_BIT);
    }

    this.gl.glMatrixMode(GL10.GL_PROJECTION);
    this.gl.glLoadIdentity();
    // Half-height of the near-plane window: near times tan(fov/2), with degrees converted to
    // radians. The reset values give 100 × tan(30°) ≈ 57.7, and aspect 1 makes the half-width the
    // same.
    float tan =
        this.nearPlane * ((float) Math.tan(((this.fieldOfView * 0.017453292f) / 2.0f)));
    float right = this.aspectRatio * tan;

    this.camera.getClass();
    this.gl.glFrustumf(-right, right, -tan, tan, this.nearPlane, this.farPlane);

    this.gl.glMatrixMode(GL10.GL_MODELVIEW);
    this.gl.glLoadIdentity();

    GL10 gl = this.gl;
    Bone bone = this.camera;
    bone.refreshIfDirty();
    RotationMatrix transform = bone.solver;
    transform.getClass();
    // Copy of the camera rotation, transposed in place
    RotationMatrix rotation = new RotationMatrix();
    rotation.setFrom(transform);
    rotation.isIdentity = false;
    Vector3 xAxis = rotation.xAxis;
    // All nine entries are read before any axis is set, because setting xAxis first would
    // overwrite values still needed for the other rows.
    float m00 = xAxis.x;
    Vector3 yAxis = rotation.yAxis;
    float m01 = yAxis.x;
    Vector3 zAxis = rotation.zAxis;
    float m02 = zAxis.x;
    float m10 = xAxis.y;
    float m11 = yAxis.y;
    float m12 = zAxis.y;
    float m20 = xAxis.z;
    float m21 = yAxis.z;
    float m22 = zAxis.z;
    xAxis.set(m00, m01, m02);
    rotation.yAxis.set(m10, m11, m12);
    rotation.zAxis.set(m20, m21, m22);
    // If the solver holds a pure rotation, its transpose is its inverse, which turns the camera's
    // orientation into the view rotation.
    gl.glMultMatrixf(rotation.toFloatArray(), 0);

    GL10 gl2 = this.gl;
    Camera camera = this.camera;
    // Issued after the rotation, so vertices are first shifted by minus the camera position and
    // then rotated.
    gl2.glTranslatef(-camera.position.x, -camera.position.y, -camera.position.z);

    this.gl.glClear(GL10.GL_DEPTH_BUFFER_BIT);
    if (!this.depthTest) {
      this.gl.glDisable(GL10.GL_DEPTH_TEST);
    } else {
      this.gl.glEnable(GL10.GL_DEPTH_TEST);
      this.gl.glDepthFunc(GL10.GL_LESS);
      this.gl.glDepthMask(true);
      this.gl.glDepthRangef(0.0f, 1.0f);
      this.gl.glPolygonOffset(0.0f, 0.0f);
    }

    // All eight lights are turned off every frame, and only enabled entries are switched back on,
    // so a light dropped from the array does not stay lit.
    this.gl.glDisable(GL10.GL_LIGHTING);
    this.gl.glDisable(GL10.GL_LIGHT0);
    this.gl.glDisable(GL10.GL_LIGHT1);
    this.gl.glDisable(GL10.GL_LIGHT2);
    this.gl.glDisable(GL10.GL_LIGHT3);
    this.gl.glDisable(GL10.GL_LIGHT4);
    this.gl.glDisable(GL10.GL_LIGHT5);
    this.gl.glDisable(GL10.GL_LIGHT6);
    this.gl.glDisable(GL10.GL_LIGHT7);
    if (this.lighting) {
      this.gl.glEnable(GL10.GL_LIGHTING);
    }

    this.gl.glShadeModel(this.flatShading ? GL10.GL_FLAT : GL10.GL_SMOOTH);
    if (!this.blending) {
      this.gl.glDisable(GL10.GL_BLEND);
    } else {
      this.gl.glEnable(GL10.GL_BLEND);
      this.gl.glBlendFunc(GL10.GL_SRC_ALPHA, GL10.GL_ONE_MINUS_SRC_ALPHA);
    }

    if (this.lighting) {
      float[] ambient =
          {
              this.ambientLight.red * 0.003921569f,
              this.ambientLight.green * 0.003921569f,
              this.ambientLight.blue * 0.003921569f,
              this.ambientLight.alpha * 0.003921569f
          };
      this.gl.glLightModelfv(GL10.GL_LIGHT_MODEL_AMBIENT, ambient, 0);

      int i = 0;
      // Only the first eight entries are used, matching GL_LIGHT0 to GL_LIGHT7; with ten lights,
      // only indices 0 to 7 are used.
      while (i < this.lights.length && i < 8) {
        Light light = this.lights[i];
        if (light.enabled) {
          this.gl.glEnable(GL10.GL_LIGHT0 + i);
          this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_AMBIENT, light.ambient.toFloats(), 0);
          this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_DIFFUSE, light.diffuse.toFloats(), 0);
          this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_SPECULAR, light.specular.toFloats(), 0);
          // Spot lights use spotCutoff, and other lights get 180, the fixed-function value for no
          // cone. Both kinds send the solver's forward vector as the direction.
          boolean positional = light.spot;
          light.refreshIfDirty();
          if (positional) {
            light.refreshIfDirty();
            float[] forward = light.solver.getForward().toArray();
            this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_SPOT_CUTOFF, light.spotCutoff);
            this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_SPOT_DIRECTION, forward, 0);
          } else {
            light.refreshIfDirty();
            float[] forward = light.solver.getForward().toArray();
            this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_SPOT_CUTOFF, 180.0f);
            this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_SPOT_DIRECTION, forward, 0);
          }
          this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_SPOT_EXPONENT, light.spotExponent);
          this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_CONSTANT_ATTENUATION, light.constantAttenuation);
          this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_LINEAR_ATTENUATION, light.linearAttenuation);
          this.gl.glLightf(GL10.GL_LIGHT0 + i, GL10.GL_QUADRATIC_ATTENUATION, light.quadraticAttenuation);
          float[] position =
              {light.position.x, light.position.y, light.position.z, 0.0f};
          if (light.spot) {
            position[3] = 1.0f;
          }
          this.gl.glLightfv(GL10.GL_LIGHT0 + i, GL10.GL_POSITION, position, 0);
        }

        i++;
      }
    }

    return this;
  }

  @Override
  public void reset() {
    RgbaColor color = new RgbaColor();
    color.set(0, 0, 0, 255);
    this.clearColor = color;

    this.clearEnabled = false;
    this.smoothShading = false;

    FloatRect rect = new FloatRect();
    rect.set(0.0f, 0.0f, 1.0f, 1.0f);

    this.viewport = rect;
    this.camera = null;
    this.fieldOfView = 60.0f;
    this.aspectRatio = 1.0f;
    this.nearPlane = 100.0f;
    this.farPlane = 20000.0f;
    this.depthTest = true;
    this.lighting = true;

    RgbaColor ambient = new RgbaColor();
    ambient.set(0, 0, 0, 255);
    this.ambientLight = ambient;

    // With an empty array, applyView enables no light, leaving only the ambient model term.
    this.lights = new Light[0];
    this.flatShading = false;
    this.blending = false;
    this.frameCount = 0L;
  }
}
