// Stand-in for Play Billing's BillingClient.
package d.b.a.a;

import android.app.Activity;

import com.android.billingclient.api.Purchase;

public abstract class b_2 {
    /** launchBillingFlow */
    public abstract f_2 a(Activity activity, e_2 params);

    public abstract void startConnection(d_2 listener);

    /** acknowledgePurchase: the listener gets the result on the main thread */
    public abstract void acknowledge(Purchase purchase, a listener);
}
