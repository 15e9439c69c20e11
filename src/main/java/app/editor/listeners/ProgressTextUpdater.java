/*
 * Runnable that writes one progress sample of a running command into PerformCommand's percentage
 * and time labels.
 */
package app.editor.listeners;

import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

/**
 * Shows the current percentage and processed time of a running command.
 */
public final class ProgressTextUpdater implements Runnable {

    public final PerformCommand command;
    public final int percent;
    public final String time;

    public ProgressTextUpdater(PerformCommand command, int percent, String time) {
        this.command = command;
        this.percent = percent;
        this.time = time;
    }

    @Override
    public void run() {
        // A negative percent leaves the label unchanged; 37 shows as "37%".
        if (percent >= 0) {
            command.percentageTextView.setText(new StringBuilder().append(percent).append("%").toString());
        }
        // The time is shown only if it is non-null and, parsed as HH:mm:ss.SS, lies below the
        // static PerformCommand.durationMs. Values at or past the total duration are ignored.
        if (time != null && AppUtils.parseTime("HH:mm:ss.SS", time) < PerformCommand.durationMs) {
            command.progressTextView.setText(time);
        }
    }
}
