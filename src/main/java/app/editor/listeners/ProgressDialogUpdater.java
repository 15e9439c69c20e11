/*
 * Progress callback for the audio cutter. It writes the cut fraction onto the trimmer's progress
 * dialog, throttled by the trimmer's lastProgressTime, and returns the trimmer's keepCutting flag
 * on every call.
 */
package app.editor.listeners;

import app.audio.AudioCutter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Trimmer;

/**
 * Updates the trimmer's progress dialog, at most once every 100 ms.
 */
public final class ProgressDialogUpdater implements AudioCutter.CutProgressListener {

    public final Mp3Trimmer trimmer;

    public ProgressDialogUpdater(Mp3Trimmer trimmer) {
        this.trimmer = trimmer;
    }

    @Override
    public boolean reportProgress(double progress) {
        long now = trimmer.getCurrentTime();
        // Updates only when more than 100 has passed since the last one. With lastProgressTime
        // 1000, now 1100 is skipped and now 1101 updates.
        if (now - 100 > trimmer.lastProgressTime) {
            // The fraction is scaled by the dialog's maximum: 0.42 with a max of 100 gives 42.
            trimmer.progressDialog.setProgress((int) (progress * trimmer.progressDialog.getMax()));
            trimmer.lastProgressTime = now;
        }
        return trimmer.keepCutting;
    }
}
