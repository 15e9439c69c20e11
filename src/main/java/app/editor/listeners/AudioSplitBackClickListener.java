/*
 * Click handler that sends a click on its view to the given AudioSplitActivity's onBackPressed, so
 * the click acts exactly like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioSplitActivity;

public class AudioSplitBackClickListener implements View.OnClickListener {
    public final AudioSplitActivity activity;

    public AudioSplitBackClickListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
