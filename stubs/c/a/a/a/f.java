// Stand-in for Play Billing's BillingClientImpl: a client of a billing service that lives in this process and holds no products.
package c.a.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class f extends e {
    /** Purchases the stand-in service reports as owned. Empty (unpaid) unless a test adds one. */
    public static final List<Purchase> purchases = new ArrayList<>();

    public int a;
    public String b;
    public Handler c_4;
    public z d;
    public Context e;
    public s f;
    public q h;
    public boolean i;
    public boolean k;
    public boolean l;
    public boolean n;
    public boolean o;
    public boolean p;
    public boolean q;
    public boolean s;

    public f(v config, Context context, l listener, Object alternativeListener) {
        this.b = "6.0.1";
        this.c_4 = new Handler(Looper.getMainLooper());
        this.e = context.getApplicationContext();
        this.d = new z(this.e);
        this.f = new s();
        // The service is in this process, so the client is connected (2) from the start, and the
        // service supports every feature the client can ask about.
        this.a = 2;
        this.i = true;
        this.k = true;
        this.l = true;
        this.n = true;
        this.o = true;
        this.p = true;
        this.q = true;
    }

    @Override
    public boolean a() {
        return this.a == 2;
    }

    /** The handler of the calling thread, or the main one when the thread has no looper. */
    public Handler b() {
        Looper looper = Looper.myLooper();
        return looper == null ? this.c_4 : new Handler(looper);
    }

    /** A failed purchase flow goes to the PurchasesUpdatedListener, which has no callback here. */
    public void c(i result) {
        Log.w("BillingClient", "Purchase flow failed: " + result.a + " " + result.b);
    }

    /** The result for a request that could not be scheduled. */
    public i d() {
        return r.l;
    }

    /**
     * Runs the service call on the handler's thread. If it has not finished after 95% of the
     * timeout, it is cancelled and onTimeout runs.
     */
    public <T> Future<T> f(Callable<T> call, long timeoutMs, final Runnable onTimeout, Handler handler) {
        final FutureTask<T> task = new FutureTask<T>(call) {
            @Override
            protected void done() {
                // A call that fails fails on the thread that ran it, as its caller may never ask
                // for the result: the listeners it calls are app code.
                if (!isCancelled()) {
                    try {
                        get();
                    } catch (Exception error) {
                        throw new IllegalStateException("Billing service call failed", error.getCause());
                    }
                }
            }
        };
        // In this stub, the call runs on the handler's own thread; the library submits it to a
        // background executor and posts only the timeout to the handler.
        handler.post(task);
        if (onTimeout != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!task.isDone()) {
                        task.cancel(true);
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMs * 0.95));
        }
        return task;
    }
}
