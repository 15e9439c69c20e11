/*
 * Click listener for the save action on the bitrate screen. It builds a dialog from the shared
 * save layout and fills the type spinner with four save types. It also pre-fills a file name from
 * the song title and hands the dialog's widgets to separate cancel and save listeners. Saving
 * itself happens only when AudioBitrateSaveListener's button is pressed.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioBitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import app.paths.AppUtils;

import java.util.ArrayList;

/**
 * Pauses playback and shows the save dialog for the bitrate-changed file.
 */
public class ShowBitrateSaveDialogListener implements View.OnClickListener {

    public final AudioBitrateActivity activity;

    public ShowBitrateSaveDialogListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Paused first, so the preview does not keep playing underneath the dialog.
        activity.pausePlayback();
        // A new dialog and new listeners are built on every click; nothing from an earlier click
        // is reused.
        final Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.merge_filesavedialog);
        final EditText editText = (EditText) dialog.findViewById(R.id.filename);
        Button saveButton = (Button) dialog.findViewById(R.id.save);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        LinearLayout rateLabelsLayout = (LinearLayout) dialog.findViewById(R.id.BitrateDialogLayout);
        TextView formatRateLabel = (TextView) dialog.findViewById(R.id.FormateRateLabel);
        final Spinner saveTypeSpinner = (Spinner) dialog.findViewById(R.id.ringtone_type);
        Spinner sampleRateSpinner = (Spinner) dialog.findViewById(R.id.SampleRateSpinner);
        Spinner bitrateSpinner = (Spinner) dialog.findViewById(R.id.BitrateSpinner);
        // The shared save layout also carries format, sample-rate and bitrate controls. This
        // screen hides them and keeps only the file name field and the type saveTypeSpinner.
        rateLabelsLayout.setVisibility(View.GONE);
        bitrateSpinner.setVisibility(View.GONE);
        sampleRateSpinner.setVisibility(View.GONE);
        formatRateLabel.setVisibility(View.GONE);
        // The order here sets each item's position in saveTypeSpinner: music 0, alarm 1,
        // notification 2, ringtone 3.
        ArrayList saveTypes = new ArrayList();
        saveTypes.add(activity.getResources().getString(R.string.type_music));
        saveTypes.add(activity.getResources().getString(R.string.type_alarm));
        saveTypes.add(activity.getResources().getString(R.string.type_notification));
        saveTypes.add(activity.getResources().getString(R.string.type_ringtone));
        // The closed spinner draws items with spinner_view_one, and the open drop-down uses
        // spinner_view_second.
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.spinner_view_one, saveTypes);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_view_second);
        saveTypeSpinner.setAdapter(arrayAdapter);
        // Both spinners were hidden above, so these selections do not change what the user sees.
        bitrateSpinner.setSelection(7);
        sampleRateSpinner.setSelection(7);
        // The error label is only looked up here; it is passed on to the save listener rather than
        // used in this method.
        final TextView nameErrorText = (TextView) dialog.findViewById(R.id.mp3CutnameError);
        // The default name comes from AppUtils.buildName with the song title and the " Bitrate"
        // suffix, and the user can edit it before saving.
        editText.setText(AppUtils.buildName(activity.song.getTitle(), " Bitrate"));
        // Cancel is wired with the activity and this particular dialog instance.
        cancelButton.setOnClickListener(new AudioBitrateDismissListener(activity, dialog));
        // The save listener receives the name field, the type saveTypeSpinner, the dialog and the
        // mp3CutnameError label.
        saveButton.setOnClickListener(new AudioBitrateSaveListener(activity, editText, saveTypeSpinner, dialog, nameErrorText));
        // Shown last, after every default and listener is in place.
        dialog.show();
    }
}
