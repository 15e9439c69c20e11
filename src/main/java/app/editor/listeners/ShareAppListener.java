/*
 * Dashboard click listener that shares a promotional message as plain text through an ACTION_SEND
 * intent.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Shares a text with the app's store link.
 */
public final class ShareAppListener implements View.OnClickListener {
    public final DashboardActivity activity;

    public ShareAppListener(DashboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The message ends with a store link whose id parameter is the app's package name, read at
        // click time from the application context.
        intent.putExtra(Intent.EXTRA_TEXT,
                "Cut the best Part,Create  mashups , Merge unlimited tracks, Change Formats & Bitrate of audio,"
                + "Change Speed of audio sound .Download amazing Best mp3 editor.  "
                + "https://play.google.com/store/apps/details?id="
                + activity.getApplicationContext().getPackageName());
        // Wrapping the intent in a chooser titled with the app name makes the user pick the target
        // app each time, not a remembered default.
        activity.startActivity(Intent.createChooser(intent, activity.getResources().getString(R.string.app_name)));
    }
}
