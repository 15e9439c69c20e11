/*
 * Routes a click on a view to AudioMuteActivity.onBackPressed, so tapping it behaves the same as
 * the system back key on that screen.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioMuteActivity;

public class AudioMuteBackClickListener implements View.OnClickListener {
    public final AudioMuteActivity activity;

    public AudioMuteBackClickListener(AudioMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
