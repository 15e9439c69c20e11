/*
 * Base class for tool screens that preview one song with a MediaPlayer that is created on first
 * use. startPlayback prepares the player if needed, requests transient audio focus, runs the
 * beforeStart hook, then starts playback and a 100 ms position poll. pausePlayback stops the
 * player, the poll and the icon together. A subclass must set song, seekView, playButton and
 * audioManager before playback is used, because these methods use them without null checks.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * A tool screen that previews its song with a MediaPlayer: play and pause, the position bar and
 * audio focus. The split, bitrate and mute screens share it.
 */
public abstract class SongPlayerActivity extends AppCompatActivity {
    public SongModel song;
    public ProgressBar seekView;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    public boolean isPaused;
    public AudioManager audioManager;

    /**
     * The poll reposts itself only while the player is playing, so it ends by itself after a pause
     * or after completion.
     */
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
        // Negative focus changes are the loss cases (transient, can-duck and permanent), and each
        // of them pauses playback. Focus gains do not resume playback.
        if (focusChange < 0) pausePlayback();
    };

    /** Runs just before each start of the player; the split screen seeks to its split point here. */
    public void beforeStart() {
    }

    public void startPlayback() {
        try {
            // The player is created once and reused, so a later start resumes from the paused
            // position.
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(song.getPath());
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(mp -> playButton.setImageResource(R.drawable.ic_play_player));
            }
        } catch (Exception e) {
            // When set-up fails, the half-built player is dropped so the next tap tries again from
            // scratch.
            mediaPlayer = null;
            AppUtils.showToast(this, getString(R.string.wrong_warning));
            return;
        }
        audioManager.requestAudioFocus(audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        // The hook runs after focus is requested and just before start, so a seek made there
        // applies to the first audio played.
        beforeStart();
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
        // Leaving the screen pauses playback but keeps the player, so playing again later resumes
        // at the same point.
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The poll is removed first and the field is cleared after release, so a queued update
        // cannot reach the released player.
        seekView.removeCallbacks(updateRunnable);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
        audioManager.abandonAudioFocus(audioFocusListener);
    }
}
