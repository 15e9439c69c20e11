/*
 * Steps the speed on SpeedChangerActivity's speedBar up by one per click, capped at 200, and
 * pushes the new value to the activity.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

public final class SpeedChangerIncrementListener
        implements View.OnClickListener {
    public final SpeedChangerActivity activity;

    public SpeedChangerIncrementListener(SpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        String stringValue = this.activity.speedBar.getSelectedRightValue().toString();
        try {
            if (!stringValue.isEmpty()) {
                // The value is parsed from the bar's string form, so a fractional string such as
                // "1.5" also fails here.
                long speed = Long.parseLong(stringValue);
                // A speed of 199 becomes 200; at 200 or above the click is ignored, so this button
                // never takes the speed past 200.
                if (speed < 200L) {
                    long newSpeed = speed + 1L;
                    this.activity.updateSpeed(newSpeed);
                    this.activity.speedBar.setSelectedRightValue(newSpeed);
                }
            }
        } catch (IllegalArgumentException ignored) {
            // Not a number: leave the value unchanged
        }
    }
}
