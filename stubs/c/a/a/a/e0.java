// Stand-in for Play Billing's getBuyIntentExtraParams call: the stand-in service sells nothing, so it makes no buy intent.
package c.a.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

public final class e0 implements Callable<Bundle> {
    public final f client;
    public final String productId;

    public e0(f client, int apiVersion, String productId, String type, h params, Bundle extras) {
        this.client = client;
        this.productId = productId;
    }

    @Override
    public Bundle call() {
        // The same answer as getBuyIntent.
        return new f0(this.client, this.productId, null).call();
    }
}
