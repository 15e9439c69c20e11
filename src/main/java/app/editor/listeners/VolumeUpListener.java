/*
 * Click handler that raises the volume screen's level by one step, capped at 200.
 */
package app.editor.listeners;

import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;

public class VolumeUpListener implements View.OnClickListener {
    public final AudioVolumeActivity activity;

    public VolumeUpListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The current level is read back as text from the seek bar's right value.
        String currentValue = activity.volumeSeekBar.getSelectedRightValue().toString();

        // Long.parseLong throws NumberFormatException, an IllegalArgumentException, for text such
        // as "1.5", and the tap is then ignored.
        try {
            if (!currentValue.isEmpty()) {
                if (!currentValue.isEmpty()) {
                    long value = Long.parseLong(currentValue);
                    // A level of 199 becomes 200 and is applied; at 200 nothing changes, so the
                    // bar and the applied volume stay in step.
                    if (value < 200) { // Ensure it doesn't go beyond max
                        value = value + 1;
                        activity.applyVolume(value);
                        activity.volumeSeekBar.setSelectedRightValue(value);
                    }
                }
            }
        } catch (IllegalArgumentException exception) {
            // Ignore values that are not valid numbers
        }
    }
}
