/*
 * Cuts the trimmer's loaded audio from startMs to endMs straight into trimmer.outputPath on a
 * worker thread, then posts one task to the trimmer's handler. If the cut threw, that task is a
 * write-failure alert; otherwise it is a finish step. The finish step drops outputs of 512 bytes
 * or less and registers the file in MediaStore with flags taken from saveAsType. It then sets
 * RESULT_OK with the file's URI, opens a preview screen for the reloaded song and closes the
 * trimmer. The trimmer's outputPath, audioCutter, handler and saveAsType must be set before
 * start().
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
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.io.File;
import java.io.Serializable;

public class Mp3TrimmerSaveThread extends Thread {
    public final CharSequence title;
    public final int startMs;
    public final int endMs;

    public final Mp3Trimmer trimmer;
    public final int durationSec;

    public Mp3TrimmerSaveThread(Mp3Trimmer trimmer, int startMs, int endMs,
                         CharSequence title, int durationSec) {
        this.trimmer = trimmer;
        this.startMs = startMs;
        this.endMs = endMs;
        this.title = title;
        this.durationSec = durationSec;
    }

    @Override
    public void run() {
        final File outFile = new File(this.trimmer.outputPath);
        try {
            // The third argument is a length: startMs 1500 and endMs 4000 write 2500 ms.
            this.trimmer.audioCutter.writeFile(outFile, this.startMs, this.endMs - this.startMs);
            AudioCutter.CutProgressListener ignoreProgress = new AudioCutter.CutProgressListener() {
                @Override
                public boolean reportProgress(double progress) {
                    return true;
                }
            };

            // The written file is reopened with a callback that never cancels; its result is
            // dropped, and an exception here is handled like a write failure.
            AudioCutter.create(this.trimmer.outputPath, ignoreProgress);
        } catch (Exception e) {
            // The error text is shown in a failure alert; no result is set and the trimmer stays open.
            final CharSequence errorText;
            // The disk-full text needs the exact message "No space left on device"; anything else,
            // a null message included, gets the generic write error.
            if ("No space left on device".equals(e.getMessage())) {
                errorText = this.trimmer.getResources().getText(R.string.no_space_error);
            } else {
                errorText = this.trimmer.getResources().getText(R.string.write_error);
            }
            this.trimmer.handler.post(new Runnable() {
                @Override
                public void run() {
                    Mp3TrimmerSaveThread.this.trimmer.showWriteFailure(errorText);
                }
            });
            return;
        }
        Runnable finishTask = new Runnable() {
            @Override
            public void run() {

                // Skipped entirely while the trimmer is finishing: the file stays on disk with no
                // MediaStore row and no result.
                if (!Mp3TrimmerSaveThread.this.trimmer.isFinishing()) {
                    Mp3Trimmer activity = Mp3TrimmerSaveThread.this.trimmer;
                    // outputPath is read again on this side, so it must still name the file the
                    // worker wrote.
                    String path = activity.outputPath;
                    long length = outFile.length();
                    // A file of 512 bytes or less counts as a failed cut: it is deleted and the
                    // trimmer stays open behind the alert.
                    if (length <= 512L) {
                        outFile.delete();
                        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(R.string.alert_title_failure)
                                .setMessage(R.string.too_small_error).setPositiveButton(R.string.alert_ok_button, null)
                                .setCancelable(false).show();
                    } else {
                        String mimeType = path.endsWith(".m4a") ? "audio/mp4a-latm"
                                : path.endsWith(".wav") ? "audio/wav" : "audio/mpeg";
                        ContentValues values = new ContentValues();
                        values.put("_data", path);
                        values.put("title", title.toString());
                        values.put("_size", length);
                        values.put("mime_type", mimeType);
                        values.put("artist", "" + activity.getResources().getText(R.string.app_name));
                        // durationSec is stored as milliseconds, so 12 becomes 12000.
                        values.put("duration", durationSec * 1000);
                        // Exactly one flag is true for saveAsType 3 (ringtone), 2 (notification),
                        // 1 (alarm) or 0 (music); any other value sets all four to false.
                        values.put("is_ringtone", activity.saveAsType == 3);
                        values.put("is_notification", activity.saveAsType == 2);
                        values.put("is_alarm", activity.saveAsType == 1);
                        values.put("is_music", activity.saveAsType == 0);
                        Uri contentUri = MediaStore.Audio.Media.getContentUriForPath(path);
                        Uri uri = activity.getContentResolver().insert(contentUri, values);
                        activity.setResult(Activity.RESULT_OK, new Intent().setData(uri));
                        SongModel model = SongLoader.loadSong(path, activity);
                        // Both branches pass the same extras and differ only in target: the pro
                        // preview opens when isPro is true. The saveastype extra is always 0 here,
                        // whatever activity.saveAsType holds.
                        if (!Mp3EditorApplication.isPro(activity)) {
                            Intent intent = new Intent(activity, SongPreviewActivity.class);
                            intent.putExtra("songmodel", (Serializable) model);
                            intent.putExtra("saveastype", 0);
                            activity.startActivity(intent);
                            activity.finish();
                        } else {
                            Intent intent = new Intent(activity, SongPreviewProActivity.class);
                            intent.putExtra("songmodel", (Serializable) model);
                            intent.putExtra("saveastype", 0);
                            activity.startActivity(intent);
                            activity.finish();
                        }
                    }
                }
            }
        };
        this.trimmer.handler.post(finishTask);
    }
}
