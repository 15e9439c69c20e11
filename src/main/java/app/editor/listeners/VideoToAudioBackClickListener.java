/*
 * Click handler that sends a click on its view to the given VideoToAudioActivity's onBackPressed,
 * so it acts like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

public class VideoToAudioBackClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioBackClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
