// Stand-in for Play Billing's BillingClientImpl: answers unpaid; only a test's call gives it a purchase.
package d.b.a.a;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

public class c_2 extends b_2 {
    /** The purchases the store holds; empty unless a test gave one. */
    static final List<Purchase> purchases = new CopyOnWriteArrayList<>();
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    public c_2(Context context) {
    }

    /** Test only: the store holds a purchase of productId from now on. */
    public static void givePurchaseForTest(String productId) {
        try {
            purchases.add(new Purchase(new JSONObject().put("productId", productId)));
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Test only: the store forgets the purchases given. */
    public static void clearPurchasesForTest() {
        purchases.clear();
    }

    @Override public void startConnection(d_2 listener) {
        main.post(() -> {
            ready = true;
            listener.a(r.OK);
        });
    }

    /** isReady */
    public boolean b() {
        return ready;
    }

    /** executeAsync: runs the task on a worker thread; onTimeout runs on the main thread if it is not done in time */
    public Future d(Callable task, long timeoutMs, Runnable onTimeout) {
        FutureTask future = new FutureTask(task);
        Thread thread = new Thread(future, "billing");
        thread.setDaemon(true);
        thread.start();
        if (onTimeout != null) {
            main.postDelayed(() -> {
                if (!future.isDone()) {
                    future.cancel(true);
                    onTimeout.run();
                }
            }, timeoutMs);
        }
        return future;
    }

    public f_2 f() {
        return ready ? r.j : r.l;
    }

    @Override public f_2 a(Activity activity, e_2 params) {
        return r.UNAVAILABLE;
    }

    @Override public void acknowledge(Purchase purchase, a listener) {
        f_2 result = purchases.contains(purchase) ? r.OK : r.g;
        main.post(() -> listener.a(result));
    }
}
