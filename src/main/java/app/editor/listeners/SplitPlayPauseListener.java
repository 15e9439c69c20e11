/*
 * Play button listener for the split screen. It chooses start, pause or resume from the activity's
 * isPaused flag and mediaPlayer state, leaving start and pause to the activity's own methods.
 */
package app.editor.listeners;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioSplitActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

public class SplitPlayPauseListener implements View.OnClickListener {

    public final AudioSplitActivity activity;

    public SplitPlayPauseListener(AudioSplitActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When not paused, a missing or idle player leads to startPlayback, and a playing one to
        // pausePlayback plus release of audio focus.
        if (!activity.isPaused) {
            MediaPlayer mediaPlayer = activity.mediaPlayer;
            if (mediaPlayer != null) {
                if (!mediaPlayer.isPlaying()) {
                    activity.startPlayback();
                } else {
                    activity.pausePlayback();
                    activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                }
            } else {
                activity.startPlayback();
            }
        } else {
            // Resume a paused preview
            activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Transient audio focus is requested, playback continues from where it paused,
            // isPaused is cleared, updates restart after 1 ms, and the icon shows pause. This
            // branch expects mediaPlayer to exist whenever isPaused is set.
            activity.mediaPlayer.start();
            activity.isPaused = false;
            activity.seekView.postDelayed(activity.updateRunnable, 1);
            activity.playButton.setImageResource(R.drawable.ic_paus_player);
        }
    }
}
