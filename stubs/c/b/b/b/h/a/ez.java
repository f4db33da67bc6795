// Stand-in for Mobile Ads' mediation adapter creator (the stand-in has no adapters).
package c.b.b.b.h.a;

public final class ez {
}
