package app.editor.listeners;

import android.view.View;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * Switches the seek step of the arrows to the next of AppUtils.SEEK_STEPS (after the last comes the
 * first) and shows it.
 */
public class DurationClickListener implements View.OnClickListener {
    public final VideoToAudioActivity activity;

    public DurationClickListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        long step = AppUtils.getSeekStep(activity);
        int next = 0;
        for (int i = 0; i < AppUtils.SEEK_STEPS.length; i++) {
            if (AppUtils.SEEK_STEPS[i] == step) next = (i + 1) % AppUtils.SEEK_STEPS.length;
        }
        AppUtils.setSeekStep(activity, AppUtils.SEEK_STEPS[next]);
        activity.durationGapTextView.setText(AppUtils.getDurationGapText(activity));
    }
}
