/*
 * Receives the result of an asynchronous mobile-ffmpeg run for the command screen: success shows
 * the saved file, a user cancel is only logged, and any other code shows a warning.
 */
package app.editor.listeners;

import android.util.Log;

import com.arthenica.mobileffmpeg.ExecuteCallback;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

import app.paths.AppUtils;

public final class PerformCommandCallback implements ExecuteCallback {
    public final PerformCommand activity;

    public PerformCommandCallback(PerformCommand activity) {
        this.activity = activity;
    }

    @Override
    public final void apply(long executionId, int returnCode) {
        // On success the output path comes from PerformCommand's static field, and the activity's
        // media scanner client is passed along.
        if (returnCode == 0) {
            Log.i("mobile-ffmpeg", "Async command execution completed successfully.");
            AppUtils.showSavedFile(activity, PerformCommand.outputPath, activity.mediaScannerClient);
        } else if (returnCode != 255) {
            Log.i("mobile-ffmpeg", String.format("Async command execution failed with rc=%d.", returnCode));
            PerformCommand.showWarningDialog(activity, activity.getResources().getString(R.string.wrong_warning));
        } else {
            Log.i("mobile-ffmpeg", "Async command execution cancelled by user.");
        }
    }
}
