// Stand-in for Play Billing's getBuyIntent call: the stand-in service sells nothing, so it makes no buy intent.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class f0 implements Callable<Bundle> {
    public final f client;
    public final String productId;

    public f0(f client, String productId, String type) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        Bundle response = new Bundle();
        response.putInt("RESPONSE_CODE", 4);
        response.putString("DEBUG_MESSAGE", "Item is not available for purchase: " + this.productId);
        return response;
    }
}
