// Stand-in for Guava's RegularImmutableList as shaded into Play Billing: a read-only list over an array; g is the empty list.
package c.b.b.b.h.h;

public final class b_2<E> extends l4<E> {
    public static final l4 g = new b_2(new Object[0]);

    private final Object[] items;

    public b_2(Object[] items) {
        this.items = items;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        return (E) this.items[index];
    }

    @Override
    public int size() {
        return this.items.length;
    }
}
