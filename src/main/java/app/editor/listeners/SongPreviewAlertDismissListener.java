package app.editor.listeners;

import android.content.DialogInterface;

import app.editor.listeners.utils.SongActions;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity.SongPreviewDialogHandler;

/**
 * Same behaviour as SongPreviewActivityAlertListener: dismiss, then apply action code 2.
 */
public final class SongPreviewAlertDismissListener
        implements DialogInterface.OnClickListener {
    public final SongPreviewDialogHandler outerListener;

    public SongPreviewAlertDismissListener(SongPreviewDialogHandler songPreviewDialogHandler) {
        this.outerListener = songPreviewDialogHandler;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
        SongPreviewActivity activity = this.outerListener.activity;
        // Runs after the dismiss, on the path of the activity's current song.
        SongActions.apply(activity, activity.songModel.getPath(), 2);
    }
}
