package app.editor.listeners;

import android.content.DialogInterface;

/**
 * Stateless shared instance; any button only dismisses the dialog.
 */
public final class SongPreviewProNoopListener
        implements DialogInterface.OnClickListener {
    public static final SongPreviewProNoopListener INSTANCE = new SongPreviewProNoopListener();

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
    }
}
