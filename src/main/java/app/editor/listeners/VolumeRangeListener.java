package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

public class VolumeRangeListener implements BMPEProgressBar.RangeChangeListener {

    public final AudioVolumeActivity activity;

    public VolumeRangeListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    /**
     * Keeps the volume bar in step with the drag. The volume follows the right handle, and both
     * handles are copied across.
     */
    @Override
    public void onRangeChanged(BMPEProgressBar rangeBar, Number leftValue, Number rightValue) {
        activity.applyVolume(rightValue);
        activity.volumeSeekBar.setSelectedLeftValue(leftValue);
        activity.volumeSeekBar.setSelectedRightValue(rightValue);
    }
}
