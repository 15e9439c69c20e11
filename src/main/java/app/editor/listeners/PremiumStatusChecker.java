/*
 * When the result passed to handleBillingResult has field a equal to 0, the method stores true
 * under the "IsPreminumVersion" key in the dashboard's default shared preferences. Any other value
 * leaves the preferences untouched.
 */
package app.editor.listeners;

import android.preference.PreferenceManager;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3EditorApplication;

public final class PremiumStatusChecker {
    public final DashboardActivity activity;

    public PremiumStatusChecker(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    public final void handleBillingResult(d.b.a.a.f_2 billingResult) {
        DashboardActivity dashboardActivity = activity;
        if (billingResult.a == 0)
        {
            Mp3EditorApplication application = Mp3EditorApplication.instance;
            // apply() writes asynchronously, so this call returns without waiting for the disk
            // write.
            PreferenceManager.getDefaultSharedPreferences(dashboardActivity).edit().putBoolean("IsPreminumVersion", true).apply();
            return;
        }
    }
}
