// Stand-in for the holder of UMP's main-thread handler provider (a).
package c.b.b.b.h.f;

public final class n {
    public static final o a = new o();
}
