// Stand-in for Play Billing's queryPurchases task: answers the purchases the store holds.
package d.b.a.a;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class k implements Callable<Purchase.a> {
    public k(c_2 client, String skuType) {
    }

    @Override public Purchase.a call() {
        return new Purchase.a(r.OK, new ArrayList<>(c_2.purchases));
    }
}
