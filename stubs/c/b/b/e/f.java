// Stand-in for UMP's OnConsentFormLoadFailureListener: b(error) is onConsentFormLoadFailure.
package c.b.b.e;

public interface f {
    void b(e formError);
}
