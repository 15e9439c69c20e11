/*
 * Relays thumb moves from a BMPEProgressBar to VideoToAudioActivity: the labels are refreshed
 * through the activity's static updateRangeLabels, then both values are copied onto
 * activity.rangeSeekBar.
 */
package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

public class VideoToAudioRangeListener implements BMPEProgressBar.RangeChangeListener {

    public final VideoToAudioActivity activity;

    public VideoToAudioRangeListener(VideoToAudioActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onRangeChanged(BMPEProgressBar rangeSeekbar, Number minThumb,
                  Number maxThumb)
    {
        // The rangeSeekbar argument is never read, so the values always land on
        // activity.rangeSeekBar.
        VideoToAudioActivity.updateRangeLabels(this.activity, minThumb, maxThumb);
        activity.rangeSeekBar.setSelectedLeftValue(minThumb);
        activity.rangeSeekBar.setSelectedRightValue(maxThumb);
    }
}
