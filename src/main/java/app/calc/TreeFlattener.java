/*
 * Flattens an Entity tree into nodes in depth-first pre-order, taking children from sortedChildren
 * after refreshChildOrder; toArray then copies the first count entries. reset must run before the
 * first collectFrom, because nodes is allocated once at the capacity of that moment.
 */
package app.calc;

public class TreeFlattener extends ResettableBase {
    public int capacity;

    public Entity root;

    public Entity[] nodes;

    public int count;

    public boolean filterMarked;

    @Override
    public void reset()
    {
        this.capacity = 5000;
    }

    public void collect(Entity root)
    {
        // With filterMarked set, an invisible entity is skipped along with its whole subtree.
        if ((!this.filterMarked) || (root.visible))
        {
            this.nodes[(this.count++)] = root;
            root.refreshChildOrder();
            for (Entity child : root.sortedChildren) {
                collect(child);
            }
        }
    }

    public TreeFlattener collectFrom()
    {
        if (this.nodes == null)
        {
            this.nodes = new Entity[this.capacity];
        }
        System.currentTimeMillis();
        for (int i = 0; i < this.capacity; i++) {
            this.nodes[i] = null;
        }
        this.count = 0;
        collect(this.root);

        return this;
    }

    public Entity[] toArray()
    {
        Entity[] result = new Entity[this.count];
        for (int i = 0; i < this.count; i++) {
            result[i] = this.nodes[i];
        }
        return result;
    }
}
