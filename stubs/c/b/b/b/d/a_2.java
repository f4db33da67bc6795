// Stand-in for the builder precondition check of UMP's dependency wiring: h2 throws when a required value is missing.
package c.b.b.b.d;

public final class a_2 {
    public static void h2(Object value, Class<?> type) {
        if (value == null) {
            throw new IllegalStateException(type.getCanonicalName() + " must be set");
        }
    }
}
