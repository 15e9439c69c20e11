/*
 * Click listener for the back button of the song preview screen; it delegates to the activity's
 * onBackPressed, so the tap acts like the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public final class SongPreviewBackListener implements View.OnClickListener {
    public final SongPreviewActivity activity;

    public SongPreviewBackListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
