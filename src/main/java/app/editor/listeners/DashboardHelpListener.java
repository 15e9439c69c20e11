/*
 * Click handler for the dashboard help control; it passes the dashboard activity to
 * AppUtils.showHelp, which decides what help is shown.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

import app.paths.AppUtils;

public final class DashboardHelpListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public DashboardHelpListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUtils.showHelp(activity);
    }
}
