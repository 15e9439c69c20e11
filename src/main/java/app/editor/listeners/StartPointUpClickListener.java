/*
 * Button handler that moves the range's left thumb forward by the saved seek step, updating the
 * labels before the bar.
 */
package app.editor.listeners;

import android.view.View;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * Moves the start of the range one seek step later, never past its end.
 */
public class StartPointUpClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public StartPointUpClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long start = activity.rangeSeekBar.getSelectedLeftValue().longValue();
        long end = activity.rangeSeekBar.getSelectedRightValue().longValue();
        long newLeft = start + AppUtils.getSeekStep(activity);
        // newLeft may equal end, which leaves a zero-length range. Start 4000, end 4500 and step
        // 1000 give 5000, past the end, so nothing changes.
        if (newLeft <= end) {
            VideoToAudioActivity.updateRangeLabels(activity, newLeft, end);
            activity.rangeSeekBar.setSelectedLeftValue(newLeft);
        }
    }
}
