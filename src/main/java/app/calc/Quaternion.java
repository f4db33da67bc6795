package app.calc;

/**
 * Rotation stored as (qw, qx, qy, qz); reset gives the identity (1, 0, 0, 0).
 */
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
     * Multiplies this by q2 in place; the order of the operands matters. The temporaries make all
     * four terms use the old values.
     */
    public Quaternion multiply(Quaternion q2) {
        float w = this.qw * q2.qw - this.qx * q2.qx - this.qy * q2.qy - this.qz * q2.qz;
        float x = this.qw * q2.qx + this.qx * q2.qw + this.qy * q2.qz - this.qz * q2.qy;
        float y = this.qw * q2.qy - this.qx * q2.qz + this.qy * q2.qw + this.qz * q2.qx;
        float z = this.qw * q2.qz + this.qx * q2.qy - this.qy * q2.qx + this.qz * q2.qw;

        this.qw = w;
        this.qx = x;
        this.qy = y;
        this.qz = z;
        return this;
    }

    /**
     * The length of axis is the angle and its direction is the axis. For example, (0, 0, π) gives
     * w = 0 and z = 1. A zero vector gives the identity.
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
