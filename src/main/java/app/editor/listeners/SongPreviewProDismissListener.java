/*
 * Stateless dialog button handler that only dismisses the dialog. One shared static instance
 * serves every caller, because the handler holds no fields at all.
 */
package app.editor.listeners;

import android.content.DialogInterface;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SongPreviewProDismissListener implements DialogInterface.OnClickListener {
    public static final SongPreviewProDismissListener instance = new SongPreviewProDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
