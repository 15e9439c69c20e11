// Stand-in for Play Billing's BillingFlowParams and its Builder.
package d.b.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

public class e_2 {
    public static class a {
        public ArrayList<SkuDetails> a;

        public a(Object unused) {
        }

        public e_2 a() {
            return new e_2();
        }
    }
}
