/*
 * Reads the premium flag from the default shared preferences on each tap, so a completed purchase
 * takes effect on the next click. Billing state comes from the dashboard activity: without its
 * skuDetails field set, a tap shows only the warning toast.
 */
package app.editor.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.SkuDetails;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import java.util.ArrayList;

import app.paths.AppUtils;

/**
 * Click handler for the dashboard purchase control: starts the purchase, or says "Purchases
 * Restored!" to a premium user.
 */
public final class DashboardPurchaseListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardPurchaseListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        DashboardActivity activity = this.activity;
        activity.getClass();
        // Not premium yet: start the purchase; premium: the purchase is already restored.
        if (!PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("IsPreminumVersion", false)) {
            try {
                // Without loaded SKU details the purchase cannot start, so the user gets the
                // warning toast instead.
                SkuDetails skuDetails = activity.skuDetails;
                if (skuDetails != null) {
                    // The single SKU is wrapped in a list and set on the builder, and the built
                    // value is passed with the activity to billingClient.
                    d.b.a.a.e_2.a paramsBuilder = new d.b.a.a.e_2.a(null);
                    ArrayList<SkuDetails> skuDetailsParams = new ArrayList<>();
                    skuDetailsParams.add(skuDetails);
                    paramsBuilder.a = skuDetailsParams;
                    d.b.a.a.e_2 build = paramsBuilder.a();
                    int responseCode = activity.billingClient.a(activity, build).a;
                } else if (!activity.isFinishing()) {
                    // Toasts are skipped once the activity is finishing.
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.wrong_warning));
                }
            } catch (Exception e) {
                // Any exception while starting the purchase is logged and shown as the same
                // warning.
                e.printStackTrace();
                if (!activity.isFinishing()) {
                    AppUtils.showToast(activity, activity.getResources().getString(R.string.wrong_warning));
                }
            }
        } else if (!activity.isFinishing()) {
            AppUtils.showToast(activity, "Purchases Restored!");
        }
    }
}
