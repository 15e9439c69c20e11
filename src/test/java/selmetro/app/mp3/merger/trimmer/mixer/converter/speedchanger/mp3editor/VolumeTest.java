/*
 * Robolectric tests of the volume screen, each run on a new AudioVolumeActivity opened on a
 * generated song. Two tests move the volume controls, save through the save dialog and measure the
 * written file. The third drives the screen's lifecycle to its end and checks the audio focus. The
 * song's mean level is measured once in setUp, and each loudness check compares the output with
 * it. Halving amplitude is about 6 dB quieter and doubling about 6 dB louder, since 20·log10(2) ≈
 * 6.02.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class VolumeTest {
    private AudioVolumeActivity a;
    /**
     * Measured with the same call and window as the outputs, so any bias in the measurement
     * cancels out of the difference.
     */
    private double in;

    @Before
    public void setUp() {
        TestSupport.device();
        File song = TestSupport.song("tone.mp3", 4, "Tone", "Me");
        in = TestSupport.meanVolume(song.getPath(), 0, 4);
        a = TestSupport.open(AudioVolumeActivity.class, song);
    }

    // 50 % gives a copy about 6 dB quieter, saved under the default name "<title> Volume".
    @Test
    public void halvesVolume() {
        TestSupport.drag(a.volumeSeekBar, 0, 200, 100, 50);
        assertEquals("50 %", a.volumeTextView.getText().toString());
        Dialog s = TestSupport.saveDialog(a, R.id.SaveTextView);
        String name = ((EditText) s.findViewById(R.id.filename)).getText().toString();
        assertEquals("Tone Volume", name);
        String out = TestSupport.saveAs(a, s, name);
        assertEquals(StoragePaths.volumeDir + "/Tone Volume.mp3", out);
        // The third argument is the tolerance, so any level from in - 7 to in - 5 dB passes.
        assertEquals(in - 6, TestSupport.meanVolume(out, 0, 4), 1);
    }

    // "+" stops at 200 %; an empty name is refused; 200 % saved as Ringtone gives a copy about 6 dB louder with a ringtone row.
    @Test
    public void levelRules() {
        TestSupport.drag(a.volumeSeekBar, 0, 200, 100, 199);
        // Two clicks: from the dragged position the first must reach 200, and the second must
        // leave it there.
        for (int i = 0; i < 2; i++) {
            a.findViewById(R.id.VolumeUpTextView).performClick();
            assertEquals(200L, a.volumeSeekBar.getSelectedRightValue());
            assertEquals("200 %", a.volumeTextView.getText().toString());
        }
        Dialog s = TestSupport.saveDialog(a, R.id.SaveTextView);
        TestSupport.refusesEmptyName(a, s);
        String out = TestSupport.saveAs(a, TestSupport.saveType(s, 3), "Loud");
        assertEquals(in + 6, TestSupport.meanVolume(out, 0, 4), 1);
        assertEquals("1 0 0 0", TestSupport.flags(out));
    }

    // Leaving the screen gives up the audio focus that its playing preview took.
    @Test
    public void leavingGivesUpFocus() {
        // A second screen is built from the first one's intent, so the test holds a controller
        // that can drive pause, stop and destroy.
        ActivityController<AudioVolumeActivity> c = Robolectric.buildActivity(AudioVolumeActivity.class, a.getIntent()).setup();
        c.get().onBackPressed();
        c.pause().stop().destroy();
        // assertSame compares identity: the abandoned listener must be the very object the screen
        // registered.
        assertSame(c.get().focusListener, shadowOf(c.get().audioManager).getLastAbandonedAudioFocusListener());
    }
}
