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
        long leftParsed = activity.rangeSeekBar.getSelectedLeftValue().longValue();
        long rightParsed = activity.rangeSeekBar.getSelectedRightValue().longValue();
        long newLeft = leftParsed + AppUtils.getSeekStep(activity);
        if (newLeft <= rightParsed) {
            VideoToAudioActivity.updateRangeLabels(activity, newLeft, rightParsed);
            activity.rangeSeekBar.setSelectedLeftValue(newLeft);
        }
    }
}
