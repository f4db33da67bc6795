// Stand-in for UMP's ConsentForm, with its OnConsentFormDismissedListener (a_2).
package c.b.b.e;

public interface b_2 {
    interface a_2 {
        void a(e formError);
    }
}
