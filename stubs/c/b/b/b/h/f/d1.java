// Stand-in for the Provider interface of UMP's internal dependency wiring: b() gives the value.
package c.b.b.b.h.f;

public interface d1<T> {
    T b();
}
