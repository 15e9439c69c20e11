/*
 * Forwards each thumb move from a BMPEProgressBar to AudioMuteActivity, which owns both the range
 * labels and the rangeSlider that the values are copied back onto.
 */
package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioMuteActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Mirrors a drag into rangeSlider after the labels are refreshed from both thumb values.
 */
public class AudioMuteRangeListener implements BMPEProgressBar.RangeChangeListener {

    public final AudioMuteActivity activity;

    public AudioMuteRangeListener(AudioMuteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(BMPEProgressBar rangeSeekbar, Number minThumb,
                  Number maxThumb)
    {
        activity.updateRangeLabels(minThumb, maxThumb);
        // The rangeSeekbar argument is never read, so the values always land on
        // activity.rangeSlider, whichever bar fired the change.
        activity.rangeSlider.setSelectedLeftValue(minThumb);
        activity.rangeSlider.setSelectedRightValue(maxThumb);
    }
}
