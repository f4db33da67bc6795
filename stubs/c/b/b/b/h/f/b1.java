// Stand-in for the DoubleCheck of UMP's internal dependency wiring: asks its provider once and keeps the value; c marks "not asked yet".
package c.b.b.b.h.f;

public final class b1<T> implements d1<T> {
    public static final Object c = new Object();

    private d1<T> provider;
    private Object value = c;

    public b1(d1<T> provider) {
        this.provider = provider;
    }

    @Override
    @SuppressWarnings("unchecked")
    public synchronized T b() {
        if (this.value == c) {
            // No reentrant-call check is made here, unlike DoubleCheck.
            this.value = this.provider.b();
            this.provider = null;
        }
        return (T) this.value;
    }
}
