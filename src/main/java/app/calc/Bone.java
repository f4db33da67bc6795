package app.calc;

/** Stores position, orientation and etc for transforms / skeletal animation */
public class Bone extends ResettableBase {
    public Vector3 position;
    public Vector3 angles;
    public RotationMatrix solver;
    public boolean dirty;
    public Bone parent;

    /** Move along current angle
     *  This acts from the angle of the current object, not the parent object */
    public void moveAlong(float distance) {
        // Refresh first so the forward vector reflects the current angles.
        refreshIfDirty();
        refreshIfDirty();

        Vector3 forward = solver.getForward();

        position.x += forward.x * distance;
        position.y += forward.y * distance;
        position.z += forward.z * distance;
    }

    /** Keep angles within -360..360 */
    public void normalizeAngles() {
        dirty = true;

        // Each axis shifts by one turn at most, so 800 becomes 440. Values beyond ±720 stay
        // outside the range.
        if (angles.y < -360) angles.y += 360;
        if (angles.y > 360) angles.y -= 360;
        if (angles.x < -360) angles.x += 360;
        if (angles.x > 360) angles.x -= 360;
        if (angles.z < -360) angles.z += 360;
        if (angles.z > 360) angles.z -= 360;

        // The recursion marks every ancestor dirty as well.
        if (parent != null) parent.normalizeAngles();
    }

    /** Aim at another bone object / spot by updating angles  */
    public void aimAt(Bone other) {

        // Compute direction vector to end spot
        float x = other.position.x - position.x;
        float y = other.position.y - position.y;
        float z = other.position.z - position.z;

        // Reset tilt/turn to straight
        angles.x = 0;
        angles.y = 0;
        angles.z = 0;
        normalizeAngles();

        // Point at the end spot
        float turn_angle = (float) Math.atan2(z, x);
        // turnBy subtracts from angles.y, so the yaw ends as -(atan2(z, x) in degrees + 90).
        turnBy(CalcUtil.toDegrees(turn_angle) + 90);

        // Tilt to point at end spot
        float distance = CalcUtil.sqrt(x * x + y * y + z * z);
        // A zero distance (same position) skips the tilt instead of dividing by zero.
        if (distance != 0) {

            // Compute tilt using distance
            double distance_x = y / distance;
            // distance_x is the sine of the elevation and distance_y its cosine. That makes
            // tilt_angle minus the elevation, and angles.x ends up equal to the elevation: a
            // target straight above gives 90.
            float distance_y = (float) Math.sqrt(1.0f - (float) Math.pow(distance_x, 2));
            float tilt_angle = CalcUtil.toDegrees((float) Math.atan2(distance_y, distance_x)) - 90;

            // Apply a tilt, and set final angle
            angles.x -= tilt_angle;
            normalizeAngles();
        }
    }

    /** Adjust scale / position by multiplying with X, Y, and Z separately */
    public void scale(float scale_x, float scale_y, float scale_z) {
        // Only the position is scaled. The angles and the solver are untouched.
        position.x *= scale_x;
        position.y *= scale_y;
        position.z *= scale_z;
    }

    @Override
    public void reset() {
        position = new Vector3();
        angles = new Vector3();
        solver = new RotationMatrix();
        parent = null;
        // This sets dirty, so refreshIfDirty pushes the zero angles into the new solver.
        normalizeAngles();
        refreshIfDirty();
    }

    public void turnBy(float angle) {
        this.angles.y -= angle;
        normalizeAngles();
    }

    public void tiltBy(float angle) {
        this.angles.x += angle;
        normalizeAngles();
    }

    public void setPosition(float x, float y, float z) {
        this.position.x = x;
        this.position.y = y;
        this.position.z = z;
    }

    /** Update the rotation matrix whenever angles have changed */
    public void refreshIfDirty() {
        if (dirty) {
            dirty = false;
            pushToSolver();
        }
    }

    /** Set the rotation matrix euler angles (x=pitch, y=turn, z=roll) */
    public void pushToSolver() {
        // The arguments are passed in turn, pitch, roll order.
        solver.setEulerAngles(angles.y, angles.x, angles.z);
    }
}
