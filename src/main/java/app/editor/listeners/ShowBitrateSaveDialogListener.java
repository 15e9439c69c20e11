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
        // Playback is paused first so the preview does not keep playing behind the dialog.
        activity.pausePlayback();
        final Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.merge_filesavedialog);
        final EditText editText = (EditText) dialog.findViewById(R.id.filename);
        Button button = (Button) dialog.findViewById(R.id.save);
        Button cancelButton = (Button) dialog.findViewById(R.id.cancel);
        LinearLayout linearLayout = (LinearLayout) dialog.findViewById(R.id.BitrateDialogLayout);
        TextView textView = (TextView) dialog.findViewById(R.id.FormateRateLabel);
        final Spinner spinner = (Spinner) dialog.findViewById(R.id.ringtone_type);
        Spinner sampleRateSpinner = (Spinner) dialog.findViewById(R.id.SampleRateSpinner);
        Spinner bitrateSpinner = (Spinner) dialog.findViewById(R.id.BitrateSpinner);
        // The shared save layout also carries format, sample-rate and bitrate controls. This
        // screen hides them and keeps only the file name field and the type spinner.
        linearLayout.setVisibility(View.GONE);
        bitrateSpinner.setVisibility(View.GONE);
        sampleRateSpinner.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
        // Spinner positions follow the order added: music 0, alarm 1, notification 2, ringtone 3.
        ArrayList arrayList = new ArrayList();
        arrayList.add(activity.getResources().getString(R.string.type_music));
        arrayList.add(activity.getResources().getString(R.string.type_alarm));
        arrayList.add(activity.getResources().getString(R.string.type_notification));
        arrayList.add(activity.getResources().getString(R.string.type_ringtone));
        ArrayAdapter arrayAdapter = new ArrayAdapter(activity, R.layout.spinner_view_one, arrayList);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_view_second);
        spinner.setAdapter(arrayAdapter);
        bitrateSpinner.setSelection(7);
        sampleRateSpinner.setSelection(7);
        final TextView nameErrorText = (TextView) dialog.findViewById(R.id.mp3CutnameError);
        // The default name comes from the song title with " Bitrate" appended, as built by
        // AppUtils.buildName.
        editText.setText(AppUtils.buildName(activity.song.getTitle(), " Bitrate"));
        cancelButton.setOnClickListener(new AudioBitrateDismissListener(activity, dialog));
        // The save listener receives the name field, the type spinner, the dialog and the
        // mp3CutnameError label.
        button.setOnClickListener(new AudioBitrateSaveListener(activity, editText, spinner, dialog, nameErrorText));
        dialog.show();
    }
}
