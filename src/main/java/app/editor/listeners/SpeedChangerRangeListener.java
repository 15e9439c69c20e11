/*
 * Relays BMPEProgressBar range changes to SpeedChangerActivity: the right value becomes the speed,
 * and both values are written back onto speedBar.
 */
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
    public final void onRangeChanged(BMPEProgressBar progressBar, Number minValue, Number maxValue) {
        // Only maxValue drives the speed; minValue is mirrored onto the left thumb and is never
        // passed to updateSpeed.
        this.activity.updateSpeed(maxValue);
        this.activity.speedBar.setSelectedLeftValue(minValue);
        this.activity.speedBar.setSelectedRightValue(maxValue);
    }
}
