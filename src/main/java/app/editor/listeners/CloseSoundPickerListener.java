/*
 * Click listener that closes the sound picker by calling finish() directly, so the activity ends
 * without going through onBackPressed as SoundPickerBackListener does.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

public class CloseSoundPickerListener implements View.OnClickListener {

    public final SoundPickerActivity activity;

    public CloseSoundPickerListener(SoundPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
