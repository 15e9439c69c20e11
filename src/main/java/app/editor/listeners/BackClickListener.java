/*
 * Click handler that forwards a view click to the preview activity's onBackPressed, so the
 * on-screen back control acts the same as the system back key.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class BackClickListener implements View.OnClickListener {
    public final SongPreviewProActivity activity;

    public BackClickListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
