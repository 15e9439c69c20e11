/*
 * Handles the save action on the mute screen. It checks the slider's selected range and then opens
 * a dialog that asks for a file name, a save type, a sample rate and a bitrate. On confirm it
 * builds an FFmpeg command that silences the audio between the range's start and end. The command,
 * output path, chosen type index and song duration go to PerformCommand through its static fields;
 * that activity is then started and this one finishes. Playback is paused as soon as the click
 * arrives, and the media player is released only after the user confirms.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import app.files.FileNameBuilder;
import app.paths.AppUtils;
import app.paths.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioMuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

import java.util.ArrayList;
import java.util.Calendar;

import static app.util.StringHelper.withTag;
import static app.util.StringHelper.appendOption;
import static app.util.StringHelper.startBuilder;
import static app.util.StringHelper.newCommand;
import static java.util.Arrays.asList;

public class MuteSaveClickListener implements View.OnClickListener {
    public final AudioMuteActivity activity;

    public MuteSaveClickListener(AudioMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String leftValueStr = String.valueOf(activity.rangeSlider.getSelectedLeftValue());
        String rightValueStr = String.valueOf(activity.rangeSlider.getSelectedRightValue());
        int lowerBound = Integer.parseInt(leftValueStr);
        // Length of the selection in slider units. For example, a left value of 5000 and a right
        // value of 20000 give 15000.
        int selectedLength = Integer.parseInt(rightValueStr) - lowerBound;
        activity.pausePlayback();
        // When the selection spans exactly the song's duration, no dialog opens and a warning is
        // shown instead. For example, left 0 and right equal to the duration take the else branch.
        if (selectedLength != activity.song.duration) {
            Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
            dialog.setContentView(R.layout.merge_filesavedialog);
            final EditText fileNameField = dialog.findViewById(R.id.filename);
            Spinner saveTypeSpinner = dialog.findViewById(R.id.ringtone_type);
            Spinner sampleRateSpinner = dialog.findViewById(R.id.SampleRateSpinner);
            Spinner bitrateSpinner = dialog.findViewById(R.id.BitrateSpinner);
            Button saveButton = dialog.findViewById(R.id.save);
            Button cancelButton = dialog.findViewById(R.id.cancel);
            final TextView nameErrorLabel = dialog.findViewById(R.id.mp3CutnameError);
            fileNameField.setText(AppUtils.buildName(activity.song.getTitle(), " Mute "));
            ArrayList<String> saveTypes = new ArrayList<>();
            saveTypes.add(activity.getResources().getString(R.string.type_music));
            saveTypes.add(activity.getResources().getString(R.string.type_alarm));
            saveTypes.add(activity.getResources().getString(R.string.type_notification));
            saveTypes.add(activity.getResources().getString(R.string.type_ringtone));
            ArrayList<String> audioBitrates = new ArrayList<>();
            audioBitrates.add("32k");
            audioBitrates.add("64k");
            audioBitrates.addAll(asList( "96k","112k","128k", "192k"));
            audioBitrates.add("256k");
            audioBitrates.add("320k");
            ArrayList<String> sampleRates = new ArrayList<>();
            sampleRates.add("8000 Hz");
            sampleRates.add("11025 Hz");
            sampleRates.addAll(asList( "12000 Hz","16000 Hz","22050 Hz","24000 Hz"));
            sampleRates.add("32000 Hz");
            sampleRates.add("44100 Hz");
            sampleRates.add("48000 Hz");
            AudioMuteActivity.setupSpinner(activity,saveTypeSpinner,saveTypes);
            AudioMuteActivity.setupSpinner(activity,sampleRateSpinner,sampleRates);
            AudioMuteActivity.setupSpinner(activity,bitrateSpinner,audioBitrates);
            // Index 7 of the bitrate list is "320k" (32k, 64k, 96k, 112k, 128k, 192k, 256k, 320k),
            // so the highest bitrate is preselected. Adding or reordering entries shifts this
            // default.
            bitrateSpinner.setSelection(7);
            // Index 7 of the nine sample rates is "44100 Hz", which becomes the preselected rate.
            // The index must follow any change to that list.
            sampleRateSpinner.setSelection(7);
            cancelButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                }
            });
            saveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The name is trimmed, so a name made only of spaces counts as empty and takes
                    // the error branch.
                    String fileName = fileNameField.getText().toString().trim();
                    int saveAsType = saveTypeSpinner.getSelectedItemPosition();
                    String sampleRate = sampleRateSpinner.getSelectedItem().toString();
                    String bitrate =  bitrateSpinner.getSelectedItem().toString();
                    if (fileName.length() != 0) {
                        dialog.dismiss();
                        // Strips the unit so FFmpeg receives a bare number; for example, "44100
                        // Hz" becomes "44100".
                        sampleRate = sampleRate.replaceAll("Hz","").trim();
                        // The pending updateRunnable is removed from the seek view before the
                        // player below is stopped, released and set to null.
                        activity.seekView.removeCallbacks(activity.updateRunnable);
                        if (activity.mediaPlayer != null) {
                            activity.mediaPlayer.stop();
                            activity.mediaPlayer.reset();
                            activity.mediaPlayer.release();
                            activity.mediaPlayer = null;
                            activity.isPaused = false;
                        }


                        String outputPathMp3Mute = FileNameBuilder.build(StoragePaths.mp3MuteDir,fileName,".mp3");


                        // Start and end are read from the slider again at confirm time and
                        // converted with AppUtils.formatTime for use inside the filter expression.
                        String startTime = String.valueOf(activity.rangeSlider.getSelectedLeftValue());
                        String endTime = String.valueOf(activity.rangeSlider.getSelectedRightValue());
                        startTime = AppUtils.formatTime(Long.valueOf(startTime));
                        endTime = AppUtils.formatTime(Long.valueOf(endTime));

                        // "-y" lets FFmpeg overwrite an existing file at the output path without
                        // asking.
                        CmdModel.CommandBuilder commandBuilder = newCommand("-y");
                        commandBuilder.addOption("-i", activity.song.getPath());
                        // FFmpeg's volume filter with a timeline enable expression sets the volume
                        // to 0 only while t is between start and end. Audio outside that window
                        // passes unchanged.
                        commandBuilder.addOption("-af", "volume=enable='between(t," + startTime + "," + endTime + ")':volume=0");
                        // Sample rate, bitrate and title options, then the year metadata
                        commandBuilder.addOption(withTag("metadata_tag",
                                appendOption("title=", fileName, commandBuilder,
                                withTag("metadata_tag",
                                appendOption("", bitrate, commandBuilder,
                                withTag("bitrate_tag",
                                appendOption("", sampleRate, commandBuilder, withTag("samplerate_tag", new StringBuilder().append("-")),"-")),"-")),"-")),startBuilder("year=")
                                .append(Calendar.getInstance().get(Calendar.YEAR)).toString());
                        commandBuilder.addOutput(outputPathMp3Mute);

                        // These static fields are the hand-off to PerformCommand. All four are
                        // assigned before the intent is started, so the launch carries this job's
                        // command, path, type index and duration.
                        PerformCommand.cmdModel = commandBuilder.build();
                        PerformCommand.outputPath = outputPathMp3Mute;
                        PerformCommand.saveAsType = saveAsType;
                        PerformCommand.durationMs = activity.song.duration;
                        Intent intent = new Intent(activity, PerformCommand.class);
                        activity.startActivity(intent);
                        activity.finish();
                    } else {
                        // With an empty name the dialog stays open, the error label shows "* "
                        // before the required-field text, and focus returns to the name field.
                        nameErrorLabel.setText(startBuilder("* ")
                                .append(activity.getResources().getString(R.string.required_field)).toString());
                        fileNameField.requestFocus();
                    }
                }
            });
            dialog.show();
        } else {
            AppUtils.showWarning(activity,new StringBuilder().append(activity.getResources().getString(R.string.warning_mute_1)).toString());
        }
    }
}
