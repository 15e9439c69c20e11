/*
 * Dialog button handler for SongPreviewActivity: it closes the dialog first, then calls
 * AppUtils.setAsSound on activity.song's path with code 2, so activity.song must be set before the
 * button is pressed.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public final class SongPreviewAlertDismissListener
        implements DialogInterface.OnClickListener {
    public final SongPreviewActivity activity;

    public SongPreviewAlertDismissListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
        AppUtils.setAsSound(activity, activity.song.getPath(), 2);
    }
}
