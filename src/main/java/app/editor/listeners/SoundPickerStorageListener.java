/*
 * Click handler that closes the given dialog and shows the root of the device's primary external
 * storage in the picker.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

public class SoundPickerStorageListener implements View.OnClickListener {
    public final SoundPickerActivity activity;
    public final Dialog dialog;

    public SoundPickerStorageListener(SoundPickerActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // Dismissal comes first, so the picker's listing of that root is not covered by the
        // dialog.
        dialog.dismiss();
        activity.openDirectory(Environment.getExternalStorageDirectory());
    }
}
