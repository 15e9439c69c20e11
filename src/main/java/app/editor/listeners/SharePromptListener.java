/*
 * Dialog button handler that dismisses the prompt and then shares the preview activity's current
 * song through AppUtils.shareFile. The song path is read at click time, not at construction.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SharePromptListener implements DialogInterface.OnClickListener {
    public final SongPreviewProActivity activity;

    public SharePromptListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override public final void onClick(DialogInterface dialogInterface, int code) {
        dialogInterface.dismiss();
        String path = activity.song.getPath();
        AppUtils.shareFile(activity, path, 4);
    }
}
