package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

/**
 * Lowers the speed bar's selected value by one. The value only drops while above 50, so 50
 * is the floor.
 */
public final class SpeedChangerDecrementListener2 implements View.OnClickListener {
    private final SpeedChangerActivity activity;

    public SpeedChangerDecrementListener2(SpeedChangerActivity speedChangerActivity) {
        this.activity = speedChangerActivity;
    }

    @Override
    public final void onClick(View view) {
        SpeedChangerActivity speedChangerActivity4 = this.activity;
        String stringValue = speedChangerActivity4.speedBar.getSelectedRightValue().toString();
        // A non-numeric value throws NumberFormatException, which is swallowed, leaving the bar
        // unchanged.
        try {
            if (!stringValue.isEmpty()) {
                if (!stringValue.isEmpty()) {
                    long parseLong = Long.parseLong(stringValue);
                    if (parseLong > 50) {
                        long j = parseLong - 1;
                        // For example, 51 becomes 50, and a further click at 50 does nothing.
                        speedChangerActivity4.updateSpeed(j);
                        speedChangerActivity4.speedBar.setSelectedRightValue(j);
                    }
                }
            }
        } catch (IllegalArgumentException unused) {
        }
    }
}
