// Stand-in for Play Billing's PurchasesResponseListener: a(result, purchases) is onQueryPurchasesResponse.
package c.a.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface k {
    void a(i result, List<Purchase> purchases);
}
