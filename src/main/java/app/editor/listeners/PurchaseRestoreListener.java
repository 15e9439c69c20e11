/*
 * When its callback a receives a result whose field a is 0, it first requests details for the
 * single product "best_mp3_editor_" and routes them to a SkuDetailsCallback. It then looks up
 * "inapp" purchases on the dashboard's billing client and passes each purchase with that product
 * id to handlePurchase. The purchase lookup blocks the calling thread for up to 5000 ms. Any other
 * result value does nothing.
 */
package app.editor.listeners;

import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public class PurchaseRestoreListener implements d.b.a.a.d_2 {
    public final DashboardActivity activity;

    public PurchaseRestoreListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override public void a(d.b.a.a.f_2 billingResult) {
        if (billingResult.a == 0)
        {
            DashboardActivity dashboardActivity = activity;
            int requestCode = DashboardActivity.REQUEST_CODE;
            List<String> arrayList = new ArrayList<>();
            arrayList.add("best_mp3_editor_");
            ArrayList<String> skuList = new ArrayList<>(arrayList);
            d.b.a.a.b_2 billingClient = dashboardActivity.billingClient;
            SkuDetailsCallback skuDetailsCallback = new SkuDetailsCallback(dashboardActivity);
            d.b.a.a.c_2 clientImpl = (d.b.a.a.c_2) billingClient;
            // Query the details of the premium product
            if (!clientImpl.b()) {
                // When b() returns false, no request is made and the callback receives r.l with a
                // null list, so the activity's skuDetails is left unchanged.
                skuDetailsCallback.onSkuDetailsResponse(d.b.a.a.r.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                d.e.b.b.e.e.b_2.f("BillingClient", "Please fix the input params. SKU type can't be empty.");
                skuDetailsCallback.onSkuDetailsResponse(d.b.a.a.r.g, null);
            } else if (clientImpl.d(new d.b.a.a.w(clientImpl, "inapp", skuList, null, skuDetailsCallback), 30000L, new d.b.a.a.x(skuDetailsCallback)) == null) {
                skuDetailsCallback.onSkuDetailsResponse(clientImpl.f(), null);
            }

            DashboardActivity dashboardActivity1 = activity;
            d.b.a.a.c_2 purchasesClient = (d.b.a.a.c_2) dashboardActivity1.billingClient;
            // Look up the purchases already made
            Purchase.a purchasesResult;
            if (!purchasesClient.b()) {
                purchasesResult = new Purchase.a(d.b.a.a.r.l, null);
            } else if (TextUtils.isEmpty("inapp")) {
                d.e.b.b.e.e.b_2.f("BillingClient", "Please provide a valid SKU type.");
                purchasesResult = new Purchase.a(d.b.a.a.r.g, null);
            } else {
                // future.get waits at most 5000 ms. A timeout or cancellation yields a result
                // built from r.m, and any other exception yields one from r.j, so failures become
                // result objects instead of being thrown.
                Future future = purchasesClient.d(new d.b.a.a.k(purchasesClient, "inapp"), 5000L, null);
                try {
                    purchasesResult = (Purchase.a) future.get(5000L, TimeUnit.MILLISECONDS);
                } catch (TimeoutException | CancellationException exception) {
                    purchasesResult = new Purchase.a(d.b.a.a.r.m, null);
                } catch (Exception exception) {
                    purchasesResult = new Purchase.a(d.b.a.a.r.j, null);
                }
            }
            if (purchasesResult != null) {
                List<Purchase> purchases = purchasesResult.a;
                if (purchases != null && purchases.size() > 0) {
                    for (int index = 0; index < purchasesResult.a.size(); index++) {
                        Purchase purchase = purchasesResult.a.get(index);
                        // Exact comparison of the "productId" entry in field c with
                        // "best_mp3_editor_". Every matching purchase is handed to handlePurchase
                        // in list order.
                        if (purchase.c.optString("productId").contentEquals("best_mp3_editor_")) {
                            dashboardActivity1.handlePurchase(purchase);
                        }
                    }
                }
            }
        }
    }
}
