/*
 * Merge screen: each pick from the sound picker appends a loaded song to songs and redraws the
 * numbered list, and save, once at least two songs are present, asks for a name and type and calls
 * merge. merge builds one ffmpeg command and hands it, the output path, the save type and the
 * summed duration to PerformCommand through static fields before starting it. showSaveDialog is
 * static, and the cutter screen uses it too.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.editor.listeners.DialogDismissListener;
import app.editor.listeners.FinishClickListener;
import app.editor.listeners.MergeMp3PickerClickListener;
import app.files.FileNameBuilder;
import app.paths.AppUtils;
import app.paths.StoragePaths;
import app.util.StringHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.util.ArrayList;

/** Collects songs one by one with the sound picker and joins them end to end in that order. */
public class MergeMp3 extends AppCompatActivity {
    /**
     * The order songs were added is the order they are joined.
     */
    public ArrayList<SongModel> songs = new ArrayList<>();
    public TextView songsText;

    /**
     * Run by the save dialog with the trimmed name and the type spinner's position.
     */
    public interface SaveAction {
        void save(String name, int type);
    }

    /**
     * The save dialog (merge_filesavedialog) asking a file name and the save type (0 music,
     * 1 alarm, 2 notification, 3 ringtone); its cancel button closes it.
     */
    public static Dialog showSaveDialog(Activity activity, String name, SaveAction action) {
        Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.merge_filesavedialog);
        EditText nameField = dialog.findViewById(R.id.filename);
        Spinner typeSpinner = dialog.findViewById(R.id.ringtone_type);
        // The shared layout also holds bitrate and sample-rate controls; they are hidden because
        // this dialog asks only for name and type.
        for (int id : new int[]{R.id.BitrateDialogLayout, R.id.FormateRateLabel, R.id.SampleRateSpinner, R.id.BitrateSpinner}) {
            dialog.findViewById(id).setVisibility(View.GONE);
        }
        // Entry order fixes the type code: position 0 music, 1 alarm, 2 notification, 3 ringtone.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_view_one, new String[]{
                activity.getString(R.string.type_music), activity.getString(R.string.type_alarm),
                activity.getString(R.string.type_notification), activity.getString(R.string.type_ringtone)});
        adapter.setDropDownViewResource(R.layout.spinner_view_second);
        typeSpinner.setAdapter(adapter);
        nameField.setText(name);
        // Callers can replace this listener on the returned dialog, as onCreate does.
        dialog.findViewById(R.id.cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.save).setOnClickListener(v -> {
            String text = nameField.getText().toString().trim();
            // A blank or all-space name keeps the dialog open and shows the error line; the action
            // does not run.
            if (text.isEmpty()) {
                ((TextView) dialog.findViewById(R.id.mp3CutnameError)).setText("* " + activity.getString(R.string.required_field));
                return;
            }
            // The dialog closes before the action runs.
            dialog.dismiss();
            action.save(text, typeSpinner.getSelectedItemPosition());
        });
        dialog.show();
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_merge_mp3);
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(R.string.merge_text);
        songsText = findViewById(R.id.MergeSongsTextView);
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new FinishClickListener(this));
        findViewById(R.id.MergeAddButton).setOnClickListener(new MergeMp3PickerClickListener(this));
        findViewById(R.id.MergeSaveButton).setOnClickListener(v -> {
            // Fewer than two songs leaves nothing to join, so a toast replaces the dialog.
            if (songs.size() < 2) {
                AppUtils.showToast(this, getString(R.string.merge_min_error));
                return;
            }
            // The suggested name is the merge label followed by the first song's title.
            Dialog dialog = showSaveDialog(this, getString(R.string.merge_text) + " " + songs.get(0).getTitle(), this::merge);
            dialog.findViewById(R.id.cancel).setOnClickListener(new DialogDismissListener(this, dialog));
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != 978 || resultCode != RESULT_OK) return;
        SongModel song = SongLoader.loadSong(data.getStringExtra("result_file_path"), this);
        // A song with an empty path is refused with a warning and not added.
        if (song.getPath().isEmpty()) {
            AppUtils.showToast(this, getString(R.string.wrong_warning));
            return;
        }
        songs.add(song);
        StringBuilder list = new StringBuilder();
        for (int i = 0; i < songs.size(); i++) {
            list.append(i + 1).append(". ").append(songs.get(i).getTitle()).append("\n");
        }
        songsText.setText(list);
    }

    /** ffmpeg's concat filter joins the inputs in list order into one mp3 in MergedSong. */
    public void merge(String name, int type) {
        String output = FileNameBuilder.build(StoragePaths.mergedSongDir, name, ".mp3");
        // -y lets ffmpeg overwrite an existing output file.
        CmdModel.CommandBuilder builder = StringHelper.newCommand("-y");
        StringBuilder filter = new StringBuilder();
        long durationMs = 0;
        for (int i = 0; i < songs.size(); i++) {
            builder.addOption("-i", songs.get(i).getPath());
            // Labels each input's audio stream by index: with three songs the filter reads
            // [0:a][1:a][2:a]concat=n=3:v=0:a=1[out].
            filter.append("[").append(i).append(":a]");
            // Song durations are summed in ms and passed on as durationMs.
            durationMs += songs.get(i).duration;
        }
        builder.addOption("-filter_complex", filter + "concat=n=" + songs.size() + ":v=0:a=1[out]");
        // Only the concat output is written, and it is encoded as mp3 with libmp3lame.
        builder.addOption("-map", "[out]");
        builder.addOption("-c:a", "libmp3lame");
        // The option name comes from a string resource through getTag, prefixed with a dash, and
        // the title tag is set to the chosen name.
        builder.addOption(StringHelper.withTag("metadata_tag", new StringBuilder("-")), "title=" + name);
        builder.addOutput(output);
        // These static fields are how the command reaches PerformCommand, so all of them are set
        // before it starts.
        PerformCommand.cmdModel = builder.build();
        PerformCommand.outputPath = output;
        PerformCommand.saveAsType = type;
        PerformCommand.durationMs = durationMs;
        startActivity(new Intent(this, PerformCommand.class));
        // Finishing here takes the merge screen off the back stack.
        finish();
    }
}
