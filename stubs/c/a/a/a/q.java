// Stand-in for Play Billing's service connection: reports the setup result to the state listener.
package c.a.a.a;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public final class q implements ServiceConnection {
    public final f client;
    public final g listener;

    public q(f client, g listener) {
        this.client = client;
        this.listener = listener;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        this.client.a = 2;
        this.listener.a(r.k);
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Unlike the library, this stub makes no onBillingServiceDisconnected callback here.
        this.client.a = 0;
    }
}
