/*
 * Opens the save dialog for the volume screen and, on confirm, builds a command that applies the
 * chosen volume to the current song and hands it to PerformCommand. Each click inflates a fresh
 * dialog from the shared save layout, hides its bitrate and sample-rate controls, and fills the
 * save-type spinner. The cancel button only dismisses. The save button checks the name, derives
 * the output path, releases the activity's player and starts the command screen.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

import java.util.ArrayList;

import app.files.FileNameBuilder;
import app.paths.AppUtils;
import app.paths.StoragePaths;
import app.util.StringHelper;

public class AudioVolumeSaveListener implements View.OnClickListener {
    public final AudioVolumeActivity activity;

    public AudioVolumeSaveListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // A new dialog is created on every click, so the text field and spinners start fresh each
        // time.
        final Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.merge_filesavedialog);
        final EditText filenameField = (EditText) dialog.findViewById(R.id.filename);
        final Button saveButton = (Button) dialog.findViewById(R.id.save);
        final Button cancelButton = (Button) dialog.findViewById(R.id.cancel);

        LinearLayout rateLabelsLayout = (LinearLayout) dialog.findViewById(R.id.BitrateDialogLayout);
        TextView formatRateLabel = (TextView) dialog.findViewById(R.id.FormateRateLabel);
        final Spinner ringtoneTypeSpinner = (Spinner) dialog.findViewById(R.id.ringtone_type);
        final Spinner sampleRateSpinner = (Spinner) dialog.findViewById(R.id.SampleRateSpinner);
        final Spinner bitrateSpinner = (Spinner) dialog.findViewById(R.id.BitrateSpinner);

        // The layout carries bitrate and sample-rate controls that this save does not use, so they
        // are hidden.
        rateLabelsLayout.setVisibility(View.GONE);// bitrate textview linearlayout
        bitrateSpinner.setVisibility(View.GONE);// bitrate spinner
        sampleRateSpinner.setVisibility(View.GONE);// sample spinner
        formatRateLabel.setVisibility(View.GONE);// bitrate textview label

        // The order matters: the position is the save type, so music is 0, alarm 1,
        // notification 2 and ringtone 3.
        ArrayList<String> saveTypes = new ArrayList<String>();
        saveTypes.add(this.activity.getResources().getString(R.string.type_music));
        saveTypes.add(this.activity.getResources().getString(R.string.type_alarm));
        saveTypes.add(this.activity.getResources().getString(R.string.type_notification));
        saveTypes.add(this.activity.getResources().getString(R.string.type_ringtone));
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.spinner_view_one, saveTypes);
        adapter.setDropDownViewResource(R.layout.spinner_view_second);
        ringtoneTypeSpinner.setAdapter(adapter);

        final TextView errorLabel = (TextView) dialog.findViewById(R.id.mp3CutnameError);
        // The field starts with a name built by AppUtils from the song title and " Volume", which
        // the user may edit.
        filenameField.setText(AppUtils.buildName(activity.song.getTitle(), " Volume"));
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = filenameField.getText().toString();
                filename = filename.trim();
                int saveAsType = ringtoneTypeSpinner.getSelectedItemPosition();
                // A name that trims to empty keeps the dialog open and shows the error next to the
                // field.
                if (filename.length() != 0) {
                    dialog.dismiss();

                    String fileExt;
                    try {
                        // The extension is taken from the last dot of the song path, so "clip.wav"
                        // gives ".wav"; a path without a dot makes substring(-1) throw, and ".mp3"
                        // is used.
                        fileExt = activity.song.getPath().substring(activity.song.getPath().lastIndexOf("."));
                    } catch (IndexOutOfBoundsException e) {
                        e.printStackTrace();
                        fileExt = ".mp3";
                    }

                    String outputPath = FileNameBuilder.build(StoragePaths.volumeDir, filename, fileExt);

                    // The command starts from StringHelper.newCommand with "-y", then takes the
                    // song as input, an audio filter and a title value, and ends with the output
                    // path.
                    CmdModel.CommandBuilder builder = StringHelper.newCommand("-y");
                    builder.addOption("-i", activity.song.getPath());
                    // The filter is "volume=" followed by the activity's level, so a level of 2
                    // gives "-af volume=2".
                    builder.addOption("-af", "volume=" + activity.volumeLevel);
                    builder.addOption(StringHelper.withTag("metadata_tag", new StringBuilder().append("-")), "title=" + filename);
                    builder.addOutput(outputPath);

                    // The player is released before the command screen starts; the job is handed
                    // over in PerformCommand's static fields.
                    activity.releasePlayer();
                    PerformCommand.cmdModel = builder.build();
                    PerformCommand.outputPath = outputPath;

                    PerformCommand.saveAsType = saveAsType;
                    PerformCommand.durationMs = activity.song.duration;

                    Intent intent = new Intent(activity, PerformCommand.class);
                    activity.startActivity(intent);
                    activity.finish();
                } else {
                    errorLabel.setText("* required filed.");
                    filenameField.requestFocus();
                }
            }
        });
        // Both buttons get their listeners before show(), so they work as soon as the dialog
        // appears.
        dialog.show();
    }
}
