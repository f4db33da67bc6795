// Stand-in for the InstanceFactory of UMP's internal dependency wiring: provides one given value.
package c.b.b.b.h.f;

public final class c1<T> implements d1<T> {
    private final T value;

    public c1(T value) {
        // A null value is accepted here, whereas InstanceFactory rejects it.
        this.value = value;
    }

    @Override
    public T b() {
        return this.value;
    }
}
