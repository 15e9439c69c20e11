/*
 * Receives product-detail results for the dashboard. When field a is 0 and the list is non-empty,
 * it stores the first entry on the activity as its SkuDetails; otherwise the previous value stays.
 */
package app.editor.listeners;

import com.android.billingclient.api.SkuDetails;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

import java.util.List;

public final class SkuDetailsCallback {
    public final DashboardActivity activity;

    public SkuDetailsCallback(DashboardActivity activity) {
        this.activity = activity;
    }

    public final void onSkuDetailsResponse(d.b.a.a.f_2 billingResult, List skuDetailsList) {
        DashboardActivity activity = this.activity;
        if(billingResult.a == 0
        && skuDetailsList != null && skuDetailsList.size() > 0) {
            // Only index 0 is kept, which fits the single product id that the dashboard queries.
            activity.skuDetails = (SkuDetails) skuDetailsList.get(0);
        }
    }
}
