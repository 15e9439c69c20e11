/*
 * Runnable that moves from StartupActivity to DashboardActivity. Calling finish() after
 * startActivity removes the startup screen from the back stack, so Back from the dashboard does
 * not return to it.
 */
package app.editor.listeners;

import android.content.Intent;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.StartupActivity;

/**
 * Leaves the splash: opens the dashboard and closes the splash screen.
 */
public final class DelayedStartRunnable implements Runnable {
    public final StartupActivity activity;

    public DelayedStartRunnable(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.startActivity(new Intent(activity, DashboardActivity.class));
        activity.finish();
    }
}
