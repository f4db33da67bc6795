// Stand-in for Play Billing's BillingFlowParams, with its nested SubscriptionUpdateParams (b_2) and ProductDetailsParams (a_2).
package c.a.a.a;

import c.b.b.b.h.h.l4;

import java.util.ArrayList;

public final class h {
    public boolean a;
    public String b;
    public String c;
    public b_2 d;
    public l4 e;
    public ArrayList f;
    public boolean g;

    public static final class b_2 {
        public String a;
        public String b;
        public int c;
        public int d;
    }

    public static final class a_2 {
    }
}
