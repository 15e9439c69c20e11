/*
 * Click handler that dismisses the dialog given at construction; the picker activity argument is
 * not stored, so only the dialog is held.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

public class SoundPickerDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SoundPickerDismissListener(SoundPickerActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
