/*
 * Click listener behind the split action. A click shows a non-cancelable loading dialog and stops
 * and releases any preview player. It then derives the extension and two output paths and builds
 * one FFmpeg command with two outputs: the audio before the range bar's right handle and the audio
 * after it. The command runs asynchronously, and FfmpegExecutionCallback receives both output
 * paths.
 */
package app.editor.listeners;

import android.view.View;

import com.arthenica.mobileffmpeg.FFmpeg;

import app.dialogs.LoadingDialog;
import app.files.FileNameBuilder;
import app.paths.AppUtils;
import app.paths.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioSplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import app.util.StringHelper;

import java.util.ArrayList;

/**
 * Splits the selected song into two files at the chosen position using FFmpeg.
 */
public class SplitClickListener implements View.OnClickListener {

    public final AudioSplitActivity activity;

    public SplitClickListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        // Show progress dialog
        LoadingDialog loadingDialog = new LoadingDialog(activity);
        loadingDialog.setTitle("");
        // Not cancelable and with no cancel listener, so back presses cannot close it while FFmpeg
        // runs.
        loadingDialog.setCancelable(false);
        loadingDialog.setOnCancelListener(null);
        loadingDialog.setContentView(R.layout.progress_dialog);
        loadingDialog.show();
        // Stored on the activity, so the dialog stays reachable after this method returns.
        activity.progressDialog = loadingDialog;

        // Stop any playing preview
        activity.seekView.removeCallbacks(activity.updateRunnable);
        if (activity.mediaPlayer != null) {
            activity.mediaPlayer.stop();
            activity.mediaPlayer.reset();
            activity.mediaPlayer.release();
            activity.mediaPlayer = null;
            // isPaused is cleared with the player, so SplitPlayPauseListener next takes its start
            // branch rather than its resume branch, which calls start() on mediaPlayer.
            activity.isPaused = false;
        }

        // Extract the extension; without one, fall back to .mp3 and re-encode
        String inputPath = activity.song.getPath();
        String defaultExtension = ".mp3";
        String ext;
        try {
            // For "/music/song.m4a" this gives ".m4a". With no dot, lastIndexOf returns -1 and
            // substring(-1) throws, so the catch branch runs.
            ext = inputPath.substring(inputPath.lastIndexOf("."));
        } catch (IndexOutOfBoundsException e) {
            // With forceReencode set, both copy options below are skipped, so FFmpeg chooses
            // encoders from the .mp3 output names instead of copying streams.
            activity.forceReencode = true;
            e.printStackTrace();
            ext = defaultExtension;
        }

        // Build output paths
        String splitDir = StoragePaths.splitMp3Dir;
        String title = activity.song.getTitle();
        // Both names share the directory and the "BESplit " title prefix and differ only in
        // suffix, e.g. "_1.m4a" and "_2.m4a" for a .m4a input.
        final String output1 = FileNameBuilder.build(splitDir,
                StringHelper.startBuilder("BESplit ").append(title).toString(),
                "_1" + ext);
        String output2 = FileNameBuilder.build(splitDir,
                StringHelper.startBuilder("BESplit ").append(title).toString(),
                "_2" + ext);
        // The right handle's value goes through its string form into a Long, then through
        // AppUtils.formatTime. The same string is used as -t for the first output and -ss for the
        // second, so the two halves meet at that point.
        String splitTime = AppUtils.formatTime(Long.valueOf(String.valueOf(activity.rangeBar.getSelectedRightValue())));

        CmdModel.CommandBuilder builder = new CmdModel.CommandBuilder();

        // First part: from the start up to the split time
        builder.addOption("-i", inputPath);
        // FFmpeg applies options to the next output named, so -t limits only output1; a split at
        // 01:30 keeps the first ninety seconds.
        builder.addOption("-t", "" + splitTime);
        if (!activity.forceReencode) {
            // Stream copy keeps the original codec without re-encoding and is added only when
            // forceReencode is false.
            builder.addOption("-c", "copy");
        }
        // -map_metadata 0 copies the input's tags, and the next option then sets the title tag to
        // "BESplit", the title and "_1". The option name comes from StringHelper.withTag.
        builder.addOption("-map_metadata", "0");
        builder.addOption(StringHelper.withTag("metadata_tag", new StringBuilder().append("-")),
                StringHelper.startBuilder("title=BESplit").append(title).append("_1").toString());
        builder.addOutput(output1);

        // Second part: from the split time to the end
        builder.addOption("-ss", "" + splitTime);
        if (!activity.forceReencode) {
            builder.addOption("-codec", "copy");
        }
        builder.addOption("-map_metadata", "0");
        builder.addOption(StringHelper.withTag("metadata_tag", new StringBuilder().append("-")),
                StringHelper.startBuilder("title=BESplit").append(title).append("_2").toString());
        builder.addOutput(output2);

        // The builder's argument list is turned into the String array that FFmpeg.executeAsync
        // takes.
        ArrayList<String> strArr = builder.build().getArgs();
        String[] args = strArr.toArray(new String[strArr.size()]);

        FfmpegExecutionCallback callback = new FfmpegExecutionCallback(activity, output1, output2);
        // Returns at once and the work continues in the background; the callback is given both
        // output paths.
        FFmpeg.executeAsync(args, callback);
    }
}
