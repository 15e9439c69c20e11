// Stand-in for Play Billing's querySkuDetails task: the store knows no product details.
package d.b.a.a;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.editor.listeners.SkuDetailsCallback;

public class w implements Callable<Void> {
    private final SkuDetailsCallback callback;

    public w(c_2 client, String skuType, List<String> skus, Object unused, SkuDetailsCallback callback) {
        this.callback = callback;
    }

    @Override public Void call() {
        // Always answers OK with no details, whatever SKUs were asked for.
        new Handler(Looper.getMainLooper()).post(() -> callback.onSkuDetailsResponse(r.OK, Collections.emptyList()));
        return null;
    }
}
