// Stand-in for Play Billing's SkuDetailsResponseListener: a(result, details) is onSkuDetailsResponse.
package c.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

public interface m {
    void a(i result, List<SkuDetails> details);
}
