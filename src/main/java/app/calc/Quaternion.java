/*
 * Rotation quaternion with components qw, qx, qy and qz, which reset sets to the identity (1, 0,
 * 0, 0). multiply composes two rotations in place, and setAxisAngle builds one from a rotation
 * vector whose length is the angle.
 */
package app.calc;

public class Quaternion extends ResettableBase {
    public float qw;
    public float qx;
    public float qy;
    public float qz;

    @Override
    public void reset() {
        this.qw = 1.0f;
        this.qx = 0.0f;
        this.qy = 0.0f;
        this.qz = 0.0f;
        new RotationMatrix();
        new RotationMatrix();
        new Vector3();
    }

    /**
     * Multiplies this by other in place; the order of the operands matters. The temporaries make all
     * four terms use the old values.
     */
    public Quaternion multiply(Quaternion other) {
        float w = this.qw * other.qw - this.qx * other.qx - this.qy * other.qy - this.qz * other.qz;
        float x = this.qw * other.qx + this.qx * other.qw + this.qy * other.qz - this.qz * other.qy;
        float y = this.qw * other.qy - this.qx * other.qz + this.qy * other.qw + this.qz * other.qx;
        float z = this.qw * other.qz + this.qx * other.qy - this.qy * other.qx + this.qz * other.qw;

        this.qw = w;
        this.qx = x;
        this.qy = y;
        this.qz = z;
        return this;
    }

    /**
     * The vector's length is the angle and its direction is the axis; for example, (0, 0, π/2)
     * gives qw = qz ≈ 0.7071. A zero vector skips the division and yields the identity, since sin
     * 0 is 0.
     */
    public Quaternion setAxisAngle(Vector3 axis) {
        float angle = axis.length();
        float halfAngle = angle * 0.5f;
        float w = CalcUtil.cos(halfAngle);
        float x = axis.x;
        float y = axis.y;
        float z = axis.z;

        if (angle != 0.0f) {
            float invAngle = 1.0f / angle;
            x *= invAngle;
            y *= invAngle;
            z *= invAngle;
        }

        float sinHalfAngle = CalcUtil.sin(halfAngle);

        this.qw = w;
        this.qx = x * sinHalfAngle;
        this.qy = y * sinHalfAngle;
        this.qz = z * sinHalfAngle;
        return this;
    }
}
