// Stand-in for Mobile Ads' initialization flags: a = initialize on a background thread, b = on a single one (both off).
package c.b.b.b.h.a;

public final class pp {
    public static final bo<Boolean> a = new bo<>("gads:init:init_on_bg_thread_executor", false);
    public static final bo<Boolean> b = new bo<>("gads:init:init_on_single_bg_thread", false);
}
