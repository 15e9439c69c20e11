/*
 * Tests the mute tool on a made 6 s tone. setUp opens the mute screen for it and keeps the song's
 * duration in d. The click helper presses one arrow and then checks both slider values and both
 * time labels, so each call both moves the range and verifies it.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import app.paths.AppUtils;
import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MuteTest {
    private AudioMuteActivity a;
    private int d;

    @Before
    public void setUp() {
        TestSupport.device();
        a = TestSupport.open(AudioMuteActivity.class, TestSupport.song("tone.mp3", 6, "Tone", "Me"));
        d = a.song.duration;
    }

    private void click(int id, long left, long right) {
        a.findViewById(id).performClick();
        assertEquals(left, a.rangeSlider.getSelectedLeftValue());
        assertEquals(right, a.rangeSlider.getSelectedRightValue());
        assertEquals(AppUtils.formatTime(left), a.startPointTextView.getText().toString());
        assertEquals(AppUtils.formatTime(right), a.endPointTextView.getText().toString());
    }

    // Muting 2-4 s of a made 6 s tone, saved as Alarm: same length, silent inside the range, loud around it; an alarm row.
    @Test
    public void mutesRange() {
        TestSupport.drag(a.rangeSlider, 0, d, 0, 2000);
        // The first drag starts at 0 and this one starts at d, so the two drags move different
        // handles.
        TestSupport.drag(a.rangeSlider, 0, d, d, 4000);
        assertEquals("2.000", a.startPointTextView.getText().toString());
        assertEquals("4.000", a.endPointTextView.getText().toString());
        String out = TestSupport.saveAs(a, TestSupport.saveType(TestSupport.saveDialog(a, R.id.SaveTextView), 1), "Quiet");
        assertEquals(StoragePaths.mp3MuteDir + "/Quiet.mp3", out);
        assertEquals(d, TestSupport.durationMs(out), 150);
        assertEquals("0 0 1 0", TestSupport.flags(out));
        // The silent probe starts at 2.2 s, inside the muted 2-4 s range. The loud probes start at
        // 0.2 and 4.2 s, outside it.
        assertTrue(TestSupport.meanVolume(out, 2.2, 1.6) < -60);
        assertTrue(TestSupport.meanVolume(out, 0.2, 1.6) > -30);
        assertTrue(TestSupport.meanVolume(out, 4.2, 1.6) > -30);
    }

    // The whole song is refused with warning_mute_1; the arrows move by the step within bounds; an empty name is refused.
    @Test
    public void rangeRules() {
        a.findViewById(R.id.SaveTextView).performClick();
        ShadowLooper.idleMainLooper();
        // The untouched range covers the whole song, so the save is refused with a dialog and no
        // screen starts.
        assertEquals(a.getString(R.string.warning_mute_1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(a).getNextStartedActivity());
        // At the bounds the arrows do nothing: the start cannot go below 0 and the end cannot pass
        // d.
        click(R.id.StartDownTextView, 0, d);
        click(R.id.EndUpTextView, 0, d);
        // With the default 1000 ms step, the start rises to 1000 and then the end falls to d -
        // 1000.
        click(R.id.StartUpTextView, 1000, d);
        click(R.id.EndDownTextView, 1000, d - 1000);
        AppUtils.setSeekStep(a, 5000);
        // With a 5000 ms step and d near 6000, the start would reach 6000, past the end at 5000.
        // The end would fall to 0, below the start at 1000. So neither press moves the range.
        click(R.id.StartUpTextView, 1000, d - 1000);
        click(R.id.EndDownTextView, 1000, d - 1000);
        TestSupport.refusesEmptyName(a, TestSupport.saveDialog(a, R.id.SaveTextView));
    }

    // Playing, then leaving the screen, gives up the audio focus that the preview took.
    @Test
    public void leavingGivesUpFocus() {
        // A separate controller drives the screen through pause, stop and destroy after playing.
        ActivityController<AudioMuteActivity> c = Robolectric.buildActivity(AudioMuteActivity.class, a.getIntent()).setup();
        c.get().playButton.performClick();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        assertSame(c.get().audioFocusListener, shadowOf(c.get().audioManager).getLastAbandonedAudioFocusListener());
    }
}
