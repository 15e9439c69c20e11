/*
 * Click handler that dismisses the dialog handed to its constructor when the clicked view is
 * pressed. It keeps no reference to anything else.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MergeMp3;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(MergeMp3 activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
