/*
 * Click handler for the command screen's back control; it calls the activity's onBackPressed, so a
 * tap goes through the same back handling as the system key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

public final class PerformCommandBackListener implements View.OnClickListener {
    public final PerformCommand activity;

    public PerformCommandBackListener(PerformCommand activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}
