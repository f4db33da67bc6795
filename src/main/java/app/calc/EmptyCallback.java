/*
 * Shared stateless callback that ignores every task passed to its a method.
 */
package app.calc;

public final class EmptyCallback implements c.b.b.d.a.g.a_2 {
    public static final EmptyCallback INSTANCE = new EmptyCallback();

    @Override public final void a(c.b.b.d.a.g.r task) { }
}
