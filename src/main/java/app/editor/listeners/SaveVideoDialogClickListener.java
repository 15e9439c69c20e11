/*
 * Opens a save dialog for VideoToAudioActivity where the user names the output and picks a save
 * type, a sample rate and a bitrate. On Save it checks the name and turns the range seek bar
 * selection into a start time and a length. It then builds an ffmpeg-style command with
 * CmdModel.CommandBuilder and hands the command, output path, save type and duration to
 * PerformCommand through its static fields. Finally it starts PerformCommand and finishes the
 * activity. Cancel only dismisses the dialog.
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
import app.util.StringHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3EditorApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

import java.util.ArrayList;

public class SaveVideoDialogClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public SaveVideoDialogClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.merge_filesavedialog);

        final EditText filenameEditText = dialog.findViewById(R.id.filename);
        final Spinner saveTypeSpinner = dialog.findViewById(R.id.ringtone_type);
        final Spinner sampleRateSpinner = dialog.findViewById(R.id.SampleRateSpinner);
        final Spinner bitrateSpinner = dialog.findViewById(R.id.BitrateSpinner);
        final Button saveButton = dialog.findViewById(R.id.save);
        final Button cancelButton = dialog.findViewById(R.id.cancel);
        final TextView errorTextView = dialog.findViewById(R.id.mp3CutnameError);

        // Prefills the name from the video's name plus the " Video to audio" suffix, using
        // AppUtils.buildName.
        filenameEditText.setText(AppUtils.buildName(activity.videoModel.name, " Video to audio"));

        // The order here matters: the selected position, 0 for music through 3 for ringtone, is
        // what becomes PerformCommand.saveAsType.
        final ArrayList<String> saveTypes = new ArrayList<>();
        saveTypes.add(activity.getResources().getString(R.string.type_music));
        saveTypes.add(activity.getResources().getString(R.string.type_alarm));
        saveTypes.add(activity.getResources().getString(R.string.type_notification));
        saveTypes.add(activity.getResources().getString(R.string.type_ringtone));

        final ArrayList<String> bitrates = new ArrayList<>();
        bitrates.add("32k");
        bitrates.add("64k");
        StringHelper.addStrings(bitrates, "96k", "112k", "128k", "192k");
        bitrates.add("256k");
        bitrates.add("320k");

        final ArrayList<String> sampleRates = new ArrayList<>();
        sampleRates.add("8000 Hz");
        sampleRates.add("11025 Hz");
        StringHelper.addStrings(sampleRates, "12000 Hz", "16000 Hz", "22050 Hz", "24000 Hz");
        sampleRates.add("32000 Hz");
        sampleRates.add("44100 Hz");
        sampleRates.add("48000 Hz");

        VideoToAudioActivity.populateSpinner(activity, saveTypeSpinner, saveTypes);
        VideoToAudioActivity.populateSpinner(activity, sampleRateSpinner, sampleRates);
        VideoToAudioActivity.populateSpinner(activity, bitrateSpinner, bitrates);

        // If addStrings appends its arguments in the order given, index 7 is 320k, the last of
        // eight bitrates, and 44100 Hz, the next to last of nine sample rates.
        bitrateSpinner.setSelection(7);
        sampleRateSpinner.setSelection(7);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String filename = filenameEditText.getText().toString().trim();
                // The save type is read by position, while sample rate and bitrate are read as
                // their display strings.
                int saveAsType = saveTypeSpinner.getSelectedItemPosition();
                String sampleRate = sampleRateSpinner.getSelectedItem().toString();
                String bitrate = bitrateSpinner.getSelectedItem().toString();

                // A name that is empty after trim, including one that is only whitespace, shows
                // the required-field error and leaves the dialog open for another try.
                if (filename.length() == 0) {
                    errorTextView.setText(StringHelper.startBuilder("* ")
                            .append(activity.getResources().getString(R.string.required_field))
                            .toString());
                    filenameEditText.requestFocus();
                } else {
                    // For example "44100 Hz" becomes "44100".
                    sampleRate = sampleRate.replaceAll("Hz", "").trim();
                    dialog.dismiss();
                    // The output extension is taken from outputFormat here, before it may be
                    // rewritten to a codec name below.
                    String outputPath = FileNameBuilder.build(StoragePaths.videoToAudioDir, filename, StringHelper.startBuilder(".").append(activity.outputFormat).toString());
                    // The seek bar values pass through String.valueOf and then parseInt, so they
                    // must be whole numbers. Duration is right minus left: for example left 5000
                    // and right 20000 give 15000. The left value is formatted for -ss and the
                    // duration for -t.
                    int startTime = Integer.parseInt(String.valueOf(activity.rangeSeekBar.getSelectedLeftValue()));
                    int duration = Integer.parseInt(String.valueOf(activity.rangeSeekBar.getSelectedRightValue())) - startTime;
                    String startTimeString = AppUtils.formatTime(Long.valueOf(String.valueOf(activity.rangeSeekBar.getSelectedLeftValue())));
                    String durationString = AppUtils.formatTime(Long.valueOf(duration));

                    // These two rewrites change the activity's own outputFormat field, not a local
                    // copy, turning wav and ogg into the encoder names passed to -acodec.
                    if (activity.outputFormat.contentEquals("wav")) {
                        activity.outputFormat = "pcm_s16le";
                    }
                    if (activity.outputFormat.contentEquals("ogg")) {
                        activity.outputFormat = "libvorbis";
                    }

                    // The command starts from "-y", ffmpeg's flag for overwriting an existing
                    // output file.
                    CmdModel.CommandBuilder cmdBuilder = StringHelper.newCommand("-y");
                    cmdBuilder.addOption("-i", activity.videoModel.path);
                    cmdBuilder.addFlag("-" + Mp3EditorApplication.getTag("newvn_tag"));

                    // webm gets libvpx video with quality limits and libvorbis audio. Every other
                    // format only sets the audio codec to outputFormat.
                    if (activity.outputFormat.contentEquals("webm")) {
                        cmdBuilder.addOption("-c:v", "libvpx");
                        cmdBuilder.addOption("-qmin", "0");
                        cmdBuilder.addOption("-qmax", "50");
                        cmdBuilder.addOption("-crf", "5");
                        cmdBuilder.addOption("-b:v", "1M");
                        cmdBuilder.addOption("-c:a", "libvorbis");
                    } else {
                        cmdBuilder.addOption("-acodec", StringHelper.startBuilder("").append(activity.outputFormat).toString());
                    }

                    // Because they come after the input, ffmpeg treats -ss and -t as output
                    // options.
                    cmdBuilder.addOption("-ss", startTimeString);
                    cmdBuilder.addOption("-t", durationString);
                    // Java evaluates the nested arguments innermost first. So appendOption runs
                    // with cmdBuilder for the sample rate, then the bitrate, then the title, and
                    // the outermost withTag result becomes the option name for the album= value.
                    cmdBuilder.addOption(StringHelper.withTag("metadata_tag",
                            StringHelper.appendOption("title=", filename, cmdBuilder,
                            StringHelper.withTag("metadata_tag",
                            StringHelper.appendOption("", bitrate, cmdBuilder,
                            StringHelper.withTag("bitrate_tag",
                            StringHelper.appendOption("", sampleRate, cmdBuilder, "-" + Mp3EditorApplication.getTag("samplerate_tag"), "-")), "-")), "-")),
                            StringHelper.startBuilder("album=").append(activity.getResources().getString(R.string.app_name)).toString());
                    cmdBuilder.addOption("-" + Mp3EditorApplication.getTag("metadata_tag"), "artist=Video to Audio");
                    cmdBuilder.addOutput(outputPath);
                    // These static fields are the only hand-off to PerformCommand here. All four
                    // are set before it starts, and a later save overwrites them.
                    PerformCommand.cmdModel = cmdBuilder.build();
                    PerformCommand.outputPath = outputPath;
                    PerformCommand.saveAsType = saveAsType;
                    PerformCommand.durationMs = (long) duration;
                    activity.startActivity(new Intent(activity, PerformCommand.class));
                    // Finishing takes VideoToAudioActivity off the back stack, so going back from
                    // PerformCommand does not return to it.
                    activity.finish();
                }
            }
        });

        dialog.show();
    }
}
