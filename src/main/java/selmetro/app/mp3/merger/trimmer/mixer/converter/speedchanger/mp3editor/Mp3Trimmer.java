/*
 * Cutter screen. onCreate shows a cancelable progress dialog and loads the song into AudioCutter
 * on a background thread; the result goes back to the main thread through handler, and onLoaded
 * either closes the screen or sets the range bar to the song's length. playPause plays from the
 * left thumb while stopAtEnd polls every 50 ms to stop at the right thumb. save turns the range
 * into ms and whole seconds and starts a save or export thread, whose write failures come back
 * through showWriteFailure.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.audio.AudioCutter;
import app.editor.listeners.Mp3TrimmerExportThread;
import app.editor.listeners.Mp3TrimmerSaveThread;
import app.editor.listeners.ProgressDialogUpdater;
import app.files.FileNameBuilder;
import app.paths.AppUtils;
import app.paths.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * The cutter: reads the song's MP3 frames with AudioCutter under a progress dialog, lets the user
 * pick and play the range to keep, then saves it (Mp3TrimmerSaveThread) or exports it faded and
 * tagged (Mp3TrimmerExportThread).
 */
public class Mp3Trimmer extends AppCompatActivity {
    public SongModel song;
    public ProgressDialog progressDialog;
    /**
     * volatile so a write on one thread, such as the dialog's cancel on the main thread, is seen
     * by code running on other threads.
     */
    public volatile boolean keepCutting = true;
    /**
     * Timestamp in ms from getCurrentTime, set when loading starts.
     */
    public long lastProgressTime;
    public Handler handler;
    public AudioCutter audioCutter;
    public String outputPath;
    public int saveAsType;
    public BMPEProgressBar rangeBar;
    public TextView rangeText;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    /**
     * Re-reads the right thumb on every poll, so moving it during playback moves the stop point.
     */
    public Runnable stopAtEnd = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer.getCurrentPosition() >= rangeBar.getSelectedRightValue().intValue()) {
                stopPlaying();
            } else {
                handler.postDelayed(this, 50);
            }
        }
    };

    public long getCurrentTime() {
        // nanoTime divided by 1,000,000 gives ms from an arbitrary origin, usable only for
        // measuring intervals.
        return System.nanoTime() / 1000000;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_mp3_trimmer);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        // Created on the main thread, so everything posted to it runs there, including onLoaded
        // and stopAtEnd.
        handler = new Handler();
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(song.getTitle());
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(v -> finish());
        rangeBar = findViewById(R.id.TrimRangeBar);
        rangeText = findViewById(R.id.TrimRangeTextView);
        playButton = findViewById(R.id.TrimPlayImageView);
        rangeBar.setNotifyWhileDragging(true);
        rangeBar.setOnRangeSeekBarChangeListener((bar, min, max) -> showRange());
        playButton.setOnClickListener(v -> playPause());
        findViewById(R.id.TrimSaveButton).setOnClickListener(v -> MergeMp3.showSaveDialog(this,
                song.getTitle() + " Cut", (name, type) -> save(name, type, false)));
        findViewById(R.id.TrimExportButton).setOnClickListener(v -> MergeMp3.showSaveDialog(this,
                song.getTitle() + " Cut", (name, type) -> save(name, type, true)));

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setTitle(song.getTitle());
        progressDialog.setMessage(getString(R.string.trim_loading_text));
        // Cancelling only clears the flag; onLoaded then finishes the screen once loading returns.
        progressDialog.setOnCancelListener(d -> keepCutting = false);
        progressDialog.show();
        lastProgressTime = getCurrentTime();
        new Thread(() -> {
            try {
                // Any exception leaves audioCutter null, which onLoaded reports as a failed load.
                audioCutter = AudioCutter.create(song.getPath(), new ProgressDialogUpdater(this));
            } catch (Exception e) {
                audioCutter = null;
            }
            // onLoaded runs on the main thread whether loading succeeded or not.
            handler.post(this::onLoaded);
        }).start();
    }

    public void onLoaded() {
        progressDialog.dismiss();
        // A cancelled load or a closing screen ends here before the result is used.
        if (!keepCutting || isFinishing()) {
            finish();
            return;
        }
        // A file with no frames counts as unreadable, the same as a failed load.
        if (audioCutter == null || audioCutter.frameCount == 0) {
            AppUtils.showToast(this, getString(R.string.wrong_warning));
            finish();
            return;
        }
        // The bar's max becomes the decoded duration in ms.
        rangeBar.setRangeValues(0L, (long) audioCutter.durationMs);
        showRange();
    }

    public void showRange() {
        rangeText.setText(AppUtils.formatTime(rangeBar.getSelectedLeftValue().longValue()) + " s - "
                + AppUtils.formatTime(rangeBar.getSelectedRightValue().longValue()) + " s");
    }

    /** Plays the selected range from its start; a second tap stops. */
    public void playPause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            stopPlaying();
            return;
        }
        try {
            // The player is created and prepared only on the first play and reused after that.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(song.getPath());
                mediaPlayer.prepare();
            }
            // Each start seeks to the current left thumb, so playback begins at the range's start
            // every time.
            mediaPlayer.seekTo(rangeBar.getSelectedLeftValue().intValue());
            mediaPlayer.start();
            playButton.setImageResource(R.drawable.ic_paus_player);
            // stopAtEnd starts checking right away and reposts itself until the end is reached.
            handler.post(stopAtEnd);
        } catch (Exception e) {
            AppUtils.showToast(this, getString(R.string.wrong_warning));
        }
    }

    public void stopPlaying() {
        // Removing the callback first stops the polling even if the player is already paused.
        handler.removeCallbacks(stopAtEnd);
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        playButton.setImageResource(R.drawable.ic_play_player);
    }

    /** Writes the range into TrimmedSong (export: into TempSong first, then faded by PerformCommand). */
    public void save(String name, int type, boolean export) {
        stopPlaying();
        saveAsType = type;
        int startMs = rangeBar.getSelectedLeftValue().intValue();
        int endMs = rangeBar.getSelectedRightValue().intValue();
        // Rounded to whole seconds: a 2500 ms range gives 3, a 2400 ms range gives 2.
        int durationSec = Math.round((endMs - startMs) / 1000f);
        // The final file goes in the trimmed-song folder; export first writes a temporary copy in
        // the temp-song folder.
        outputPath = FileNameBuilder.build(StoragePaths.trimmedSongDir, name, ".mp3");
        if (export) {
            new Mp3TrimmerExportThread(this, FileNameBuilder.build(StoragePaths.tempSongDir, name, ".mp3"),
                    startMs, endMs, name, outputPath, durationSec).start();
        } else {
            new Mp3TrimmerSaveThread(this, startMs, endMs, name, durationSec).start();
        }
    }

    /** The save and export threads' write failure, shown unless the cutter is closing; it stays open. */
    public void showWriteFailure(CharSequence message) {
        if (!isFinishing()) {
            new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.alert_title_failure)
                    .setMessage(message).setPositiveButton(R.string.alert_ok_button, null)
                    .setCancelable(false).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clearing the flag makes a load still running end in finish through onLoaded.
        keepCutting = false;
        // Removed before release so no pending poll reads the released player.
        handler.removeCallbacks(stopAtEnd);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
    }
}
