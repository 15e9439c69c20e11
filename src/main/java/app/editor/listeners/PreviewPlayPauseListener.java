/*
 * Play button listener for the song player screen. It picks start, pause or resume from the
 * activity's isPaused flag and mediaPlayer state. Starting and pausing are left to the activity's
 * own methods, while resuming is done here directly.
 */
package app.editor.listeners;

import android.media.AudioManager;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPlayerActivity;

public class PreviewPlayPauseListener implements View.OnClickListener {

    public final SongPlayerActivity activity;

    public PreviewPlayPauseListener(SongPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // When not paused, a missing or idle player leads to startPlayback, and a playing one is
        // paused and gives up audio focus. When paused with no player, the click does nothing.
        if (!activity.isPaused) {
            if (activity.mediaPlayer != null) {
                if (!activity.mediaPlayer.isPlaying()) {
                    activity.startPlayback();
                } else {
                    activity.pausePlayback();
                    activity.audioManager.abandonAudioFocus(activity.audioFocusListener);
                }
            } else {
                activity.startPlayback();
            }
        } else if (activity.mediaPlayer != null) {
            // Resume a paused preview
            activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            // Playback continues from the paused position once transient focus has been requested.
            // Posting updateRunnable with a 1 ms delay restarts progress updates almost at once,
            // and the icon switches to pause.
            activity.mediaPlayer.start();
            activity.isPaused = false;
            activity.seekView.postDelayed(activity.updateRunnable, 1);
            activity.playButton.setImageResource(R.drawable.ic_paus_player);
        }
    }
}
