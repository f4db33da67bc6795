// Stand-in for Guava's ImmutableList as shaded into Play Billing; d is an empty one.
package c.b.b.b.h.h;

public abstract class l4<E> extends h<E> {
    public static final h d = new b_2(new Object[0]);
}
