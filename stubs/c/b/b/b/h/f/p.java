// Stand-in for the holder of UMP's main-thread executor provider (a).
package c.b.b.b.h.f;

public final class p {
    public static final q a = new q();
}
