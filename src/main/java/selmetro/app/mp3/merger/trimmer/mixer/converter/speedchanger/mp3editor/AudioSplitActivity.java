package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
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
public class AudioSplitActivity extends c.b.c.h {
    public SongModel song;
    public BMPEProgressBar rangeBar;
    public ProgressBar seekView;
    public ImageView playButton;
    public TextView splitTimeTextView;
    public MediaPlayer mediaPlayer;
    public boolean isPaused, forceReencode;
    public Dialog progressDialog;
    public AudioManager audioManager;
    public int scannedParts;

    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                seekView.setProgress(mediaPlayer.getCurrentPosition());
                seekView.postDelayed(this, 100);
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = focusChange -> {
        if (focusChange < 0) pausePlayback();
    };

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
        rangeBar.setSelectedRightValue(song.duration / 2);
        splitTimeTextView.setText(AppUtils.formatTime(song.duration / 2));
        rangeBar.setOnRangeSeekBarChangeListener((bar, min, max) -> splitTimeTextView.setText(AppUtils.formatTime(max.longValue())));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new AudioSplitBackClickListener(this));
        playButton.setOnClickListener(new SplitPlayPauseListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new SplitClickListener(this));
    }

    public void startPlayback() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(song.getPath());
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(mp -> playButton.setImageResource(R.drawable.ic_play_player));
            }
        } catch (Exception e) {
            mediaPlayer = null;
            AppUtils.showToast(this, getString(R.string.wrong_warning));
            return;
        }
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mediaPlayer.seekTo(rangeBar.getSelectedRightValue().intValue());
        mediaPlayer.start();
        isPaused = false;
        playButton.setImageResource(R.drawable.ic_paus_player);
        seekView.post(updateRunnable);
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
            playButton.setImageResource(R.drawable.ic_play_player);
            seekView.removeCallbacks(updateRunnable);
        }
    }

    public void onPartScanned() {
        if (++scannedParts < 2) return;
        progressDialog.dismiss();
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setMessage(R.string.tool_split_done).setCancelable(false)
                .setPositiveButton(R.string.tool_dashboard, new AudioSplitDashboardListener(this)).show();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        seekView.removeCallbacks(updateRunnable);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
