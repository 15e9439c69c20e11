/*
 * Click handler that dismisses the dialog handed to its constructor and does nothing else; the
 * activity argument is accepted but not stored, so only the dialog is held.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioBitrateActivity;

public class AudioBitrateDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public AudioBitrateDismissListener(AudioBitrateActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
