/*
 * Dialog button listener that only dismisses its dialog; it holds no state, so the one shared
 * INSTANCE can serve any dialog.
 */
package app.editor.listeners;

import android.content.DialogInterface;

public final class DismissPerformCommandListener implements DialogInterface.OnClickListener {

    public static final DismissPerformCommandListener INSTANCE = new DismissPerformCommandListener();

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
