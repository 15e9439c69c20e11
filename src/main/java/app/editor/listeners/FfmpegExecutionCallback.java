/*
 * Receives the result of an asynchronous mobile-ffmpeg run that produces two output files. On
 * success it passes each path to AppUtils.showSavedFile, pairing the first with the activity's
 * firstPart and the second with its secondPart. Both paths must belong to the same command,
 * because they are only passed on and never checked here.
 */
package app.editor.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioSplitActivity;

public class FfmpegExecutionCallback implements ExecuteCallback {
    public final AudioSplitActivity activity;
    public final String firstOutputPath;
    public final String secondOutputPath;

    public FfmpegExecutionCallback(AudioSplitActivity activity, String firstOutputPath, String secondOutputPath) {
        this.activity = activity;
        this.firstOutputPath = firstOutputPath;
        this.secondOutputPath = secondOutputPath;
    }

    @Override
    public void apply(long executionId, int returnCode) {
        // mobile-ffmpeg reports 0 for success and 255 for a cancelled run. Any other code is only
        // logged as a failure, and no file is shown.
        if (returnCode == 0) {
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            AppUtils.showSavedFile(activity, firstOutputPath, activity.firstPart);
            AppUtils.showSavedFile(activity, secondOutputPath, activity.secondPart);
        } else if (returnCode == 255) {
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
        } else {
            Log.i("mobile-ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
        }
    }
}
