package app.calc;

/** Stores X, Y and Z as floats and various transformations like cross-product and normalization */
public class Vector3 extends ResettableBase {
    public float x;
    public float y;
    public float z;

    @Override
    public void reset() {
        x = 0;
        y = 0;
        z = 0;
    }

    /** Convert X/Y/Z to float array */
    public float[] toArray() {
        return new float[] {x, y, z};
    }

    /** Get length of vector from zero-point */
    public float length() {
        float x2 = x * x;
        float y2 = y * y;
        float z2 = z * z;
        return CalcUtil.sqrt(x2 + y2 + z2);
    }

    /**
     * Copies from the argument into this vector.
     */
    public Vector3 copy(Vector3 copy) {
        this.x = copy.x;
        this.y = copy.y;
        this.z = copy.z;
        return this;
    }

    /** Set X/Y/Z to the cross-product of this vector and another */
    public Vector3 cross(Vector3 other) {
        // The results go to locals first, so all inputs are read before this vector changes, which
        // also lets other be this same vector. Example: (1,0,0) × (0,1,0) = (0,0,1).
        float resultX = this.y * other.z - other.y * this.z;
        float resultY = this.z * other.x - other.z * this.x;
        float resultZ = this.x * other.y - other.x * this.y;
        set(resultX, resultY, resultZ);
        return this;
    }

    /** Scale the vector to unit length */
    public Vector3 normalize() {
        float length = length();
        // A zero vector is returned unchanged instead of dividing by zero.
        if (length == 0) return this;
        // (3,4,0) has length 5 and becomes (0.6,0.8,0).
        this.x /= length;
        this.y /= length;
        this.z /= length;
        return this;
    }

    public Vector3 scale(float val) {
        this.x *= val;
        this.y *= val;
        this.z *= val;
        return this;
    }

    public Vector3 set(float x, float y, float z) {
        this.x = x;
        this.y = y;
        this.z = z;
        return this;
    }
}
