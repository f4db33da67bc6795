// Stand-in for UMP's OnConsentFormLoadSuccessListener: a(form) is onConsentFormLoadSuccess.
package c.b.b.e;

public interface g {
    void a(b_2 form);
}
