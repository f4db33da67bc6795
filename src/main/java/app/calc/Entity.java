/*
 * Builds a retained tree of rectangular display nodes that lay out, animate and draw themselves
 * through a shared OpenGL render command. Each node keeps its children in a name-keyed bag and
 * caches derived data behind dirty flags: children sorted by zOrder, flattened descendant arrays,
 * the ancestor chain, content extents and an animator array. Mutators set the flags, the getters
 * rebuild lazily, and markDirty climbs to the root. A frame enters at draw, which advances and
 * retires animations, skips hidden or zero-sized nodes, draws background and image, recurses
 * through children in ascending z order, and adds the glow last. Input reaches nodes only through
 * separate name-keyed registries whose dispatch methods call the matching hook, tagged with the
 * registration name.
 */
package app.calc;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.opengl.GLUtils;

import java.util.Arrays;

import javax.microedition.khronos.opengles.GL10;

/**
 * A node whose state is fully assigned in reset; the public caches below hold good data only while
 * their matching dirty flag is clear.
 */
public class Entity extends ResettableBase  {
    /**
     * Flattener behind getDescendants, created on first use, rooted at this node and built with
     * filterMarked true; traverserAlt is the same with filterMarked false and backs
     * getDescendantsAlt.
     */
    public TreeFlattener traverser;
    public TreeFlattener traverserAlt;
    /**
     * Set by markDirty and reset; while set, sortedChildren may be stale, and refreshChildOrder
     * rebuilds it and drops both descendant arrays.
     */
    public boolean childOrderDirty;
    public boolean animationsDirty;
    public boolean ancestorsDirty;
    /**
     * Cached extent of this node plus every descendant along each axis, recomputed only while the
     * matching dirty flag is set; setBounds and markDirty set those flags.
     */
    public float contentWidth;
    public float contentHeight;
    public boolean contentWidthDirty;
    public boolean contentHeightDirty;
    public boolean needsFlush;
    public float x;
    public float y;
    public float width;
    public float height;
    public Vector3 style;
    public int zOrder;
    public boolean visible;
    public boolean applyTransform;
    public boolean enabled;
    /**
     * Colours are four-entry lists of boxed ints in r, g, b, a order, written by the colour
     * setters and read by index; for background and glow, null skips that layer.
     */
    public ValueList backgroundColor;
    public ValueList borderColor;
    public ValueList glowColor;
    public ValueList tintColor;
    public float glowRadius;
    public String imageFile;
    public String fontPath;
    public boolean hasImage;
    public int imageAlpha;
    public int alpha;
    public boolean useTransform;
    /**
     * Screen rectangle recomputed by applyTransform on each visible draw; its device supplies the
     * full-screen metrics and the zoom and pan used when mapping.
     */
    public DeviceBounds transformState;
    /**
     * Animators keyed by name; adding under an existing name replaces the old one, and
     * animationArray mirrors the values only after getAnimations runs with animationsDirty set.
     */
    public PropertyBag animators;
    public boolean interactive;
    public boolean focusable;
    public boolean touchable;
    public boolean drawable;
    public boolean autoSize;
    public boolean measured;
    public boolean laidOut;
    public boolean attached;
    /**
     * Event registries kept apart from children and null until the first registration; an entity
     * listed here need not be a child of this node.
     */
    public PropertyBag hoverChildren;
    public PropertyBag lostFocusChildren;
    public PropertyBag dragChildren;
    public PropertyBag scrollChildren;
    public PropertyBag keyChildren;
    public float scaleFactor;
    /**
     * Owned children keyed by name; addChild and removeChild keep each child's parent in step and
     * mark the caches dirty.
     */
    public PropertyBag children;
    public Entity parent;
    public EaseCurve[] animationArray;
    public Entity[] ancestors;
    /**
     * Children in ascending zOrder, rebuilt by refreshChildOrder; the recursive walks in this
     * class go through it, so they follow z order.
     */
    public Entity[] sortedChildren;
    /**
     * Flattened subtree from traverser; null means it is rebuilt on the next getDescendants call,
     * and refreshChildOrder nulls it whenever the child order is rebuilt.
     */
    public Entity[] descendants;
    public Entity[] descendantsAlt;
    public String tag;

    /**
     * Rebuilds the array only while animationsDirty is set; a missing or empty bag yields a fresh
     * zero-length array. Otherwise the bag's values are copied through a ValueList and each is
     * cast to EaseCurve, so every registered animator must be one or the cast throws. The order
     * follows the bag's value iteration order.
     */
    public EaseCurve[] getAnimations() {
        if (this.animationsDirty) {
            this.animationsDirty = false;
            if (this.animators == null || this.animators.values.size() == 0) {
                this.animationArray = new EaseCurve[0];
            } else {
                Object[] tmp = this.animators.values.values().toArray(new Object[0]);
                ValueList cleaned = new ValueList();
                for (Object item : tmp) {
                    cleaned.items.add(item);
                }
                this.animationArray = new EaseCurve[cleaned.size()];
                for (int i=0; i<cleaned.size(); i++) {
                    this.animationArray[i] = (EaseCurve) cleaned.getObject(i);
                }
            }
        }
        return this.animationArray;
    }

    /**
     * Takes the union of this node's vertical span with each descendant's, treating spans as
     * inclusive rows (y to y + height - 1), then converts the union back to a size. Example: y 10
     * and height 20 cover rows 10..29; a descendant at y 5 with height 10 covers 5..14, so the
     * union 5..29 gives 25. Descendant coordinates are compared directly with this node's, so both
     * must be in the same space.
     */
    public float getContentHeight() {
        if (this.contentHeightDirty) {
            this.contentHeightDirty = false;
            float contentTop = this.y;
            float contentBottom = this.y + this.height - 1;
            for (Entity descendant : getDescendants()) {
                float childTop = descendant.y;
                float childBottom = descendant.y + descendant.height - 1;
                if (childTop < contentTop) {
                    contentTop = childTop;
                }
                if (childBottom > contentBottom) {
                    contentBottom = childBottom;
                }
            }
            this.contentHeight = contentBottom - contentTop + 1;
        }
        return this.contentHeight;
    }

    /**
     * Same union as getContentHeight along x; e.g. x 0 with width 100 and a descendant at x 90
     * with width 30 cover columns 0..119, giving 120.
     */
    public float getContentWidth() {
        if (this.contentWidthDirty) {
            this.contentWidthDirty = false;
            float contentLeft = this.x;
            float contentRight = this.x + this.width - 1;
            for (Entity descendant : getDescendants()) {
                float childLeft = descendant.x;
                float childRight = descendant.x + descendant.width - 1;
                if (childLeft < contentLeft) {
                    contentLeft = childLeft;
                }
                if (childRight > contentRight) {
                    contentRight = childRight;
                }
            }
            this.contentWidth = contentRight - contentLeft + 1;
        }
        return this.contentWidth;
    }

    /**
     * refreshChildOrder runs first because rebuilding the child order nulls the cached array; the
     * flattener then reruns only when that cache is null. Its capacity is set to 2000 when it is
     * created.
     */
    public Entity[] getDescendants() {
        refreshChildOrder();
        if (this.descendants == null) {
            if (this.traverser == null) {
                this.traverser = new TreeFlattener();
                this.traverser.capacity = 2000;
                this.traverser.root = this;
                this.traverser.filterMarked = true;
            }
            this.traverser.collectFrom();
            this.descendants = this.traverser.toArray();
        }
        return this.descendants;
    }

    /**
     * Same caching as getDescendants but through the second flattener with filterMarked false; the
     * two arrays are cached independently, though both are dropped together in refreshChildOrder.
     */
    public Entity[] getDescendantsAlt() {
        refreshChildOrder();
        if (this.descendantsAlt == null) {
            if (this.traverserAlt == null) {
                this.traverserAlt = new TreeFlattener();
                this.traverserAlt.capacity = 2000;
                this.traverserAlt.root = this;
                this.traverserAlt.filterMarked = false;
            }
            this.traverserAlt.collectFrom();
            this.descendantsAlt = this.traverserAlt.toArray();
        }
        return this.descendantsAlt;
    }

    /**
     * Returns the chain of ancestors, root first and direct parent last, and it is empty for a
     * root. It is built from the parent's cached chain. Any reparenting must therefore mark the
     * whole moved subtree dirty, as markAncestorsDirty does.
     */
    public Entity[] getAncestors() {
        if (this.ancestorsDirty) {
            this.ancestorsDirty = false;
            ValueList collected = new ValueList();
            if (this.parent != null) {
                // Recursing into the parent first rebuilds the parent's own chain if it is dirty,
                // so a dirty flag anywhere above is honoured.
                for (Entity item : this.parent.getAncestors()) {
                    collected.items.add(item);
                }
                collected.items.add(this.parent);
            }
            this.ancestors = new Entity[collected.size()];
            for (int i=0; i<collected.size(); i++) {
                this.ancestors[i] = (Entity) collected.getObject(i);
            }
        }
        return this.ancestors;
    }

    /**
     * Reaches every node below this one; refreshChildOrder runs first so that newly added children
     * are included in the walk.
     */
    public void markAncestorsDirty() {
        this.ancestorsDirty = true;
        refreshChildOrder();
        for (Entity child : this.sortedChildren) {
            child.markAncestorsDirty();
        }
    }

    /**
     * Sorts children by zOrder with a selection pass: the z values are sorted, then each slot
     * takes the first unused child carrying that value and nulls it so it is not picked twice.
     * Example: children with z 2, 0, 2 give sorted values 0, 2, 2, and the two z-2 children keep
     * the order in which the key set yields them. The work grows with the square of the child
     * count. The descendant arrays are dropped because their order depends on this one.
     */
    public void refreshChildOrder() {
        if (this.childOrderDirty) {
            this.childOrderDirty = false;
            String[] keys = this.children.values.keySet().toArray(new String[0]);
            Entity[] unsortedChildren = new Entity[keys.length];
            int[] zOrders = new int[keys.length];
            for (int i=0; i<keys.length; i++) {
                unsortedChildren[i] = (Entity) this.children.get(keys[i]);
                zOrders[i] = unsortedChildren[i].zOrder;
            }
            Arrays.sort(zOrders);
            // pick the children in ascending z order
            Entity[] tmp = new Entity[keys.length];
            for (int j=0; j<keys.length; j++) {
                int zOrder = zOrders[j];
                for (int k=0; k<keys.length; k++) {
                    if (unsortedChildren[k] != null && unsortedChildren[k].zOrder == zOrder) {
                        tmp[j] = unsortedChildren[k];
                        unsortedChildren[k] = null;
                        break;
                    }
                }
            }
            this.sortedChildren = tmp;
            this.descendants = null;
            this.descendantsAlt = null;
        }
    }

    /**
     * Registers child under name, replacing any bag entry with that name, sets its parent and
     * gives it this node's bounds, which setBounds pushes down its subtree. The child's ancestor
     * chains are marked stale, and markDirty flags this node and its ancestors so the child order
     * and content extents are rebuilt. Returns this parent for chaining.
     */
    public Entity addChild(String name, Entity child) {
        this.children.values.put(name, child);
        child.parent = this;
        child.setBounds(this.x, this.y, this.width, this.height);
        child.markAncestorsDirty();
        markDirty();
        return this;
    }

    /**
     * Null is ignored. Otherwise sets child's zOrder to one above the largest zOrder among its own
     * value and the current children's, so it sorts after all of them; e.g. child z 0 with
     * children at 3 and 7 becomes 8. Both nodes are then marked dirty, which forces a re-sort on
     * the next refreshChildOrder.
     */
    public void addChildOrdered(Entity child) {
        if (child == null) {
            return;
        }
        int maxZ = child.zOrder;
        ValueList keys = this.children.getKeys();
        for (int i=0; i<keys.size(); i++) {
            String key = keys.getString(i);
            Entity otherChild = (Entity) this.children.get(key);
            if (otherChild.zOrder > maxZ) {
                maxZ = otherChild.zOrder;
            }
        }
        child.zOrder = maxZ + 1;
        child.markDirty();
        child.onLayoutChanged();
        markDirty();
    }

    /**
     * Gives every child the same rectangle, so children fill their parent; each child's setBounds
     * carries the cascade further down.
     */
    public void setBoundsForChildren(float x, float y, float width, float height) {
        refreshChildOrder();
        for (Entity entity : this.sortedChildren) {
            entity.setBounds(x, y, width, height);
        }
    }

    /**
     * Unknown names are ignored. The detached entity's parent is cleared before its subtree's
     * ancestor chains are marked stale, so they rebuild as if it were a root.
     */
    public void removeChild(String name) {
        Entity entity = (Entity) this.children.values.get(name);
        if (entity == null) {
            return;
        }
        entity.parent = null;
        this.children.values.remove(name);
        entity.markAncestorsDirty();
        markDirty();
    }

    /**
     * Records child only for dispatchKey; the bag is created on first use and a repeated name
     * replaces the entry. Parent, order and caches are untouched.
     */
    public Entity addKeyChild(String name, Entity child) {
        if (this.keyChildren == null) {
            this.keyChildren = new PropertyBag();
        }
        this.keyChildren.values.put(name, child);
        return this;
    }

    /**
     * Same as addKeyChild, but the entity is reached only through dispatchDrag.
     */
    public Entity addDragChild(String name, Entity child) {
        if (this.dragChildren == null) {
            this.dragChildren = new PropertyBag();
        }
        this.dragChildren.values.put(name, child);
        return this;
    }

    /**
     * Same as addKeyChild, but the entity is reached only through dispatchHover.
     */
    public Entity addHoverChild(String name, Entity child) {
        if (this.hoverChildren == null) {
            this.hoverChildren = new PropertyBag();
        }
        this.hoverChildren.values.put(name, child);
        return this;
    }

    /**
     * The returned modifier is also stored under name, replacing any animator already registered
     * under that name. A type matching none of the checks leaves the curve table unset. Example of
     * the scaling: start = 128 gives a start scale of about 0.502.
     */
    public ScaleModifier addFloatAnimation(String name, float start, float end, int duration, String type) {
        ScaleModifier scaleModifier = new ScaleModifier();
        // 0..255 values are scaled to 0..1
        scaleModifier.scale = start * 0.003921569f;
        // The end value uses the same factor, so the curve table runs between the two scaled
        // values.
        float scaledEnd = end * 0.003921569f;
        scaleModifier.durationMs = duration;
        if (type.equals("accelerate")) {
            scaleModifier.table = scaleModifier.accelerateCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("decelerate")) {
            scaleModifier.table = scaleModifier.decelerateCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("accelerateBounce")) {
            scaleModifier.table = scaleModifier.accelerateBounceCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("decelerateBounce")) {
            scaleModifier.table = scaleModifier.decelerateBounceCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("accelerateOld")) {
            scaleModifier.table = scaleModifier.accelerateOldCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("decelerateOld")) {
            scaleModifier.table = scaleModifier.decelerateOldCurve(scaleModifier.scale, scaledEnd, duration);
        }
        if (type.equals("linear")) {
            scaleModifier.table = scaleModifier.linearCurve(scaleModifier.scale, scaledEnd, duration);
        }
        System.gc();
        // Registration sets animationsDirty so that getAnimations rebuilds its array on the next
        // call; the two methods below do the same.
        if (this.animators == null) {
            this.animators = new PropertyBag();
        }
        this.animators.values.put(name, scaleModifier);
        this.animationsDirty = true;
        return scaleModifier;
    }

    /**
     * Builds two independent curves of the chosen type and duration, one per axis, and starts the
     * tracker at the start point. The values are used unscaled. A type matching none of the names
     * leaves xSteps and ySteps unset.
     */
    public StepTracker addDoubleAnimation(String name, float startX, float startY, float endX, float endY, int duration, String type) {
        StepTracker stepTracker = new StepTracker();
        stepTracker.stepX = startX;
        stepTracker.stepY = startY;
        stepTracker.durationMs = duration;
        if (type.equals("accelerate")) {
            stepTracker.xSteps = stepTracker.accelerateCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.accelerateCurve(startY, endY, duration);
        }
        if (type.equals("decelerate")) {
            stepTracker.xSteps = stepTracker.decelerateCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.decelerateCurve(startY, endY, duration);
        }
        if (type.equals("accelerateBounce")) {
            stepTracker.xSteps = stepTracker.accelerateBounceCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.accelerateBounceCurve(startY, endY, duration);
        }
        if (type.equals("decelerateBounce")) {
            stepTracker.xSteps = stepTracker.decelerateBounceCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.decelerateBounceCurve(startY, endY, duration);
        }
        if (type.equals("accelerateOld")) {
            stepTracker.xSteps = stepTracker.accelerateOldCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.accelerateOldCurve(startY, endY, duration);
        }
        if (type.equals("decelerateOld")) {
            stepTracker.xSteps = stepTracker.decelerateOldCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.decelerateOldCurve(startY, endY, duration);
        }
        if (type.equals("linear")) {
            stepTracker.xSteps = stepTracker.linearCurve(startX, endX, duration);
            stepTracker.ySteps = stepTracker.linearCurve(startY, endY, duration);
        }
        System.gc();
        if (this.animators == null) {
            this.animators = new PropertyBag();
        }
        this.animators.values.put(name, stepTracker);
        this.animationsDirty = true;
        return stepTracker;
    }

    /**
     * Works like addFloatAnimation, but the range is used as given and the adjuster keeps this
     * node as its target; an unrecognised type leaves values unset.
     */
    public ScaleAdjuster addSingleAnimation(String name, float start, float end, int duration, String type) {
        ScaleAdjuster valueAnimation = new ScaleAdjuster();
        valueAnimation.target = this;
        valueAnimation.scale = start;
        valueAnimation.durationMs = duration;
        if (type.equals("accelerate")) {
            valueAnimation.values = valueAnimation.accelerateCurve(start, end, duration);
        }
        if (type.equals("decelerate")) {
            valueAnimation.values = valueAnimation.decelerateCurve(start, end, duration);
        }
        if (type.equals("accelerateBounce")) {
            valueAnimation.values = valueAnimation.accelerateBounceCurve(start, end, duration);
        }
        if (type.equals("decelerateBounce")) {
            valueAnimation.values = valueAnimation.decelerateBounceCurve(start, end, duration);
        }
        if (type.equals("accelerateOld")) {
            valueAnimation.values = valueAnimation.accelerateOldCurve(start, end, duration);
        }
        if (type.equals("decelerateOld")) {
            valueAnimation.values = valueAnimation.decelerateOldCurve(start, end, duration);
        }
        if (type.equals("linear")) {
            valueAnimation.values = valueAnimation.linearCurve(start, end, duration);
        }
        System.gc();
        if (this.animators == null) {
            this.animators = new PropertyBag();
        }
        this.animators.values.put(name, valueAnimation);
        this.animationsDirty = true;
        return valueAnimation;
    }

    /**
     * Runs at the start of every draw and returns early when nothing is registered, calling
     * getAnimations so the array is rebuilt first. Each animator is updated; one that then reports
     * finished gets onFinish and is removed, which marks the array stale. A render is requested
     * whenever animators were present on entry, so frames keep being requested while any remain.
     */
    public void cleanupAnimations() {
        if (this.animators == null || getAnimations().length < 1) {
            return;
        }
        ValueList keys = this.animators.getKeys();
        for (int i=0; i<keys.size(); i++) {
            EaseCurve animation = (EaseCurve) this.animators.get(keys.getString(i));
            if (!(animation == null)) {
                animation.update();
                if (animation.finished) {
                    animation.onFinish();
                    this.animators.values.remove(keys.getString(i));
                    this.animationsDirty = true;
                }
            }
        }
        RenderView.getDevice().requestRender();
    }

    /**
     * Ends every animator on this node: each gets onFinish and is removed, and then the walk
     * continues through the children in z order. The recursion proceeds only from nodes that have
     * an animator bag; a node whose bag is null ends the walk at that point.
     */
    public void clearAnimationsRecursive() {
        if (this.animators == null) {
            return;
        }
        ValueList keys = this.animators.getKeys();
        for (int i=0; i<keys.size(); i++) {
            ((EaseCurve) this.animators.get(keys.getString(i))).onFinish();
            this.animators.values.remove(keys.getString(i));
            this.animationsDirty = true;
        }
        refreshChildOrder();
        for (Entity child : this.sortedChildren) {
            child.clearAnimationsRecursive();
        }
        RenderView.getDevice().requestRender();
    }

    /**
     * Calls onStop on every registered animator and requests a render; it does nothing when none
     * are registered. updateChildren calls it on each child right after that child draws.
     */
    public void updateAnimations() {
        if (this.animators != null && getAnimations().length >= 1) {
            ValueList keys = this.animators.getKeys();
            for (int i=0; i<keys.size(); i++) {
                EaseCurve animation = (EaseCurve) this.animators.get(keys.getString(i));
                animation.onStop();
            }
            RenderView.getDevice().requestRender();
        }
    }

    /**
     * Visits children in ascending zOrder, so higher z values draw later. For each child,
     * onBeforeUpdate runs before its draw and updateAnimations runs after it.
     */
    public void updateChildren() {
        refreshChildOrder();
        for (Entity child : this.sortedChildren) {
            child.onBeforeUpdate();
            child.draw();
            child.updateAnimations();
        }
    }

    /**
     * Without useTransform the node claims the whole device area from the origin. With it, the
     * node's own bounds are used; when the applyTransform flag is also set, they are mapped
     * through the current viewport's makeRect using the zoom and pan of transformState's device
     * viewport. The mapped rectangle's right and bottom are stored as width and height.
     */
    public void applyTransform() {
        if (!this.useTransform) {
            this.transformState.x = 0.0f;
            this.transformState.y = 0.0f;
            this.transformState.width = this.transformState.device.metrics.width;
            this.transformState.height = this.transformState.device.metrics.height;
        } else {
            this.transformState.x = this.x;
            this.transformState.y = this.y;
            this.transformState.width = this.width;
            this.transformState.height = this.height;
            if (this.applyTransform) {
                ViewportScreen viewport = RenderView.getDevice().viewport;
                ViewportScreen deviceViewport = this.transformState.device.viewport;
                FloatRect rect = viewport.makeRect(this.transformState.x, this.transformState.y, this.transformState.width, this.transformState.height, deviceViewport.zoom, deviceViewport.panX, deviceViewport.panY);
                this.transformState.x = rect.left;
                this.transformState.y = rect.top;
                this.transformState.width = rect.right;
                this.transformState.height = rect.bottom;
            }
        }
    }

    public boolean isAnimating() {
        return false;
    }

    /**
     * Animators advance before the visibility test, so hidden or zero-sized nodes still finish and
     * drop their animations, but they skip transform, content, children and glow. The glow is
     * drawn after the children, so it comes later in draw order.
     */
    public void draw() {
        if (this.needsFlush) {
            RenderView.getDevice().exitApp();
        }
        cleanupAnimations();
        if (!this.visible || this.width == 0.0f || this.height == 0.0f) {
            return;
        }
        applyTransform();
        drawContent();
        updateChildren();
        drawGlow();
    }

    /**
     * Assigns the rectangle, marks this node's content extents stale and pushes the same rectangle
     * to every child. markDirty is not called, so the cached content sizes of ancestors are left
     * as they are.
     */
    public void setBounds(float x, float y, float width, float height) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.contentWidthDirty = true;
        this.contentHeightDirty = true;
        setBoundsForChildren(x, y, width, height);
    }

    /**
     * Returns early when the value is unchanged. Hiding finishes and removes the animators through
     * clearAnimationsRecursive; showing does not restart them. Either change marks this node and
     * its ancestors dirty.
     */
    public Entity setVisible(boolean visible) {
        if (visible == this.visible) {
            return this;
        }
        this.visible = visible;
        if (!visible) {
            clearAnimationsRecursive();
        }
        markDirty();
        return this;
    }

    /**
     * Each call replaces the list with a new one; values are stored as given with no clamping, and
     * no dirty flag is set. The other colour setters below behave the same way.
     */
    public Entity setBackgroundColor(int r, int g, int b, int a) {
        this.backgroundColor = new ValueList();
        this.backgroundColor.items.add(Integer.valueOf(r));
        this.backgroundColor.items.add(Integer.valueOf(g));
        this.backgroundColor.items.add(Integer.valueOf(b));
        this.backgroundColor.items.add(Integer.valueOf(a));
        return this;
    }

    public Entity setTintColor(int r, int g, int b, int a) {
        this.tintColor = new ValueList();
        this.tintColor.items.add(Integer.valueOf(r));
        this.tintColor.items.add(Integer.valueOf(g));
        this.tintColor.items.add(Integer.valueOf(b));
        this.tintColor.items.add(Integer.valueOf(a));
        return this;
    }

    public Entity setBorderColor(int r, int g, int b, int a) {
        this.borderColor = new ValueList();
        this.borderColor.items.add(Integer.valueOf(r));
        this.borderColor.items.add(Integer.valueOf(g));
        this.borderColor.items.add(Integer.valueOf(b));
        this.borderColor.items.add(Integer.valueOf(a));
        return this;
    }

    /**
     * drawGlow reads this only while glowRadius is also positive.
     */
    public Entity setGlowColor(int r, int g, int b, int a) {
        this.glowColor = new ValueList();
        this.glowColor.items.add(Integer.valueOf(r));
        this.glowColor.items.add(Integer.valueOf(g));
        this.glowColor.items.add(Integer.valueOf(b));
        this.glowColor.items.add(Integer.valueOf(a));
        return this;
    }

    /**
     * The background is submitted before the image, so the image lands on top; both use this
     * node's own bounds rather than transformState.
     */
    public void drawContent() {
        if (this.backgroundColor != null) {
            drawQuad(this.x, this.y, this.width, this.height, this.backgroundColor.getInt(0), this.backgroundColor.getInt(1), this.backgroundColor.getInt(2), this.backgroundColor.getInt(3));
        }
        if (this.hasImage) {
            drawImage(this.x, this.y, this.width, this.height, this.imageFile, this.imageAlpha);
        }
    }

    /**
     * The fill is white with the given alpha, so only the alpha changes the drawn image's colour.
     * The image's texture id goes in textureId.
     */
    public void drawImage(float x, float y, float width, float height, String imageFile, int alpha) {
        ViewportScreen viewport = RenderView.getDevice().viewport;
        int textureId = viewport.app.imageTextures.loadTexture(imageFile);
        GLRenderer command = viewport.state;
        // The viewport's single command object is shared by every draw method here, so it is
        // cleared and fully refilled before each submission.
        command.clear();
        command.entity = this;
        // The rect's right and bottom carry width and height, not edge coordinates; the other draw
        // methods fill it the same way.
        command.rect.left = x;
        command.rect.top = y;
        command.rect.right = width;
        command.rect.bottom = height;
        command.setFillColor(255.0f, 255.0f, 255.0f, alpha);
        command.outline = false;
        command.textureId = textureId;
        viewport.viewport.drawModel(viewport.state);
    }

    /**
     * textureId is -1 here, whereas the image and label paths store a texture id there.
     */
    public void drawQuad(float x, float y, float width, float height, int r, int g, int b, int a) {
        ViewportScreen viewport = RenderView.getDevice().viewport;
        GLRenderer command = viewport.state;
        command.clear();
        command.entity = this;
        command.rect.left = x;
        command.rect.top = y;
        command.rect.right = width;
        command.rect.bottom = height;
        command.setFillColor(r, g, b, a);
        command.outline = false;
        command.textureId = -1;
        viewport.viewport.drawModel(viewport.state);
    }

    /**
     * The glow is a band along the top edge, with its height equal to glowRadius times the
     * device's vertical pixels per millimetre.
     */
    public void drawGlow() {
        if (this.glowColor != null && this.glowRadius > 0.0f) {
            drawQuad(this.x, this.y, this.width, this.glowRadius * RenderView.getDevice().metrics.yPixelsPerMm, this.glowColor.getInt(0), this.glowColor.getInt(1), this.glowColor.getInt(2), this.glowColor.getInt(3));
        }
    }

    /**
     * This matches drawQuad except that the command is submitted with outline set to true, so only
     * the four edges of the rectangle are drawn.
     */
    public void drawOutline(float x, float y, float width, float height, int r, int g, int b, int a) {
        ViewportScreen viewport = RenderView.getDevice().viewport;
        GLRenderer command = viewport.state;
        command.clear();
        command.entity = this;
        command.rect.left = x;
        command.rect.top = y;
        command.rect.right = width;
        command.rect.bottom = height;
        command.setFillColor(r, g, b, a);
        command.outline = true;
        command.textureId = -1;
        viewport.viewport.drawModel(viewport.state);
    }

    /**
     * Draws multi-line text as one textured quad. The texture and its measured sizes are cached in
     * the label cache under cache.key. On a miss, the text is rasterised with r, g and b baked
     * into the bitmap, so later calls that hit the cache reuse that colour, while alpha a is
     * applied at draw time through the quad's fill. After the lookup, the text is shrunk to fit
     * when autoSize is set, placed by anchor inside x, y, width and height, and submitted.
     */
    public void drawLabel(float x, float y, float width, float height, String text, String anchor, String fontName, float fontSize, boolean autoSize, int r, int g, int b, int a) {
        ViewportScreen viewport = RenderView.getDevice().viewport;
        int autoSizeFlag = autoSize ? 1 : 0;
        TextureCache cache = viewport.app.labelTextures;
        int key = cache.key;
        // render the text into a GL texture unless one is cached for this key
        if (!cache.textureIds.containsKey(key)) {
            cache.paint = new Paint();
            cache.paint.setTextScaleX(1.0f);
            cache.paint.setAntiAlias(true);
            Paint paint = cache.paint;
            // Typefaces are loaded from assets once per font name and reused after that.
            if (!cache.typefaces.containsKey(fontName)) {
                cache.typefaces.put(fontName, Typeface.createFromAsset(cache.app.context.getAssets(), fontName));
            }
            paint.setTypeface(cache.typefaces.get(fontName));
            cache.paint.setARGB(255, r, g, b);
            cache.paint.setTextAlign(Paint.Align.LEFT);
            // yPixelsPerMm times 25.4 gives pixels per inch.
            float dotsPerInch = cache.app.metrics.yPixelsPerMm * 25.4f;
            float screenHeight = cache.app.metrics.height;
            // font size is given in points (1/72 inch)
            cache.paint.setTextSize(screenHeight / (screenHeight / dotsPerInch) / 72.0f * fontSize);
            // Lines are split on newlines only; an empty text still yields one empty line.
            cache.lines = text.split("\n");
            cache.lineCount = cache.lines.length;
            // Line height spans the font's top to bottom plus one pixel; top is negative, so
            // negating it gives the distance from the line's top to its baseline.
            cache.lineHeight = cache.paint.getFontMetrics().bottom - cache.paint.getFontMetrics().top + 1.0f;
            cache.leading = cache.paint.getFontMetrics().leading;
            cache.baseline = -cache.paint.getFontMetrics().top;
            float lineHeight = cache.lineHeight;
            int lineCount = cache.lineCount;
            // Leading sits only between lines; e.g. 3 lines of height 50 with leading 2 give 2 * 2
            // + 150 = 154.
            cache.totalHeight = cache.leading * (lineCount - 1) + lineHeight * lineCount;
            cache.maxLineWidth = 0.0f;
            cache.lineWidths = new float[lineCount];
            for (int i = 0; i < cache.lineCount; i++) {
                cache.lineWidths[i] = cache.paint.measureText(cache.lines[i]);
                float[] lineWidths = cache.lineWidths;
                if (lineWidths[i] > cache.maxLineWidth) {
                    cache.maxLineWidth = lineWidths[i];
                }
            }
            // textureSize turns the measured extents into the bitmap dimensions; the size of the
            // text and the size of the texture are both kept, because the drawing code below uses
            // each.
            cache.textureWidth = cache.textureSize((int) cache.maxLineWidth);
            cache.textureHeight = cache.textureSize((int) cache.totalHeight);
            // Bitmaps are pooled under a width-x-height key and erased to transparent before each
            // use, so one bitmap can serve every label whose texture has that size.
            if (cache.bitmaps.containsKey(cache.textureWidth + "x" + cache.textureHeight)) {
                cache.bitmap = cache.bitmaps.get(cache.textureWidth + "x" + cache.textureHeight);
            } else {
                cache.bitmap = Bitmap.createBitmap(cache.textureWidth, cache.textureHeight, Bitmap.Config.ARGB_8888);
                cache.bitmaps.put(cache.textureWidth + "x" + cache.textureHeight, cache.bitmap);
            }
            cache.bitmap.eraseColor(0);
            cache.canvas = new Canvas(cache.bitmap);
            // lines are drawn centered horizontally
            for (int i = 0; i < cache.lineCount; i++) {
                Canvas canvas = cache.canvas;
                String line = cache.lines[i];
                // Each line is centred within the widest line; e.g. with a widest line of 200, a
                // line of 120 starts at 40. Line i's baseline sits i line pitches (line height
                // plus leading) below the first.
                float lineX = (cache.maxLineWidth - cache.lineWidths[i]) * 0.5f;
                float baseline = cache.baseline;
                canvas.drawText(line, lineX, (cache.lineHeight + cache.leading) * i + baseline, cache.paint);
            }
            // A new GL texture with linear filtering receives the bitmap; these calls need the GL
            // context to be current.
            int[] textures = new int[1];
            cache.app.gl.glGenTextures(1, textures, 0);
            int newTextureId = cache.textureId = textures[0];
            cache.app.gl.glBindTexture(GL10.GL_TEXTURE_2D, newTextureId);
            cache.app.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
            cache.app.gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GL10 gl = cache.app.gl;
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, cache.bitmap, 0);
            // The cached array holds texture width, texture height, text width and text height in
            // that order, and is read back by index below.
            float[] rect = {cache.textureWidth, cache.textureHeight, cache.maxLineWidth, cache.totalHeight};
            FloatRect bounds = new FloatRect();
            bounds.left = cache.textureWidth;
            bounds.top = cache.textureHeight;
            bounds.right = cache.maxLineWidth;
            bounds.bottom = cache.totalHeight;
            int textureKey = cache.key;
            cache.textureIds.put(textureKey, cache.textureId);
            cache.textureRects.put(textureKey, rect);
        }
        int textureId = cache.textureIds.get(key).intValue();
        TextureCache rectCache = viewport.app.labelTextures;
        int rectKey = rectCache.key;
        float[] coords = rectCache.textureRects.get(rectKey);
        float textureWidth = coords[0];
        float textureHeight = coords[1];
        float textWidth = coords[2];
        float textHeight = coords[3];
        // Auto-size divides by the larger of the width and height ratios, so the text fits both
        // ways, and it only ever shrinks. Example: text 300 by 40 in a 200 by 50 box gives ratios
        // 1.5 and 0.8, so everything is divided by 1.5 and the text becomes 200 by about 26.7.
        if (autoSizeFlag == 1) {
            float ratioWidth = textWidth / width;
            float ratioHeight = textHeight / height;
            float ratio = ratioHeight > ratioWidth ? ratioHeight : ratioWidth;
            if (ratio > 1.0f) {
                textureWidth /= ratio;
                textureHeight /= ratio;
                textWidth /= ratio;
                textHeight /= ratio;
            }
        }
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        // Offsets are computed from the text size, not the texture size, so any extra texture area
        // extends right and down past the anchored text. Any string other than the eight named
        // anchors centres the text on both axes.
        if (anchor.equals("topleft")) {
            offsetX = 0.0f;
            offsetY = 0.0f;
        } else if (anchor.equals("topcenter")) {
            offsetX = (width - textWidth) / 2.0f;
            offsetY = 0.0f;
        } else if (anchor.equals("topright")) {
            offsetX = width - textWidth;
            offsetY = 0.0f;
        } else if (anchor.equals("centerleft")) {
            offsetX = 0.0f;
            offsetY = (height - textHeight) / 2.0f;
        } else if (anchor.equals("centerright")) {
            offsetX = width - textWidth;
            offsetY = (height - textHeight) / 2.0f;
        } else if (anchor.equals("bottomleft")) {
            offsetX = 0.0f;
            offsetY = height - textHeight;
        } else if (anchor.equals("bottomcenter")) {
            offsetX = (width - textWidth) / 2.0f;
            offsetY = height - textHeight;
        } else if (anchor.equals("bottomright")) {
            offsetX = width - textWidth;
            offsetY = height - textHeight;
        } else {
            offsetX = (width - textWidth) / 2.0f;
            offsetY = (height - textHeight) / 2.0f;
        }
        GLRenderer command = viewport.state;
        command.clear();
        command.entity = this;
        command.setRect(x + offsetX, y + offsetY, textureWidth, textureHeight);
        // The white fill keeps the baked text colour and applies only alpha a.
        command.setFillColor(255.0f, 255.0f, 255.0f, a);
        command.outline = false;
        command.textureId = textureId;
        viewport.viewport.drawModel(viewport.state);
    }

    public boolean isInteractive() {
        return false;
    }

    /**
     * Flags child order and content extents stale here and on every ancestor up to the root, so a
     * change beneath a node invalidates its sorted children, descendant arrays (through
     * refreshChildOrder) and extents. Ancestor chains are handled separately by
     * markAncestorsDirty.
     */
    public void markDirty() {
        this.childOrderDirty = true;
        this.contentWidthDirty = true;
        this.contentHeightDirty = true;
        if (this.parent != null) {
            this.parent.markDirty();
        }
    }

    /**
     * Empty by default; dispatchDrag calls it with the name under which this entity was registered
     * as the tag.
     */
    public void onDrag(String tag, float x, float y) {
    }

    /**
     * Forwards the point to each entity registered with addDragChild, passing its registration
     * name as the tag; nothing happens before the first registration.
     */
    public void dispatchDrag(float x, float y) {
        if (this.dragChildren == null) {
            return;
        }
        ValueList keys = this.dragChildren.getKeys();
        int i=0;
        int len=keys.size();
        while (i<len) {
            String key = keys.getString(i);
            ((Entity) this.dragChildren.get(key)).onDrag(key, x, y);
            i++;
        }
    }

    public void onHover(String tag, float x, float y) {
    }

    public void onHoverEnter(String tag) {
    }

    /**
     * Same pattern for hover: each entity registered with addHoverChild gets onHover, tagged with
     * its name.
     */
    public void dispatchHover(float x, float y) {
        if (this.hoverChildren == null) {
            return;
        }
        ValueList keys = this.hoverChildren.getKeys();
        for (int i=0; i<keys.size(); i++) {
            String key = keys.getString(i);
            ((Entity) this.hoverChildren.get(key)).onHover(key, x, y);
        }
    }

    /**
     * Called by updateChildren just before this node draws.
     */
    public void onBeforeUpdate() {
    }

    public void onScroll(float delta, String tag, float x, float y) {
    }

    public void onValueChanged(String tag, float value) {
    }

    /**
     * Sends value to each entity in scrollChildren through onValueChanged, tagged with its key; a
     * null bag means nothing is sent.
     */
    public void dispatchValue(float value) {
        if (this.scrollChildren == null) {
            return;
        }
        ValueList keys = this.scrollChildren.getKeys();
        int i=0;
        int len=keys.size();
        while (i<len) {
            String key = keys.getString(i);
            ((Entity) this.scrollChildren.get(key)).onValueChanged(key, value);
            i++;
        }
    }

    public void onFocusGained() {
    }

    public void onLostFocus(String tag) {
    }

    /**
     * Calls onLostFocus on each entity in lostFocusChildren with its key as the tag.
     */
    public void dispatchLostFocus() {
        if (this.lostFocusChildren == null) {
            return;
        }
        ValueList keys = this.lostFocusChildren.getKeys();
        for (int i=0; i<keys.size(); i++) {
            String key = keys.getString(i);
            ((Entity) this.lostFocusChildren.get(key)).onLostFocus(key);
        }
    }

    public void onKey(String tag) {
    }

    /**
     * Calls onKey on each entity registered with addKeyChild, tagged with its name.
     */
    public void dispatchKey() {
        if (this.keyChildren == null) {
            return;
        }
        ValueList keys = this.keyChildren.getKeys();
        for (int i=0; i<keys.size(); i++) {
            String key = keys.getString(i);
            ((Entity) this.keyChildren.get(key)).onKey(key);
        }
    }

    public void onTouchDown(String tag) {
    }

    public void onClick() {
    }

    /**
     * Called by addChildOrdered after the child's z order has been raised.
     */
    public void onLayoutChanged() {
    }

    public void onResize() {
    }

    public void onPause() {
    }

    public void onAttach() {
    }

    public void onDetach() {
    }

    public void onRefresh() {
    }

    /**
     * Restores defaults for reuse: unit size at the origin, visible and enabled, no colours, image
     * or animators, full alpha, an empty child bag and no parent. Every cache flag is set and the
     * cached arrays are emptied or nulled, so the getters rebuild on first use. useTransform
     * starts off, so applyTransform covers the whole device, while autoSize and drawable start on.
     */
    @Override
    public void reset() {
        this.x = 0;
        this.y = 0;
        this.width = 1;
        this.height = 1;
        this.style = new Vector3();
        this.zOrder = 0;
        this.visible = true;
        this.applyTransform = true;
        this.enabled = true;
        this.backgroundColor = null;
        this.borderColor = null;
        this.glowColor = null;
        this.tintColor = null;
        this.glowRadius = 0;
        this.imageFile = "";
        this.fontPath = "";
        this.hasImage = false;
        this.imageAlpha = 255;
        this.alpha = 255;
        this.useTransform = false;
        this.transformState = new DeviceBounds();
        this.animators = null;
        this.interactive = false;
        this.focusable = false;
        this.touchable = false;
        this.drawable = true;
        this.autoSize = true;
        this.measured = false;
        this.laidOut = false;
        this.attached = false;
        this.hoverChildren = null;
        this.lostFocusChildren = null;
        this.dragChildren = null;
        this.scrollChildren = null;
        this.keyChildren = null;
        this.scaleFactor = 1.5f;
        this.children = new PropertyBag();
        this.parent = null;
        this.animationArray = new EaseCurve[0];
        this.ancestors = new Entity[0];
        this.sortedChildren = new Entity[0];
        this.descendants = null;
        this.descendantsAlt = null;
        this.traverser = null;
        this.traverserAlt = null;
        this.childOrderDirty = true;
        this.animationsDirty = true;
        this.ancestorsDirty = true;
        this.contentWidth = 0;
        this.contentHeight = 0;
        this.contentWidthDirty = true;
        this.contentHeightDirty = true;
        this.needsFlush = false;
        this.tag = "";
    }
}
