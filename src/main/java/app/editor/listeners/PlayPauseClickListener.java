/*
 * One button toggles playback in SpeedChangerActivity through fields shared with that activity.
 * With no player yet it creates one, when paused it resumes, and otherwise it pauses.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

public final class PlayPauseClickListener implements View.OnClickListener {
    private final SpeedChangerActivity activity;

    public PlayPauseClickListener(SpeedChangerActivity speedChangerActivity) {
        this.activity = speedChangerActivity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.player != null) {
            if (activity.isPaused) {
                activity.playPauseButton.setImageResource(R.drawable.ic_paus_player);
                activity.player.setPlayWhenReady(true);
                activity.isPaused = false;
                // Posts the activity's updateRunnable 10 ms later so its updates run again with
                // playback. The icon, the isPaused flag and setPlayWhenReady(true) must change
                // together.
                activity.handler.postDelayed(activity.updateRunnable, 10);
                return;
            }
            activity.pausePlayer();
            return;
        }
        activity.initPlayer();
    }
}
