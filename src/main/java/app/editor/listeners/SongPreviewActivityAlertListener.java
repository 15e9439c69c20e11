/*
 * Dismisses the dialog, then passes the previewed song's path to AppUtils.setAsSound with code 2;
 * the dialog is already closed even if that call throws.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

/**
 * Handles a dialog button for SongPreviewActivity.
 */
public final class SongPreviewActivityAlertListener
        implements DialogInterface.OnClickListener {
    public final SongPreviewActivity activity;

    public SongPreviewActivityAlertListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
        AppUtils.setAsSound(activity, activity.song.getPath(), 2);
    }
}
