// Stand-in for UMP's debug settings given to the consent form (none are used here).
package c.b.b.b.h.f;

public final class d_2 {
}
