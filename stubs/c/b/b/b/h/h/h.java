// Stand-in for Guava's ImmutableCollection as shaded into Play Billing (here always a read-only list).
package c.b.b.b.h.h;

import java.util.AbstractList;

public abstract class h<E> extends AbstractList<E> {
}
