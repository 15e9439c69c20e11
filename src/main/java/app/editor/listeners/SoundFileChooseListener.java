/*
 * Click listener for one file entry in the sound picker's dialog. The entry is fixed by the files
 * array and the index given at construction.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import java.io.File;

public class SoundFileChooseListener implements View.OnClickListener {

    public final SoundPickerActivity activity;
    public final Dialog dialog;
    /**
     * The array is held by reference, so the element is read only when the click happens.
     */
    public final File[] files;
    public final int index;

    public SoundFileChooseListener(SoundPickerActivity activity, Dialog dialog, File[] files, int index) {
        this.activity = activity;
        this.dialog = dialog;
        this.files = files;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // The dialog closes before files[index] is handed to the activity; index must lie within
        // the array, or the lookup throws.
        dialog.dismiss();
        activity.selectFile(files[index]);
    }
}
