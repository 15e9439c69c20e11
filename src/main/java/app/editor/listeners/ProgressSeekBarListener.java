/*
 * Seek bar listener that moves the activity's player to the bar's progress, taken as a position
 * within the current window, but only for changes the user makes.
 */
package app.editor.listeners;

import android.widget.SeekBar;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

public class ProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final SpeedChangerActivity activity;

    public ProgressSeekBarListener(SpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // The fromUser check stops progress set from code from causing a seek, and a null player
        // is skipped.
        if (fromUser && activity.player != null) {
            activity.player.seekTo(activity.player.getCurrentWindowIndex(), progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
