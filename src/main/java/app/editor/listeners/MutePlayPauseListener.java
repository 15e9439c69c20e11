package app.editor.listeners;

import android.media.AudioManager;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioMuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

public class MutePlayPauseListener implements View.OnClickListener {
    public final AudioMuteActivity activity;

    public MutePlayPauseListener(AudioMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!activity.isPaused) {
            if (activity.mediaPlayer != null) {
                if (!activity.mediaPlayer.isPlaying()) {
                    activity.startPlayback();
                } else {
                    activity.pausePlayback();
                    // Give up audio focus while paused
                    activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                }
            } else activity.startPlayback();
        } else if (activity.mediaPlayer != null) {
            // Request audio focus for playback
            activity.audioManager.requestAudioFocus(activity.audioFocusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            activity.mediaPlayer.start();
            activity.isPaused = false;
            activity.seekView.postDelayed(activity.updateRunnable, 1L);
            activity.playButton.setImageResource(R.drawable.ic_paus_player);
        }
    }
}
