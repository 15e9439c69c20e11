package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

/**
 * Raises the speed by one step, stopping at 200.
 */
public final class SpeedChangerIncrementListener
        implements View.OnClickListener {
    public final SpeedChangerActivity activity;

    public SpeedChangerIncrementListener(SpeedChangerActivity speedChangerActivity) {
        this.activity = speedChangerActivity;
    }

    @Override
    public final void onClick(View view) {
        String stringValue = this.activity.speedBar.getSelectedRightValue().toString();
        try {
            // Parsing as long means a value such as "1.5" throws and is ignored.
            if (!stringValue.isEmpty() && !stringValue.isEmpty()) {
                long parseLong = Long.parseLong(stringValue);
                // 199 becomes 200; at 200 or above nothing changes.
                if (parseLong < 200L) {
                    long j = parseLong + 1L;
                    this.activity.updateSpeed(j);
                    this.activity.speedBar.setSelectedRightValue(j);
                }
            }
        } catch (IllegalArgumentException ignored) {
            // Not a number: leave the value unchanged
        }
    }
}
