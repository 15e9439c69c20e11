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

    /**
     * A negative percent leaves the percentage text unchanged. The time is shown only while it
     * parses below PerformCommand.durationMs, so values at or past the duration are dropped.
     */
    @Override
    public void run() {
        PerformCommand cmd = command;
        int p = percent;
        String t = time;
        if (p >= 0) {
            cmd.percentageTextView.setText(new StringBuilder().append(p).append("%").toString());
        }
        if (t != null && AppUtils.parseTime("HH:mm:ss.SS", t) < PerformCommand.durationMs) {
            cmd.progressTextView.setText(new StringBuilder().append("").append(t).toString());
        }
    }
}
