/*
 * Tests the screen that runs an ffmpeg command and shows its progress, both reached through a real
 * tool flow and built directly. PerformCommand keeps the command, durationMs, outputPath and
 * saveAsType in static fields. Each test sets these before the activity is built, so they are
 * shared state between tests. The tests cover the total and progress labels, cancelling through
 * the back dialog, the handling of each result code, and how ffmpeg log lines become progress.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.arthenica.mobileffmpeg.AsyncFFmpegExecuteTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.editor.listeners.PerformCommandCallback;
import app.editor.listeners.ProgressTextUpdater;
import app.editor.listeners.FfmpegLogCallback;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;

@RunWith(RobolectricTestRunner.class)
public class PerformCommandTest {
    private File song;
    private String out;

    @Before
    public void setUp() {
        TestSupport.device();
        song = TestSupport.song("tone.mp3", 10, "Tone", "Artist");
        out = new File(song.getParent(), "out.mp3").getPath();
    }

    private static PerformCommand run(long durationMs, String... args) {
        CmdModel.CommandBuilder b = new CmdModel.CommandBuilder();
        for (String arg : args) b.addFlag(arg);
        // These statics are set before the activity is built, so the screen that starts reads this
        // command and duration.
        PerformCommand.cmdModel = b.build();
        PerformCommand.durationMs = durationMs;
        return Robolectric.buildActivity(PerformCommand.class).setup().get();
    }

    private static String progress(PerformCommand c) {
        // Joins the two labels, for example "50% 00:01:05.250".
        return c.percentageTextView.getText() + " " + c.progressTextView.getText();
    }

    private static void warned() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());
        // The warning message is expected with a leading line break.
        assertEquals("\n" + d.getContext().getString(R.string.wrong_warning), TestSupport.message(d));
    }

    // A volume save from the selector's pick runs ffmpeg, shows its progress and total, writes the file and opens the ad preview with its title.
    @Test
    public void volume() {
        Activity selector = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SongSelector.class)
                .putExtra("tool", AudioVolumeActivity.class.getName()));
        TestSupport.pick(selector, R.id.BrowseTextView, song);
        Activity volume = TestSupport.next(selector);
        volume.findViewById(R.id.SaveTextView).performClick();
        TestSupport.press(R.id.save);
        PerformCommand cmd = TestSupport.next(volume);
        TestSupport.runUntil(() -> shadowOf(cmd).peekNextStartedActivity() != null);
        SongPreviewActivity preview = TestSupport.next(cmd);
        assertEquals(SongPreviewActivity.class, preview.getClass());
        assertEquals("Tone Volume", TestSupport.text(preview, R.id.ActivityTitleTextview));
        assertEquals(PerformCommand.outputPath, preview.song.getPath());
        assertEquals(0, preview.saveAsType);
        long total = PerformCommand.durationMs;
        // The total label is durationMs formatted, so 10030 ms reads "00:00:10.030".
        assertEquals(String.format("00:00:%02d.%03d", total / 1000, total % 1000), cmd.totalTextView.getText().toString());
        assertEquals(10030, TestSupport.durationMs(PerformCommand.outputPath), 100);
        // Progress is read after the run has ended, so it must be 90 to 100 percent at 9 or 10 s.
        // The text itself serves as the failure message.
        assertTrue(progress(cmd), progress(cmd).matches("(9\\d|100)% 00:00:(09|10)\\.\\d{3}"));
    }

    // Progress shows while ffmpeg runs; back asks: No keeps it running, Yes ends it (rc 255: no preview, no warning) and closes.
    @Test
    public void cancel() throws Exception {
        // -re makes ffmpeg read the input at its own rate, so the 10 s tone takes about 10 s,
        // which leaves time to see progress and to cancel.
        PerformCommand cmd = run(10000, "-y", "-re", "-i", song.getPath(), out);
        TestSupport.runUntil(() -> !cmd.percentageTextView.getText().toString().equals("0%"));
        String time = cmd.progressTextView.getText().toString();
        // With durationMs at 10000, the percent equals the time in ms divided by 100. For example,
        // 00:00:03.50 is 3500 ms and gives 35%.
        assertEquals(AppUtils.parseTime("HH:mm:ss.SS", time) / 100 + "% " + time, progress(cmd));
        cmd.findViewById(R.id.ToolbarBackImageView).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("\n" + cmd.getString(R.string.cancel_task_message), TestSupport.message(ask));
        // button2 is the dialog's negative button. After it, the dialog closes while the task and
        // the screen keep going.
        TestSupport.press(android.R.id.button2);
        Thread.sleep(300);
        assertFalse(ask.isShowing());
        assertFalse(cmd.isFinishing());
        // The running process is taken before the cancel so that its exit code can be read after
        // it ends.
        Process p = AsyncFFmpegExecuteTask.RUNNING.iterator().next();
        cmd.onBackPressed();
        ask = ShadowDialog.getLatestDialog();
        TestSupport.press(android.R.id.button1);
        assertTrue(cmd.isFinishing());
        // Cancelling ends the process asynchronously, so the test waits for the mobile-ffmpeg log
        // line before reading the exit code.
        TestSupport.runUntil(() -> ShadowLog.getLogsForTag("mobile-ffmpeg").stream().anyMatch(l -> l.msg.contains("cancelled")));
        assertEquals(255, p.exitValue());
        // The question is still the latest dialog, so exit code 255 showed no warning.
        assertSame(ask, ShadowDialog.getLatestDialog());
        assertNull(shadowOf(cmd).getNextStartedActivity());
    }

    // Result codes: an empty or failing command warns (OK closes), 255 does nothing, 0 offline scans and opens the Pro preview.
    @Test
    public void results() {
        // A command with no flags warns at once, and OK on the warning closes the screen.
        PerformCommand empty = run(0);
        warned();
        TestSupport.press(android.R.id.button1);
        assertTrue(empty.isFinishing());
        // The shown dialogs are counted first so that the failing run's warning is seen as a new
        // one.
        int shown = ShadowDialog.getShownDialogs().size();
        PerformCommand bad = run(0, "-i", "/no/such.mp3", out);
        TestSupport.runUntil(() -> ShadowDialog.getShownDialogs().size() > shown);
        warned();
        // Calling the callback directly with code 255 adds no dialog and starts no screen.
        new PerformCommandCallback(bad).apply(1, 255);
        ShadowLooper.idleMainLooper();
        assertEquals(shown + 1, ShadowDialog.getShownDialogs().size());
        assertNull(shadowOf(bad).getNextStartedActivity());
        shadowOf((ConnectivityManager) bad.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PerformCommand.outputPath = out;
        PerformCommand.saveAsType = 3;
        // With no active network, code 0 opens the Pro preview. -c copy keeps the tags, so the
        // title is "Tone", and saveAsType 3 reaches the preview.
        PerformCommand ok = run(10000, "-y", "-i", song.getPath(), "-c", "copy", out);
        TestSupport.runUntil(() -> shadowOf(ok).peekNextStartedActivity() != null);
        SongPreviewActivity preview = TestSupport.next(ok);
        assertEquals(SongPreviewProActivity.class, preview.getClass());
        assertEquals("Tone", TestSupport.text(preview, R.id.ActivityTitleTextview));
        assertEquals(3, preview.saveAsType);
        assertTrue(ok.isFinishing());
    }

    // FfmpegLogCallback: percent of durationMs and the time; a time at or past the duration is dropped, a negative percent leaves the text; no command warns.
    @Test
    public void progressRule() {
        PerformCommand.cmdModel = null;
        PerformCommand.durationMs = 130500;
        PerformCommand cmd = Robolectric.buildActivity(PerformCommand.class).setup().get();
        warned();
        assertEquals("00:02:10.500", cmd.totalTextView.getText().toString());
        FfmpegLogCallback log = new FfmpegLogCallback(cmd);
        // 65250 ms of 130500 ms is 50%, and the time is shown with three decimals.
        log.apply("size=     1kB time=00:01:05.25 bitrate=  64.0kbits/s speed= 1x");
        assertEquals("50% 00:01:05.250", progress(cmd));
        // A line without a time leaves both labels unchanged.
        log.apply("Stream mapping:");
        log.apply("size=     2kB time=00:02:10.50 bitrate=  64.0kbits/s speed= 1x");
        // A time equal to the duration sets the percent to 100 but keeps the earlier time.
        assertEquals("100% 00:01:05.250", progress(cmd));
        // A negative percent leaves the percent at 100, while the time text is set as given.
        new ProgressTextUpdater(cmd, -1, "00:00:01.00").run();
        assertEquals("100% 00:00:01.00", progress(cmd));
    }
}
