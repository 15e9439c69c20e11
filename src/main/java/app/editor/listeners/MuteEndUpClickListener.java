/*
 * Button handler that moves the mute range's right end one seek step later, as long as it stays
 * within the song's duration.
 */
package app.editor.listeners;

import android.view.View;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioMuteActivity;

public class MuteEndUpClickListener implements View.OnClickListener {
    public final AudioMuteActivity activity;

    public MuteEndUpClickListener(AudioMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String leftValueStr = activity.rangeSlider.getSelectedLeftValue().toString() ;
        String rightValueStr = activity.rangeSlider.getSelectedRightValue().toString() ;
        // Text that Long.parseLong cannot read throws NumberFormatException, a subclass of
        // IllegalArgumentException, so the catch below ignores the tap.
        try {
            if (!leftValueStr.isEmpty() && !rightValueStr.isEmpty()) {
                long leftValue = Long.parseLong(leftValueStr);
                long rightValue = Long.parseLong(rightValueStr) + AppUtils.getSeekStep(activity);
                // Reaching the duration exactly is allowed: right 9000, step 1000 and duration
                // 10000 give 10000, which moves the end. Right 9500 gives 10500, which is dropped
                // rather than clamped.
                if (rightValue <= activity.song.duration) {
                    activity.updateRangeLabels(leftValue, rightValue);
                    activity.rangeSlider.setSelectedRightValue(rightValue);
                }
            }
        } catch (IllegalArgumentException illegalArgumentException) {
        }
    }
}
