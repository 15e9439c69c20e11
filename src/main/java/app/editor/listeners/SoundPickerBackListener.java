/*
 * Click listener for the sound picker's back button; it calls the activity's onBackPressed, so the
 * tap behaves like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

public class SoundPickerBackListener implements View.OnClickListener {

    public final SoundPickerActivity activity;

    public SoundPickerBackListener(SoundPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
