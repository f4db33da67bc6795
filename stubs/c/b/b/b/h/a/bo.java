// Stand-in for Mobile Ads' flag type: a named flag; e() is its value, the default here.
package c.b.b.b.h.a;

public final class bo<T> {
    public final String name;
    public final T value;

    public bo(String name, T value) {
        this.name = name;
        this.value = value;
    }

    public T e() {
        return this.value;
    }
}
