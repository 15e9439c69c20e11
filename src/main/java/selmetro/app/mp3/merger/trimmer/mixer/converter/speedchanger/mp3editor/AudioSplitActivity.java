/*
 * Screen for cutting a song into two files at one point: the bar's right thumb is the split time
 * in ms, starting at half the duration, and its label follows every drag. Saving goes to
 * SplitClickListener, and the two scan callbacks report back through onPartScanned, which counts
 * them and, on the second, closes progressDialog and offers the way back to the dashboard.
 * progressDialog must therefore be assigned before the second scan report arrives.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.TextView;

import app.editor.listeners.AudioSplitBackClickListener;
import app.editor.listeners.AudioSplitDashboardListener;
import app.editor.listeners.SplitClickListener;
import app.editor.listeners.SplitPlayPauseListener;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Splits a song in two at the right value of rangeBar (ms). The preview plays from that point.
 * When both written parts are scanned, a dialog leads back to the dashboard.
 */
public class AudioSplitActivity extends SongPlayerActivity {
    public BMPEProgressBar rangeBar;
    public TextView splitTimeTextView;
    public boolean forceReencode;
    public Dialog progressDialog;
    public int scannedParts;

    /** Both parts report here; the second report closes the progress dialog. */
    public MediaScannerConnection.OnScanCompletedListener firstPart = (path, uri) -> runOnUiThread(this::onPartScanned), secondPart = firstPart;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_split);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        rangeBar = findViewById(R.id.SplitProgressBar);
        seekView = findViewById(R.id.PlayProgressBar);
        playButton = findViewById(R.id.PlayPauseImageView);
        splitTimeTextView = findViewById(R.id.SplitTimeTextView);
        seekView.setMax(song.duration);
        rangeBar.setNotifyWhileDragging(true);
        rangeBar.setRangeValues(0, song.duration);
        // Integer division: a 7001 ms song starts split at 3500 ms, and the label on the next line
        // shows that same value.
        rangeBar.setSelectedRightValue(song.duration / 2);
        splitTimeTextView.setText(AppUtils.formatTime(song.duration / 2));
        // Only max, the right thumb, is shown; min is ignored.
        rangeBar.setOnRangeSeekBarChangeListener((bar, min, max) -> splitTimeTextView.setText(AppUtils.formatTime(max.longValue())));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new AudioSplitBackClickListener(this));
        playButton.setOnClickListener(new SplitPlayPauseListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new SplitClickListener(this));
    }

    @Override
    public void beforeStart() {
        // Preview playback starts at the split point rather than at 0.
        mediaPlayer.seekTo(rangeBar.getSelectedRightValue().intValue());
    }

    public void onPartScanned() {
        // Pre-increment: the first report makes 1 and returns, the second makes 2 and goes on.
        // Both fields hold the same listener, so the order of the two reports does not matter.
        if (++scannedParts < 2) return;
        progressDialog.dismiss();
        // Not cancelable, so the dialog is left only through its dashboard button.
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setMessage(R.string.tool_split_done).setCancelable(false)
                .setPositiveButton(R.string.tool_dashboard, new AudioSplitDashboardListener(this)).show();
    }
}
