// Stand-in for UMP's ConsentInformation, with its OnConsentInfoUpdateSuccessListener (b_2) and OnConsentInfoUpdateFailureListener (a_2).
package c.b.b.e;

public interface c_2 {
    interface b_2 {
        void a();
    }

    interface a_2 {
        void a(e formError);
    }
}
