/*
 * Closes the Dialog it was given whenever the attached view is clicked, whatever that view is. It
 * keeps no other state and does nothing else.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public class DialogDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissClickListener(SongSelector songSelector, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
