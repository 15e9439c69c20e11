/*
 * Click handler that moves the end of VideoToAudioActivity's range seek bar forward by one step
 * from AppUtils.getSeekStep. It updates the range labels before moving the bar, and the start
 * value is left unchanged.
 */
package app.editor.listeners;

import android.view.View;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

public class VideoToAudioRangeClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public VideoToAudioRangeClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String leftValue = activity.rangeSeekBar.getSelectedLeftValue().toString();
        String rightValue = activity.rangeSeekBar.getSelectedRightValue().toString();
        try {
            if (!leftValue.isEmpty() && !rightValue.isEmpty()) {
                long leftParsed = Long.parseLong(leftValue);
                long rightParsed = Long.parseLong(rightValue);
                long maxDuration = activity.videoModel.duration;

                long increment = AppUtils.getSeekStep(activity);
                long newRight = rightParsed + increment;
                // A move past the video's duration is refused, not clamped. With duration 60000,
                // right 59000 and step 2000, newRight is 61000, so nothing changes. A value
                // parseLong rejects is caught and ignored.
                if (newRight <= maxDuration) {
                    VideoToAudioActivity.updateRangeLabels(activity, leftParsed, newRight);
                    activity.rangeSeekBar.setSelectedRightValue(newRight);
                }
            }

        } catch (IllegalArgumentException e) {
        }
    }
}
