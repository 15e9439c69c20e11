/*
 * Cuts the trimmer's loaded audio from startMs to endMs into tempPath on a worker thread, then
 * posts exactly one task to the trimmer's handler. If writing threw, that task is an error alert;
 * otherwise it is a finish step. The finish step discards outputs of 512 bytes or less and
 * registers the temp clip in MediaStore with RESULT_OK. It then builds an ffmpeg-style
 * fade-and-tag command from the reloaded clip, hands it to PerformCommand through static fields,
 * starts that activity and closes the trimmer. The trimmer's audioCutter, handler and saveAsType
 * must be set before start().
 */
package app.editor.listeners;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import app.audio.AudioCutter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3EditorApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Trimmer;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.util.Calendar;

/**
 * Like Mp3TrimmerSaveThread, but writes to the given tempPath and passes the clip to PerformCommand
 * for fading and tagging.
 */
public class Mp3TrimmerExportThread extends Thread {
    public final CharSequence title;
    public final int startMs;
    public final int endMs;
    public final String tempPath;
    public final String outputPath;
    public final Mp3Trimmer trimmer;
    public final int durationSec;

    public Mp3TrimmerExportThread(Mp3Trimmer trimmer, String tempPath, int startMs, int endMs,
                           CharSequence title, String outputPath, int durationSec) {
        this.trimmer = trimmer;
        this.tempPath = tempPath;
        this.startMs = startMs;
        this.endMs = endMs;
        this.title = title;
        this.outputPath = outputPath;
        this.durationSec = durationSec;
    }

    @Override
    public void run() {
        // The clip is written to tempPath, not to outputPath; outputPath only receives
        // PerformCommand's processed result.
        final File outFile = new File(this.tempPath);
        try {
            // writeFile takes a start and a length rather than an end: startMs 2000 and endMs 9500
            // write 7500 ms.
            this.trimmer.audioCutter.writeFile(outFile, this.startMs, this.endMs - this.startMs);
            AudioCutter.CutProgressListener ignoreProgress = new AudioCutter.CutProgressListener() {

                @Override
                public boolean reportProgress(double fractionComplete) {
                    return true;

                }
            };

            // Reopens the file just written, with a progress callback that always returns true;
            // the returned object is not kept, and an exception here takes the same failure path
            // as the write.
            AudioCutter.create(this.tempPath, ignoreProgress);

        } catch (Exception e) {
            // The error text is shown in a failure alert; no result is set and the trimmer stays open.
            final CharSequence errorText;
            // Only an exception whose message is exactly "No space left on device" gets the
            // disk-full text; every other failure, including one with a null message, gets the
            // generic write error.
            if ("No space left on device".equals(e.getMessage())) {
                errorText = this.trimmer.getResources().getText(R.string.no_space_error);
            } else {
                errorText = this.trimmer.getResources().getText(R.string.write_error);
            }
            this.trimmer.handler.post(new Runnable() {
                @Override
                public void run() {
                    Mp3TrimmerExportThread.this.trimmer.showWriteFailure(errorText);
                }
            });
            return;
        }
        final Runnable finishTask = new Runnable() {
            @Override
            public void run() {
                // If the trimmer is already finishing, nothing runs: the written file stays on
                // disk without a MediaStore row or a result.
                if (!Mp3TrimmerExportThread.this.trimmer.isFinishing()) {
                    Mp3Trimmer activity = Mp3TrimmerExportThread.this.trimmer;
                    long length = outFile.length();
                    // An output of 512 bytes or less counts as a failed cut: the file is deleted
                    // and a non-cancellable alert is shown, leaving the trimmer open.
                    if (length <= 512L) {
                        outFile.delete();
                        new AlertDialog.Builder(activity).setTitle(R.string.alert_title_failure)
                                .setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null)
                                .setCancelable(false).show();
                    } else {
                        // The MIME type follows the temp file's extension: ".m4a" gives
                        // audio/mp4a-latm, ".wav" gives audio/wav, and anything else, such as
                        // ".mp3", gets audio/mpeg.
                        String mimeType = tempPath.endsWith(".m4a") ? "audio/mp4a-latm"
                                : tempPath.endsWith(".wav") ? "audio/wav" : "audio/mpeg";
                        ContentValues values = new ContentValues();
                        values.put("_data", tempPath);
                        values.put("title", title.toString());
                        values.put("_size", length);
                        values.put("mime_type", mimeType);
                        values.put("duration", durationSec * 1000);
                        values.put("artist", "" + activity.getResources().getText(R.string.app_name));
                        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(tempPath);
                        Uri uri = activity.getContentResolver().insert(contentUri, values);
                        activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
                        // The clip is reloaded from disk so that the command uses the model's own
                        // path and a duration that is read as milliseconds.
                        SongModel model = SongLoader.loadSong(tempPath, activity);
                        // Fade in over the first 3 seconds and out over the last 3
                        int fadeOutStart = model.duration / 1000 - 3;
                        CmdModel.CommandBuilder builder = new CmdModel.CommandBuilder();
                        builder.addOption("-i", model.getPath());
                        // For a 10500 ms clip, integer division gives 10 s, so the fade-out starts
                        // at 7 s and ends at 10 s; a clip under 3 s gives a negative start.
                        builder.addOption("-af", "afade=t=in:ss=0:d=3,afade=t=out:st=" + fadeOutStart + ":d=3");
                        // Each metadata option name is fetched at run time from
                        // Mp3EditorApplication.getTag and prefixed with a dash; the year is the
                        // device's current calendar year.
                        builder.addOption("-" + Mp3EditorApplication.getTag("metadata_tag"), "title=" + title);
                        builder.addOption("-" + Mp3EditorApplication.getTag("metadata_tag"), "album=Best Mp3 Editor");
                        builder.addOption("-" + Mp3EditorApplication.getTag("metadata_tag"), "artist=Audio Cutter");
                        builder.addOption("-" + Mp3EditorApplication.getTag("metadata_tag"), "year=" + Calendar.getInstance().get(Calendar.YEAR));
                        builder.addOutput(outputPath);
                        CmdModel cmdModel = builder.build();
                        // PerformCommand takes its input through static fields, and all of them
                        // are set before startActivity below.
                        PerformCommand.durationMs = model.duration;
                        int saveAsType = activity.saveAsType;
                        // Only saveAsType values 0 to 3 are copied; any other value leaves
                        // PerformCommand.saveAsType as an earlier run set it.
                        if (saveAsType == 0) {
                            PerformCommand.saveAsType = 0;
                        } else if (saveAsType == 1) {
                            PerformCommand.saveAsType = 1;
                        } else if (saveAsType == 2) {
                            PerformCommand.saveAsType = 2;
                        } else if (saveAsType == 3) {
                            PerformCommand.saveAsType = 3;
                        }
                        PerformCommand.cmdModel = cmdModel;
                        PerformCommand.outputPath = outputPath;
                        activity.startActivity(new Intent(activity, PerformCommand.class));
                        activity.finish();
                    }
                }
            }
        };
        this.trimmer.handler.post(finishTask);
    }
}
