// Stand-in for UMP's ConsentRequestParameters, built from its Builder (a_2; a = tag for under age of consent).
package c.b.b.e;

public final class d_2 {
    public final boolean a;

    public d_2(a_2 builder) {
        this.a = builder.a;
    }

    public static final class a_2 {
        public boolean a;
    }
}
