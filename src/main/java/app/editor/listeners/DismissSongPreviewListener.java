/*
 * Dialog button listener that only dismisses its dialog; it keeps no fields, so the single shared
 * INSTANCE can be reused by any dialog.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class DismissSongPreviewListener implements DialogInterface.OnClickListener {

    public static final DismissSongPreviewListener INSTANCE = new DismissSongPreviewListener();

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
