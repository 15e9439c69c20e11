/*
 * Handles the save button of the bitrate dialog: it checks the typed file name, builds a command
 * with the current song as input and the bitrate from the activity's bar, and hands it to the
 * PerformCommand screen. The dialog views and the activity are passed in by the caller and held
 * for the click. Before this screen finishes, its playback is stopped and its player released.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioBitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

import app.files.FileNameBuilder;
import app.paths.StoragePaths;
import app.util.StringHelper;

public class AudioBitrateSaveListener implements View.OnClickListener {
    public final AudioBitrateActivity activity;
    public final EditText filenameField;
    public final Spinner saveTypeSpinner;
    public final Dialog dialog;
    public final TextView errorLabel;

    public AudioBitrateSaveListener(AudioBitrateActivity activity, EditText filenameField, Spinner saveTypeSpinner, Dialog dialog, TextView errorLabel) {
        this.activity = activity;
        this.filenameField = filenameField;
        this.saveTypeSpinner = saveTypeSpinner;
        this.dialog = dialog;
        this.errorLabel = errorLabel;
    }

    @Override
    public void onClick(View v) {
        String fileName = filenameField.getText().toString().trim();
        // The type spinner's position is the save type: music 0, alarm 1, notification 2, ringtone 3.
        int saveAsType = saveTypeSpinner.getSelectedItemPosition();

        // A name that trims to empty, for example "   ", keeps the dialog open and shows the error
        // instead.
        if (fileName.length() == 0) {
            errorLabel.setText("* required filed.");
            filenameField.requestFocus();
        } else {
            dialog.dismiss();

            String fileExt;
            try {
                // The extension is everything from the last dot, so "/music/a.song.mp3" gives
                // ".mp3"; with no dot lastIndexOf returns -1, substring throws, and ".mp3" is
                // used.
                fileExt = activity.song.getPath().substring(activity.song.getPath().lastIndexOf("."));
            } catch (IndexOutOfBoundsException e) {
                e.printStackTrace();
                fileExt = ".mp3";
            }

            String filePath = FileNameBuilder.build(StoragePaths.bitrateDir, fileName, fileExt);
            // The bar's selected right value is the bitrate number, joined with "k" below.
            String bitrate = String.valueOf(activity.bitrateBar.getSelectedRightValue());

            CmdModel.CommandBuilder builder = new CmdModel.CommandBuilder();
            builder.addOption("-i", activity.song.getPath());
            // The option key is assembled by StringHelper from the tag names, the bitrate with a
            // "k" suffix and dashes; its value is "title=" plus the typed name.
            builder.addOption(StringHelper.withTag("metadata_tag",
                    StringHelper.appendOption(bitrate, "k", builder, StringHelper.withTag("bitrate_tag", new StringBuilder().append("-")), "-")),
                    "title=" + fileName);
            builder.addOutput(filePath);

            CmdModel cmd = builder.build();

            // Pending playback updates are removed and the player is stopped and released first,
            // so nothing keeps playing or updating once the command screen starts.
            activity.seekView.removeCallbacks(activity.updateRunnable);

            if (activity.mediaPlayer != null) {
                activity.mediaPlayer.stop();
                activity.mediaPlayer.reset();
                activity.mediaPlayer.release();
                activity.mediaPlayer = null;
                activity.isPlaying = false;
            }

            // The job reaches PerformCommand through its static fields, all set before the
            // activity starts; finish() then removes this screen from the back stack.
            PerformCommand.cmdModel = cmd;
            PerformCommand.outputPath = filePath;
            PerformCommand.saveAsType = saveAsType;
            PerformCommand.durationMs = activity.song.duration;

            Intent intent = new Intent(activity, PerformCommand.class);
            activity.startActivity(intent);
            activity.finish();
        }
    }
}
