// Stand-in for Play Billing's querySkuDetails timeout task.
package d.b.a.a;

import app.editor.listeners.SkuDetailsCallback;

public class x implements Runnable {
    private final SkuDetailsCallback callback;

    public x(SkuDetailsCallback callback) {
        this.callback = callback;
    }

    @Override public void run() {
        callback.onSkuDetailsResponse(r.m, null);
    }
}
