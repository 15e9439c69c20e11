/*
 * Dialog button handler for SongPreviewProActivity: it closes the dialog, then hands the previewed
 * song's path to AppUtils.setAsSound with code 1. The button index is ignored, and activity.song
 * must already be set.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SongPreviewProAlertListener
        implements DialogInterface.OnClickListener {
    public final SongPreviewProActivity activity;

    public SongPreviewProAlertListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
        AppUtils.setAsSound(this.activity, this.activity.song.getPath(), 1);
    }
}
