/*
 * Stateless shared button handler that closes whichever dialog it is attached to; the button index
 * is ignored.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class DismissDialogListener
        implements DialogInterface.OnClickListener {
    public static final DismissDialogListener INSTANCE = new DismissDialogListener();

    @Override
    public final void onClick(DialogInterface alertDialog, int i) {
        alertDialog.dismiss();
    }
}
