package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Stateless shared instance; clicking any button only dismisses the dialog.
 */
public final class SongPreviewProDismissListener3
        implements DialogInterface.OnClickListener {
    public static final SongPreviewProDismissListener3 INSTANCE = new SongPreviewProDismissListener3();

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
    }
}
