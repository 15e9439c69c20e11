/*
 * Tests VideoToAudioActivity. setUp makes a 6 s mp4 with a test-pattern video and sine AAC audio
 * under Movies. The screen is opened either through the dashboard tile and the picker result or
 * directly with a VideoModel extra. The kept range is set by dragging or with the arrow buttons,
 * the format by radio buttons, and saving goes through the shared save dialog. The output is
 * checked through the Stream lines ffmpeg reports and through its measured duration.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.paths.AppUtils;
import app.paths.StoragePaths;
import editor.app.audio.mp3.studio.core.base.main.common.model.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class VideoToAudioTest {
    private File video;

    @Before
    public void setUp() {
        TestSupport.device();
        video = new File(Environment.getExternalStorageDirectory(), "Movies/clip.mp4");
        video.getParentFile().mkdirs();
        // -shortest ends the file when the shorter input ends, so both streams stop at 6 s.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "testsrc=duration=6:size=160x120:rate=10", "-f", "lavfi", "-i", "sine=duration=6",
                "-c:v", "mpeg4", "-c:a", "aac", "-shortest", video.getPath());
    }

    /**
     * The duration is given by the caller, so a test can pass 0.
     */
    private VideoToAudioActivity open(long duration) {
        return TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), VideoToAudioActivity.class)
                .putExtra("_video_model", new VideoModel(video.getName(), video.getPath(), duration)));
    }

    private static String streams(String path) {
        // With DOTALL, each match either skips ahead to a "Stream #" line and keeps it, or
        // swallows the remaining text as an empty group. Only the Stream lines survive, one per
        // line, so an audio-only file yields a single line.
        return TestSupport.ffmpeg("-i", path).replaceAll("(?s).*?(Stream #[^\\n]*\\n)|.*", "$1");
    }

    /**
     * Clicks an arrow, then checks both thumb values and that the start and end labels show them
     * through AppUtils.formatTime.
     */
    private static void click(VideoToAudioActivity a, int id, long left, long right) {
        a.findViewById(id).performClick();
        assertEquals(left, a.rangeSeekBar.getSelectedLeftValue());
        assertEquals(right, a.rangeSeekBar.getSelectedRightValue());
        assertEquals(AppUtils.formatTime(left), a.startPointTextView.getText().toString());
        assertEquals(AppUtils.formatTime(right), a.endPointTextView.getText().toString());
    }

    // Dashboard's Video tile, a picked 6 s video, 1-4 s as mp3: a 3 s file with one audio stream and no video.
    @Test
    public void extractsMp3() {
        Activity dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dash.findViewById(R.id.VideoTile).performClick();
        Intent pick = shadowOf(dash).getNextStartedActivity();
        assertEquals(SoundPickerActivity.class.getName(), pick.getComponent().getClassName());
        // Returns the file under "result_file_path" with RESULT_OK, as the picker does.
        shadowOf(dash).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("result_file_path", video.getPath()));
        VideoToAudioActivity a = TestSupport.next(dash);
        long d = a.videoModel.duration;
        // The duration the screen reads from the file, about 6000 ms give or take 150.
        assertEquals(6000, d, 150);
        // The first drag moves the left thumb from 0 to 1000 ms; the second moves the right thumb
        // from d to 4000 ms.
        TestSupport.drag(a.rangeSeekBar, 0, d, 0, 1000);
        TestSupport.drag(a.rangeSeekBar, 0, d, d, 4000);
        a.mp3RadioButton.performClick();
        Dialog s = TestSupport.saveDialog(a, R.id.ExtractNowTextView);
        // Keeps the name the dialog proposes, which yields "clip.mp4 Video to audio".
        String name = ((EditText) s.findViewById(R.id.filename)).getText().toString();
        String out = TestSupport.saveAs(a, s, name);
        assertEquals(StoragePaths.videoToAudioDir + "/clip.mp4 Video to audio.mp3", out);
        assertEquals(3000, TestSupport.durationMs(out), 150);
        // A single Stream line means the video stream was dropped.
        assertEquals(1, streams(out).split("\n").length);
        assertTrue(streams(out).contains("Audio: mp3"));
    }

    // The arrows move the ends by the step (changed by its label) within bounds; an empty name is refused; wav is pcm_s16le.
    @Test
    public void arrowsAndWav() {
        // Uses the duration measured from the file, so d matches the bar's right end exactly.
        VideoToAudioActivity a = open(TestSupport.durationMs(video.getPath()));
        long d = a.videoModel.duration;
        // With the start at 0, pressing down leaves it at 0; each accepted press moves an end by
        // 1000 ms.
        click(a, R.id.VideoAudioStartDownImageView, 0, d);
        click(a, R.id.VideoAudioStartUpImageView, 1000, d);
        click(a, R.id.VideoAudioEndUpImageView, 1000, d);
        click(a, R.id.VideoAudioEndDownImageView, 1000, d - 1000);
        // Tapping the step label makes the step 5000 ms.
        a.durationGapTextView.performClick();
        assertEquals("5.000 s", a.durationGapTextView.getText().toString());
        // With a 5000 ms step, neither end moves from 1000 and d - 1000.
        click(a, R.id.VideoAudioStartUpImageView, 1000, d - 1000);
        click(a, R.id.VideoAudioEndDownImageView, 1000, d - 1000);
        // Picking wav clears the aac choice.
        a.wavRadioButton.performClick();
        assertFalse(a.aacRadioButton.isChecked());
        Dialog s = TestSupport.saveDialog(a, R.id.ExtractNowTextView);
        TestSupport.refusesEmptyName(a, s);
        String out = TestSupport.saveAs(a, s, "Wave");
        assertEquals(StoragePaths.videoToAudioDir + "/Wave.wav", out);
        assertTrue(streams(out).contains("Audio: pcm_s16le"));
        // Keeping 1000..d-1000 leaves d - 2000 ms, about 4000.
        assertEquals(d - 2000, TestSupport.durationMs(out), 150);
    }

    // A video model without duration: wrong_warning, and back still closes the screen.
    @Test
    public void zeroDuration() {
        // A zero-duration model triggers the wrong_warning toast.
        VideoToAudioActivity a = open(0);
        assertEquals(a.getString(R.string.wrong_warning), ShadowToast.getTextOfLatestToast());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    // Back gives up the audio focus that the preview player took.
    @Test
    public void backGivesUpFocus() {
        VideoToAudioActivity a = open(6000);
        a.onBackPressed();
        // The listener abandoned on back must be the screen's own focus listener.
        assertSame(a.audioFocusListener, shadowOf(a.audioManager).getLastAbandonedAudioFocusListener());
    }
}
