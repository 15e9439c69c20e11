/*
 * Decrement button handler for the speed bar in SpeedChangerActivity.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

/**
 * Lowers the speed bar's selected value by one. The value only drops while above 50, so 50 is
 * the floor.
 */
public final class SpeedChangerDecrementListener implements View.OnClickListener {
    private final SpeedChangerActivity activity;

    public SpeedChangerDecrementListener(SpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The right value is read as text, and any value parseLong rejects is ignored. For example
        // "7.5" throws NumberFormatException, which the IllegalArgumentException catch absorbs.
        String stringValue = activity.speedBar.getSelectedRightValue().toString();
        try {
            if (!stringValue.isEmpty()) {
                if (!stringValue.isEmpty()) {
                    long speed = Long.parseLong(stringValue);
                    if (speed > 50) {
                        long newSpeed = speed - 1;
                        // The activity's speed is updated before the bar. For example, 51 becomes
                        // 50 in both, and a further click at 50 changes nothing.
                        activity.updateSpeed(newSpeed);
                        activity.speedBar.setSelectedRightValue(newSpeed);
                    }
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
