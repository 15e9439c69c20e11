/*
 * Click handler for the volume screen's back control; it runs the activity's own onBackPressed, so
 * a tap behaves like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;

public class AudioVolumeBackListener implements View.OnClickListener {
    public final AudioVolumeActivity activity;

    public AudioVolumeBackListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
