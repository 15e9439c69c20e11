package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

/**
 * Toggles playback. A null player means nothing is prepared yet, so the first click builds it
 * through initPlayer.
 */
public final class PlayPauseClickListener implements View.OnClickListener {
    private final SpeedChangerActivity activity;

    public PlayPauseClickListener(SpeedChangerActivity speedChangerActivity) {
        this.activity = speedChangerActivity;
    }

    @Override
    public final void onClick(View v) {
        SpeedChangerActivity speedChangerActivity = this.activity;
        if (speedChangerActivity.player != null) {
            if (speedChangerActivity.isPaused) {
                speedChangerActivity.playPauseButton.setImageResource(R.drawable.ic_paus_player);
                speedChangerActivity.player.setPlayWhenReady(true);
                speedChangerActivity.isPaused = false;
                // Progress updates restart 10 ms after resuming; the pause path is left to
                // pausePlayer.
                speedChangerActivity.handler.postDelayed(speedChangerActivity.updateRunnable, 10);
                return;
            }
            speedChangerActivity.pausePlayer();
            return;
        }
        speedChangerActivity.initPlayer();
    }
}
