/*
 * Dialog button handler that closes the dialog and opens DashboardActivity from the
 * AudioSplitActivity it was built with. The which argument is ignored, so positive, negative and
 * neutral buttons all behave the same.
 */
package app.editor.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioSplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

public class AudioSplitDashboardListener implements DialogInterface.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitDashboardListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed first so it does not stay shown over the activity while the
        // dashboard starts.
        dialog.dismiss();
        Intent dashboardIntent = new Intent(activity, DashboardActivity.class);
        // If the dashboard is already in the task, the activities above it are finished.
        dashboardIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(dashboardIntent);
    }
}
