package app.editor.listeners;

import android.content.DialogInterface;

import app.editor.listeners.utils.SongActions;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity.SongPreviewDialogHandler;

/**
 * Handles a dialog button for SongPreviewActivity, reaching the activity through the dialog
 * handler's activity field rather than holding it directly.
 */
public final class SongPreviewActivityAlertListener
        implements DialogInterface.OnClickListener {
    public final SongPreviewDialogHandler outerListener;

    public SongPreviewActivityAlertListener(SongPreviewDialogHandler songPreviewDialogHandler) {
        this.outerListener = songPreviewDialogHandler;
    }

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
        SongPreviewActivity activity = this.outerListener.activity;
        // Runs only after the dialog is dismissed, with action code 2 on the current song's path.
        SongActions.apply(activity, activity.songModel.getPath(), 2);
    }
}
