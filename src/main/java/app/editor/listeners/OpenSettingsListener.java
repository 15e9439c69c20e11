/*
 * Dashboard click listener that opens the settings screen. It first notifies PrefsHelper of the
 * click, then starts AppSettingActivity with an explicit intent from the dashboard activity.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import app.paths.PrefsHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AppSettingActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

public final class OpenSettingsListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public OpenSettingsListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Runs before the launch, so PrefsHelper is told of the click before the settings screen
        // starts.
        PrefsHelper.onSettingsClick();
        activity.startActivity(new Intent(activity, AppSettingActivity.class));
    }
}
