package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Keeps the activity's speedBar in step with the dragged bar; the bar argument itself is
 * ignored.
 */
public final class SpeedChangerRangeListener
        implements BMPEProgressBar.RangeChangeListener {
    public final SpeedChangerActivity activity;

    public SpeedChangerRangeListener(SpeedChangerActivity speedChangerActivity) {
        this.activity = speedChangerActivity;
    }

    @Override
    public final void onRangeChanged(BMPEProgressBar progressBar, Number number, Number number2) {
        // Only the right value drives the selected speed; the left value is just mirrored.
        this.activity.updateSpeed(number2);
        this.activity.speedBar.setSelectedLeftValue(number);
        this.activity.speedBar.setSelectedRightValue(number2);
    }
}
