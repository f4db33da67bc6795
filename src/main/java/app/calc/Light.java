/*
 * A SolidNode that carries the light's colours, spot and attenuation settings, and aims like the
 * camera does, through a temporary Bone passed to aimAt. The angle setters write one Euler angle
 * and then normalize it.
 */
package app.calc;

/**
 * A light for SceneRenderer.applyView, which feeds its colours, spot settings and position into
 * GL_LIGHT0 onwards. It is a SolidNode because SceneScreen keeps it in sceneGraph with the other
 * nodes; its direction is the solver's forward vector.
 */
public class Light extends SolidNode {
    public boolean enabled;
    /** A spotlight: the cone uses spotCutoff and the position is a point (w = 1), not a direction. */
    public boolean spot;
    public float spotCutoff;
    public float spotExponent;
    public float constantAttenuation;
    public float linearAttenuation;
    public float quadraticAttenuation;
    public RgbaColor ambient;
    public RgbaColor diffuse;
    public RgbaColor specular;

    @Override
    public void reset() {
        super.reset();
        // The colours exist only after reset, so setAmbient, setDiffuse and setSpecular throw
        // NullPointerException if they are called first.
        ambient = new RgbaColor();
        diffuse = new RgbaColor();
        specular = new RgbaColor();
    }

    public void setAmbient(int r, int g, int b, int a) {
        ambient.set(r, g, b, a);
    }

    public void setDiffuse(int r, int g, int b, int a) {
        diffuse.set(r, g, b, a);
    }

    public void setSpecular(int r, int g, int b, int a) {
        specular.set(r, g, b, a);
    }

    public void setYaw(float angle) {
        // Only the yaw changes; normalizeAngles then also runs through the whole child subtree.
        angles.y = angle;
        normalizeAngles();
    }

    public void setPitch(float angle) {
        angles.x = angle;
        normalizeAngles();
    }

    /** Aims along the given direction from the current position. */
    public void setDirection(float x, float y, float z) {
        Bone target = new Bone();
        // The target is position plus the direction, so direction (0, 0, -1) from position (2, 0,
        // 0) aims at (2, 0, -1).
        target.setPosition(position.x + x, position.y + y, position.z + z);
        aimAt(target);
    }

    /** Aims at the given point from the current position. */
    public void attachTo(Vector3 point) {
        // Subtracting position gives a direction that setDirection adds back, so the net target is
        // the point itself.
        setDirection(point.x - position.x, point.y - position.y, point.z - position.z);
    }
}
