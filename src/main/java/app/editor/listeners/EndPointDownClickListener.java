/*
 * Button handler that moves the range seek bar's right thumb back by the saved seek step, updating
 * the labels before the bar.
 */
package app.editor.listeners;

import android.view.View;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * Moves the end of the range one seek step earlier, never before its start.
 */
public class EndPointDownClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public EndPointDownClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long start = activity.rangeSeekBar.getSelectedLeftValue().longValue();
        long end = activity.rangeSeekBar.getSelectedRightValue().longValue();
        long newRight = end - AppUtils.getSeekStep(activity);
        // A value equal to start is allowed, so the range can shrink to zero length. A step that
        // would cross start is dropped, not clamped: start 2000, end 2500 and step 1000 give 1500,
        // so nothing changes.
        if (newRight >= start) {
            VideoToAudioActivity.updateRangeLabels(activity, start, newRight);
            activity.rangeSeekBar.setSelectedRightValue(newRight);
        }
    }
}
