package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.editor.listeners.BitrateBackListener;
import app.editor.listeners.BitratePlayPauseListener;
import app.editor.listeners.BitrateRangeListener;
import app.editor.listeners.ShowBitrateSaveDialogListener;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Re-encodes a song at the bitrate (kb/s) chosen with the right value of previewBar; the song plays
 * as a preview.
 */
public class AudioBitrateActivity extends c.b.c.h {
    public SongModel song;
    public BMPEProgressBar previewBar;
    public TextView bitrateTextView;
    public ProgressBar seekView;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    public boolean isPlaying, isPaused;
    public AudioManager audioManager;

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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_bitrate);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        previewBar = findViewById(R.id.BitrateProgressBar);
        bitrateTextView = findViewById(R.id.BitrateTextView);
        seekView = findViewById(R.id.PlayProgressBar);
        playButton = findViewById(R.id.PlayPauseImageView);
        seekView.setMax(song.duration);
        previewBar.setNotifyWhileDragging(true);
        previewBar.setRangeValues(32, 320);
        previewBar.setSelectedRightValue(128);
        updateSelectedTime(128);
        previewBar.setOnRangeSeekBarChangeListener(new BitrateRangeListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new BitrateBackListener(this));
        playButton.setOnClickListener(new BitratePlayPauseListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new ShowBitrateSaveDialogListener(this));
    }

    /** Shows the chosen bitrate. */
    public void updateSelectedTime(Number bitrate) {
        bitrateTextView.setText(bitrate + " kb/s");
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
