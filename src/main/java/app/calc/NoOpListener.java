/*
 * Supplies one shared listener whose callback ignores the status it receives.
 */
package app.calc;

public final class NoOpListener implements c.b.b.b.a.z.c_2 {

    public static final NoOpListener instance = new NoOpListener();

    @Override
    public final void a(c.b.b.b.a.z.b_2 status) {}
}
