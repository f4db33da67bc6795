/*
 * Reset rebuilds a red point list with size 1.6, converts its six floats through c.b.b.c.a_2.c,
 * copies the result into a direct float buffer and then marks the mesh ready.
 */
package app.calc;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.opengles.GL10;

public class VertexMesh extends ResettableBase {
    public boolean ready;
    public FloatBuffer vertexBuffer;
    public GL10 gl;

    public RgbaColor color;
    public float pointSize;
    public ValueList points;

    //region Methods
    @Override public void reset() {
        RgbaColor color = new RgbaColor();
        color.set(255, 0, 0, 255);
        this.color = color;
        this.pointSize = 1.6F;
        this.points = new ValueList();
        this.points.addFloat(0.0F);
        this.points.addFloat(0.0F);
        this.points.addFloat(0.0F);
        this.points.addFloat(0.0F);
        this.points.addFloat(-100.0F);
        this.points.addFloat(-100.0F);
        float[] vertices = c.b.b.c.a_2.c(this.points);

        // Four bytes per float, in a direct buffer with native byte order.
        FloatBuffer newBuffer = ByteBuffer.allocateDirect(vertices.length * 4)
            .order(ByteOrder.nativeOrder())
            .asFloatBuffer();

        // put leaves the position at the end, so it is reset to 0 before the buffer is stored.
        newBuffer.put(vertices);
        ((Buffer) newBuffer).position(0);

        this.vertexBuffer = newBuffer;

        this.ready = true;
    }
    //endregion

}
