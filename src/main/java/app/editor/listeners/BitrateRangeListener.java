/*
 * Relays range bar drags to the bitrate screen. The right handle's value is shown as the bitrate,
 * and both handle values are copied onto the activity's bitrateBar.
 */
package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioBitrateActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

public class BitrateRangeListener implements BMPEProgressBar.RangeChangeListener {

    public final AudioBitrateActivity activity;

    public BitrateRangeListener(AudioBitrateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRangeChanged(BMPEProgressBar rangeBar, Number leftValue, Number rightValue) {
        // Only the right value drives the shown bitrate; the left value is only written back to
        // the bar.
        activity.showBitrate(rightValue);
        activity.bitrateBar.setSelectedLeftValue(leftValue);
        activity.bitrateBar.setSelectedRightValue(rightValue);
    }
}
