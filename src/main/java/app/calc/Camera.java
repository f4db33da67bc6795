/*
 * A scene node that holds a FrustumPlanes object and aims by placing a temporary Bone at the
 * target point and passing it to aimAt.
 */
package app.calc;

/**
 * The scene camera that SceneRenderer.applyView looks through: a SolidNode (SceneScreen keeps it
 * in sceneGraph) with its view frustum, which SceneScreen extracts each frame for culling.
 */
public class Camera extends SolidNode {
    public FrustumPlanes frustum;

    @Override
    public void reset() {
        super.reset();
        // A new FrustumPlanes is made on every reset, so anything that held the previous one keeps
        // the old object.
        frustum = new FrustumPlanes();
    }

    /** Aims at the given point from the current position. */
    public void lookAt(Vector3 point) {
        Bone target = new Bone();
        target.setPosition(point.x, point.y, point.z);
        aimAt(target);
    }
}
