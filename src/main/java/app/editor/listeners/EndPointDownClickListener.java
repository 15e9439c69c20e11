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
        long leftParsed = activity.rangeSeekBar.getSelectedLeftValue().longValue();
        long rightParsed = activity.rangeSeekBar.getSelectedRightValue().longValue();
        long newRight = rightParsed - AppUtils.getSeekStep(activity);
        if (newRight >= leftParsed) {
            VideoToAudioActivity.updateRangeLabels(activity, leftParsed, newRight);
            activity.rangeSeekBar.setSelectedRightValue(newRight);
        }
    }
}
