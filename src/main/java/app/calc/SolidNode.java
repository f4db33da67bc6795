/*
 * A mesh node in a tree. reset builds the mesh from the default arrays, flips texture V, centers
 * and pivots the vertices, copies them into direct float buffers and gathers children from the
 * tree bag. Placement happens in two parts: pushToSolver sets orientation and updateTransform sets
 * position, and both read parentNode's solver after refreshIfDirty. Scaling edits the vertex
 * arrays in place and cascades through scaleChildren, and each level re-uploads its buffers.
 * children and flatChildren change only when collectChildren runs, and the buffers only when
 * uploadBuffers runs.
 */
package app.calc;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

/**
 * Scene node whose mesh is stored as flat x,y,z triples. Its placement comes from parentNode combined
 * with its own pivot bone.
 */
public class SolidNode extends Bone
{

    @Override
    public void reset()
    {
        // Set before super.reset() because normalizeAngles, scaleChildren and updateTransform all
        // loop over children, so it must never be null.
        children = new SolidNode[0];

        super.reset();

        // pivot is replaced here, before offsetByPivot runs later in this method, so any pivot set
        // before reset is lost.
        pivot = new Vector3();
        bounds = new BoundingBox();

        material = new ColorFade();
        includeSelf = true;
        visible = true;

        // With attached true, pushToSolver and updateTransform follow parentNode once one is set.
        attached = true;

        scaled = false;
        // The pivot bone's parent is this node. pushToSolver multiplies parentNode's solver by the
        // pivot bone's solver.
        pivotNode = new Bone();
        pivotNode.parent = this;

        scale = new Vector3();
        // scale() multiplies into these values, so they start at 1 and hold the running product of
        // every factor applied.
        scale.set(1.0f, 1.0f, 1.0f);

        // The bag is replaced, so children entered in the previous bag are gone when
        // collectChildren runs at the end of reset.
        tree = new PropertyBag();

        {
            // A reset detaches the node, so pushToSolver builds solver from the Euler angles until
            // parentNode is set again.
            parentNode = null;
            flatChildren = new SolidNode[0];

            // With the child and self scale factors all at 1, a child follows its parent's scale
            // exactly.
            scaleChildren = true;
            childScale = new Vector3();
            childScale.set(1.0f, 1.0f, 1.0f);

            scaleSelf = true;
            selfScale = new Vector3();
            selfScale.set(1.0f, 1.0f, 1.0f);
        }

        {
            // Subclasses supply the mesh by overriding the default methods, and a_2.h narrows the
            // doubles into a new float array. The one-value defaults fail every length check
            // below, so all vertex loops are skipped.
            vertices = c.b.b.c.a_2.h(defaultVertices());
            // A single value, so the extraVertices loops (length >= 3) never run for the default.
            extraVertices = c.b.b.c.a_2.h(new double[] {0.0});
            normals = c.b.b.c.a_2.h(defaultNormals());
            texCoords = c.b.b.c.a_2.h(defaultTexCoords());
            // Flip the V component of each texture coordinate pair
            if (texCoords.length >= 2)
            {
                // Coordinates come in u,v pairs, so the step is 2. For example, v = 0.25 becomes
                // 0.75.
                for (int i = 0, l = texCoords.length; i < l; i += 2)
                {
                    texCoords[i + 1] = 1.0f - texCoords[i + 1];
                }
            }
        }

        // The order matters. Vertices are centered on their bounding box first and the pivot is
        // subtracted afterwards, so the pivot is measured from the box center. The buffers are
        // uploaded last so they hold the final positions.
        centerVertices();
        offsetByPivot();

        uploadBuffers();

        // This also rebuilds flatChildren and walks up through parentNode.
        collectChildren();

        // Set only after the buffers and child lists are in place.
        initialized = true;
    }

    @Override
    public void normalizeAngles()
    {
        // Each child recurses in turn, so one call reaches every descendant.
        super.normalizeAngles();

        for (int i = 0, l = children.length; i < l; i++)
        {
            children[i].normalizeAngles();
        }
    }

    /**
     * Scales in place and compounds: two calls with 2 leave scale.x at 4 and every vertex x
     * multiplied by 4. The pivot bone and the children follow, and then the buffers are
     * re-uploaded.
     */
    @Override
    public void scale(float sx, float sy, float sz)
    {
        scale.x *= sx;
        scale.y *= sy;
        scale.z *= sz;

        // Vertices are x,y,z triples. Arrays shorter than one triple are left alone.
        if (vertices.length >= 3)
        {
            for (int v = 0, l = vertices.length; v < l; v += 3)
            {
                vertices[v + 0] *= sx;
                vertices[v + 1] *= sy;
                vertices[v + 2] *= sz;
            }
        }

        // Only extraVertices is null-checked; vertices is assumed set, as reset does.
        if (extraVertices != null && extraVertices.length >= 3)
        {
            for (int v = 0, l = extraVertices.length; v < l; v += 3)
            {
                extraVertices[v + 0] *= sx;
                extraVertices[v + 1] *= sy;
                extraVertices[v + 2] *= sz;
            }
        }

        if (scaleSelf)
        {
            // The pivot bone gets the call's factor multiplied by this node's own selfScale on
            // each axis.
            pivotNode.scale(sx * selfScale.x, sy * selfScale.y, sz * selfScale.z);
        }

        // Children receive the raw factors, and scaleChildren blends them separately for each
        // child.
        scaleChildren(sx, sy, sz);

        // Bounds are refreshed after the vertices change and before the upload, so the center
        // matches the new mesh.
        bounds.updateBounds(vertices);

        uploadBuffers();
    }

    /**
     * With parentNode set and attached, solver becomes parentNode.solver × pivotNode.solver. With
     * parentNode set but not attached, solver is left as it was. Without parentNode, solver is built
     * from the node's own Euler angles.
     */
    @Override
    public void pushToSolver()
    {
        if (parentNode != null)
        {
            // Only this attached path increments stateIndex, so a root node's solver is rebuilt
            // from its angles on every call and never takes the drift correction.
            if (attached)
            {
                // result is the same object as solver, so the copy below overwrites this node's
                // own matrix.
                RotationMatrix result = solver;

                // refreshIfDirty runs before parentNode.solver is read, so the copy uses the
                // parent's refreshed matrix.
                parentNode.refreshIfDirty();
                result.setFrom(parentNode.solver);

                // The pivot bone is refreshed the same way before its solver becomes the
                // right-hand factor.
                pivotNode.refreshIfDirty();

                RotationMatrix l = result;
                // r is a separate matrix; its entries are still copied into locals up front, like
                // l's.
                RotationMatrix r = pivotNode.solver;

                // l is the same matrix as result. Every entry it needs is read into locals here,
                // before xAxis is overwritten.
                float ax = l.xAxis.x;
                float ay = l.yAxis.x;
                float az = l.zAxis.x;
                float bx = r.xAxis.x;
                float cx = l.xAxis.y;
                float cy = l.yAxis.y;
                float cz = l.zAxis.y;
                float dx = r.xAxis.y;
                float ex = l.xAxis.z;
                float ey = l.yAxis.z;
                float ez = l.zAxis.z;
                float fx = r.xAxis.z;

                float gx = r.yAxis.x;
                float gy = r.yAxis.y;
                float gz = r.yAxis.z;
                float hx = r.zAxis.x;
                float hy = r.zAxis.y;
                float hz = r.zAxis.z;



                result.isIdentity = false;

                // Each output column is l multiplied by the matching column of r.
                result.xAxis.set
                (
                        ax * bx + ay * dx + az * fx,
                        cx * bx + cy * dx + cz * fx,
                        ex * bx + ey * dx + ez * fx
                );
                // With l as the identity, ax = cy = ez = 1 and the rest are 0, so yAxis becomes
                // (gx, gy, gz), r's y column unchanged.
                result.yAxis.set
                (
                        ax * gx + ay * gy + az * gz,
                        cx * gx + cy * gy + cz * gz,
                        ex * gx + ey * gy + ez * gz
                );
                result.zAxis.set
                (
                        ax * hx + ay * hy + az * hz,
                        cx * hx + cy * hy + cz * hz,
                        ex * hx + ey * hy + ez * hz
                );

                // Periodically re-orthogonalize one axis to limit drift
                result.stateIndex++;
                // One axis is rebuilt on every hundredth update, cycling x, y, z at 0, 100 and 200
                // modulo 300. Each axis is the cross product of the other two in cyclic order,
                // which keeps the frame right-handed.
                if (result.stateIndex % 300 == 0)
                {
                    // xAxis becomes yAxis × zAxis, normalized to unit length; the other two axes
                    // are not touched on this update.
                    result.xAxis.copy(result.yAxis);
                    result.xAxis.cross(result.zAxis);
                    result.xAxis.normalize();
                }
                if (result.stateIndex % 300 == 100)
                {
                    // yAxis becomes zAxis × xAxis, using the current xAxis.
                    result.yAxis.copy(result.zAxis);
                    result.yAxis.cross(result.xAxis);
                    result.yAxis.normalize();
                }
                if (result.stateIndex % 300 == 200)
                {
                    // zAxis becomes xAxis × yAxis.
                    result.zAxis.copy(result.xAxis);
                    result.zAxis.cross(result.yAxis);
                    result.zAxis.normalize();
                }


            }
        }
        else
        {
            // The angles are passed in y, x, z order.
            solver.setEulerAngles(angles.y, angles.x, angles.z);
        }
    }

    /**
     * Shifts vertices and extra vertices so the bounding-box center lands at the origin, and
     * returns the shift that was removed. With fewer than 3 values it returns a new Vector3 and
     * changes nothing.
     */
    public Vector3 centerVertices()
    {
        // Fewer than three values cannot form a vertex, so nothing moves.
        if (vertices.length < 3)
        {
            return(new Vector3());
        }

        // Bounds are refreshed before center is read, because the vertices may have changed since
        // the last update.
        bounds.updateBounds(vertices);

        Vector3 result = new Vector3();
        // The center is copied because bounds.center changes when updateBounds runs again below.
        result.copy(bounds.center);

        // If the box spans x from 2 to 6, the center x is 4 and the vertices move to span -2 to 2.
        for (int v = 0, l = vertices.length; v < l; v += 3)
        {
            vertices[v + 0] -= result.x;
            vertices[v + 1] -= result.y;
            vertices[v + 2] -= result.z;
        }

        // extraVertices move by the same shift but do not take part in the bounds.
        if (extraVertices != null && extraVertices.length >= 3)
        {
            for (int v = 0, l = extraVertices.length; v < l; v += 3)
            {
                extraVertices[v + 0] -= result.x;
                extraVertices[v + 1] -= result.y;
                extraVertices[v + 2] -= result.z;
            }
        }

        // After the shift the box is centered on the origin.
        bounds.updateBounds(vertices);

        return(result);
    }

    /**
     * Rebuilds children from the tree's values in key order. Every value must be a SolidNode, or
     * the cast throws ClassCastException. Ancestors are then rebuilt through parentNode so their
     * flattened lists include this change.
     */
    public void collectChildren()
    {
        ValueList childList = new ValueList();

        {
            // The tree's key order decides the order of children, and through it the order of
            // getAllNodes and flatChildren.
            ValueList keys = tree.getKeys();
            for (int i = 0, l = keys.size(); i < l; i++)
            {
                // The child's parentNode is not set here.
                SolidNode child = (SolidNode) (tree.get(keys.getString(i)));
                childList.items.add(child);
            }
        }

        // A new array is built on every call; code that kept the old array does not see the
        // change.
        children = new SolidNode[childList.size()];

        for (int i = 0, l = childList.size(); i < l; i++)
        {
            children[i] = (SolidNode) (childList.getObject(i));
        }

        // The returned array is discarded here.
        getAllNodes();
        // flatChildren starts with this node itself when includeSelf is true, and is empty when it
        // is false.
        flatChildren = getVisibleNodes();

        if (parentNode != null)
        {
            // The call runs up to the root, so one change rebuilds children and flatChildren in
            // every ancestor.
            parentNode.collectChildren();
        }
    }

    /**
     * Depth-first pre-order: this node comes first, followed by each child's whole subtree in
     * children order.
     */
    public SolidNode[] getAllNodes()
    {
        // A node with children A and B, where A has child C, gives this node, A, C, B.
        ValueList list = new ValueList();

        list.items.add(this);
        for (int i = 0, l = children.length; i < l; i++)
        {
            SolidNode[] childResults = children[i].getAllNodes();
            for (int c = 0; c < childResults.length; c++)
            {
                list.items.add(childResults[c]);
            }
        }

        SolidNode[] result = new SolidNode[list.size()];
        for (int i = 0, l = list.size(); i < l; i++)
        {
            result[i] = (SolidNode) (list.getObject(i));
        }

        return(result);
    }

    /**
     * Same order as getAllNodes, but a node with includeSelf false drops itself and its entire
     * subtree. The visible flag is not consulted.
     */
    public SolidNode[] getVisibleNodes()
    {
        ValueList list = new ValueList();

        if (includeSelf)
        {
            list.items.add(this);
            for (int i = 0, l = children.length; i < l; i++)
            {
                SolidNode[] childResults = children[i].getVisibleNodes();
                for (int c = 0; c < childResults.length; c++)
                {
                    list.items.add(childResults[c]);
                }
            }
        }

        SolidNode[] result = new SolidNode[list.size()];
        for (int i = 0, l = list.size(); i < l; i++)
        {
            result[i] = (SolidNode) (list.getObject(i));
        }

        return(result);
    }

    /**
     * Moves the pivot point to the origin of the vertex data.
     */
    public void offsetByPivot()
    {
        // Unlike centerVertices, a short vertex array also leaves extraVertices unshifted, because
        // the method returns here.
        if (vertices.length < 3)
        {
            return;
        }

        for (int v = 0, l = vertices.length; v < l; v += 3)
        {
            // With pivot (0, 1, 0), a vertex at (0, 1, 0) moves to the origin.
            vertices[v + 0] -= pivot.x;
            vertices[v + 1] -= pivot.y;
            vertices[v + 2] -= pivot.z;
        }
        // Bounds come from vertices alone, so extraVertices are shifted afterwards without
        // affecting them.
        bounds.updateBounds(vertices);

        if (extraVertices == null)
        {
            return;
        }
        if (extraVertices.length < 3)
        {
            return;
        }

        for (int v = 0, l = extraVertices.length; v < l; v += 3)
        {
            extraVertices[v + 0] -= pivot.x;
            extraVertices[v + 1] -= pivot.y;
            extraVertices[v + 2] -= pivot.z;
        }
    }

    /**
     * Each child's factor blends toward 1 as f = 1 + s·(sx − 1). For example, sx = 2 with s = 0.5
     * gives 1.5, and s = 0 gives 1, leaving that part unscaled. Grandchildren receive the child's
     * blended factor, so the blending compounds down the tree.
     */
    public void scaleChildren(float sx, float sy, float sz)
    {
        for (int i = 0, l = children.length; i < l; i++)
        {
            SolidNode child = children[i];

            if (child.scaleSelf)
            {
                float fx = 1.0f + child.selfScale.x * (sx - 1.0f);
                float fy = 1.0f + child.selfScale.y * (sy - 1.0f);
                float fz = 1.0f + child.selfScale.z * (sz - 1.0f);

                // Only the child's pivot bone is scaled here; the child's own scale() is not
                // called.
                child.pivotNode.scale(fx, fy, fz);
            }

            if (child.scaleChildren)
            {
                // The mesh factor uses childScale, separate from the selfScale used for the pivot
                // bone, so a child can move without resizing or resize without moving.
                float fx = 1.0f + child.childScale.x * (sx - 1.0f);
                float fy = 1.0f + child.childScale.y * (sy - 1.0f);
                float fz = 1.0f + child.childScale.z * (sz - 1.0f);
                if (child.vertices.length >= 3)
                {
                    for (int v = 0, vl = child.vertices.length; v < vl; v += 3)
                    {
                        child.vertices[v + 0] *= fx;
                        child.vertices[v + 1] *= fy;
                        child.vertices[v + 2] *= fz;
                    }
                }
                if (child.extraVertices != null && child.extraVertices.length >= 3)
                {
                    for (int v = 0, vl = child.extraVertices.length; v < vl; v += 3)
                    {
                        child.extraVertices[v + 0] *= fx;
                        child.extraVertices[v + 1] *= fy;
                        child.extraVertices[v + 2] *= fz;
                    }
                }

                child.scale.x *= fx;
                child.scale.y *= fy;
                child.scale.z *= fz;

                // This child's whole subtree is scaled before its own bounds and buffers are
                // refreshed.
                child.scaleChildren(fx, fy, fz);

                child.bounds.updateBounds(child.vertices);

                // Each child re-uploads, so one scale() call uploads once for every node whose
                // scaleChildren flag is true.
                child.uploadBuffers();
            }
        }
    }

    /**
     * Position = parentNode.solver applied to the pivot bone's position, plus parentNode.position.
     * Children run after this node has been placed.
     */
    public void updateTransform()
    {
        // Position changes only for an attached node with a parent; other nodes keep the position
        // they were given, but their children are still updated.
        if (parentNode != null)
        {
            if (attached)
            {
                position.x = 0.0f;
                position.y = 0.0f;
                position.z = 0.0f;
                position.copy(pivotNode.position);

                parentNode.refreshIfDirty();
                // With the parent's solver at identity and the parent at (5, 0, 0), a pivot
                // position of (1, 2, 0) gives (6, 2, 0).
                parentNode.solver.transformVector(position);

                position.x += parentNode.position.x;
                position.y += parentNode.position.y;
                position.z += parentNode.position.z;
            }
        }

        // This node is placed before the recursion, so a child whose parentNode is this node reads
        // the new position.
        for (int i = 0, l = children.length; i < l; i++)
        {
            children[i].updateTransform();
        }
    }

    /**
     * Subclasses override these three to supply the mesh, each as a flat array of doubles.
     */
    public double[] defaultNormals() { return(new double[] { 0.0 }); }
    public double[] defaultTexCoords() { return(new double[] { 0.0 }); }
    public double[] defaultVertices() { return(new double[] { 0.0 }); }
    /**
     * Floats are 4 bytes each. A direct, native-order buffer is reallocated only when its capacity
     * differs from the array length. The position is reset to 0 after each put so readers start at
     * the first element.
     */
    public void uploadBuffers()
    {
        int size = 4;
        // A FloatBuffer's capacity counts floats, so it compares directly with the array length;
        // an array that keeps its length reuses the buffer.
        if (vertexBuffer == null || vertexBuffer.capacity() != vertices.length)
        {
            vertexBuffer = ByteBuffer.allocateDirect(vertices.length * size).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        ((Buffer) vertexBuffer).position(0);
        // put copies the current values, so later edits to vertices reach the buffer only when
        // uploadBuffers runs again.
        vertexBuffer.put(vertices);
        ((Buffer) vertexBuffer).position(0);

        size = 4;
        if (normalBuffer == null || normalBuffer.capacity() != normals.length)
        {
            normalBuffer = ByteBuffer.allocateDirect(normals.length * size).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        ((Buffer) normalBuffer).position(0);
        normalBuffer.put(normals);
        ((Buffer) normalBuffer).position(0);

        size = 4;
        if (texCoordBuffer == null || texCoordBuffer.capacity() != texCoords.length)
        {
            texCoordBuffer = ByteBuffer.allocateDirect(texCoords.length * size).order(ByteOrder.nativeOrder()).asFloatBuffer();
        }
        ((Buffer) texCoordBuffer).position(0);
        texCoordBuffer.put(texCoords);
        ((Buffer) texCoordBuffer).position(0);
    }

    /**
     * Child nodes keyed by string; collectChildren reads the values in key order.
     */
    public PropertyBag tree;
    /**
     * Derived from tree by collectChildren and never edited directly in this class.
     */
    public SolidNode[] children;

    public Vector3 pivot;
    public BoundingBox bounds;

    /**
     * Flat x, y, z floats, read three at a time by every loop.
     */
    public float[] vertices;
    public FloatBuffer vertexBuffer;

    /**
     * When set, it drives this node's orientation and position; this class only ever sets it to
     * null, in reset.
     */
    public SolidNode parentNode;
    /**
     * This node's included subtree in pre-order, itself first when includeSelf is true.
     */
    public SolidNode[] flatChildren;

    public float[] normals;
    /**
     * Moved and scaled along with vertices, but never bounded or uploaded to a buffer.
     */
    public float[] extraVertices;
    public float[] texCoords;

    public FloatBuffer normalBuffer;
    public FloatBuffer texCoordBuffer;

    public ColorFade material;

    public boolean initialized;
    public boolean includeSelf;
    public boolean scaleChildren;

    public boolean scaleSelf;

    /**
     * Set true in reset; getVisibleNodes does not read it.
     */
    public boolean visible;
    public boolean attached;
    public boolean scaled;
    public boolean doubleSided;

    /**
     * Its parent is this node, and its position and solver give the offset and rotation relative
     * to parentNode.
     */
    public Bone pivotNode;
    public Vector3 childScale;

    /**
     * Per-axis weights in the blend 1 + w·(s − 1), as is childScale: a weight of 1 passes the
     * factor through and 0 blocks it.
     */
    public Vector3 selfScale;
    public Vector3 scale;
}
