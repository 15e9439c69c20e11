/*
 * Dialog button listener on the song preview screen. It closes the dialog, then shares the
 * previewed song's file through AppUtils.shareFile with the activity, the song path and the value
 * 4.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public final class SongPreviewShareListener implements DialogInterface.OnClickListener {
    public final SongPreviewActivity activity;

    public SongPreviewShareListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        AppUtils.shareFile(activity, activity.song.getPath(), 4);
    }
}
