/*
 * Click listener for a back button on the bitrate screen; it routes the tap through the activity's
 * onBackPressed, so it behaves like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioBitrateActivity;

public class BitrateBackListener implements View.OnClickListener {

    public final AudioBitrateActivity activity;

    public BitrateBackListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
