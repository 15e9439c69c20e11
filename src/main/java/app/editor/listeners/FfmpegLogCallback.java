package app.editor.listeners;

import com.arthenica.mobileffmpeg.LogCallback;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * FFmpeg log callback of PerformCommand: each progress line ("... time=00:01:05.25 ...") shows the
 * processed time and its percent of PerformCommand.durationMs (-1, left unshown, when the duration
 * is unknown).
 */
public final class FfmpegLogCallback implements LogCallback {
    static final Pattern TIME = Pattern.compile("time=((\\d+):(\\d\\d):(\\d\\d)\\.(\\d\\d))");

    public final PerformCommand command;

    public FfmpegLogCallback(PerformCommand command) {
        this.command = command;
    }

    @Override
    public void apply(String line) {
        Matcher m = TIME.matcher(line);
        if (!m.find()) {
            return;
        }
        // the last two digits are hundredths of a second
        long ms = ((Long.parseLong(m.group(2)) * 60 + Long.parseLong(m.group(3))) * 60 + Long.parseLong(m.group(4))) * 1000
                + Long.parseLong(m.group(5)) * 10;
        long duration = PerformCommand.durationMs;
        int percent = duration <= 0 ? -1 : (int) Math.min(100, ms * 100 / duration);
        // hundredths written as milliseconds ("00:01:05.250"), the form ProgressTextUpdater parses with SS
        command.runOnUiThread(new ProgressTextUpdater(command, percent, m.group(1) + "0"));
    }
}
