/*
 * Dialog button handler that dismisses the dialog and then passes the activity's song path to
 * AppUtils.setAsSound with type 2. The song is read when the button is clicked, not when the
 * listener is built.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SongPreviewProSaveListener implements DialogInterface.OnClickListener {
    public final SongPreviewProActivity activity;

    public SongPreviewProSaveListener(SongPreviewProActivity songPreviewProActivity) {
        this.activity = songPreviewProActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppUtils.setAsSound(activity, activity.song.getPath(), 2);
    }
}
