/*
 * Robolectric test of the bitrate tool from song to saved file. It makes a real 192 kb/s MP3
 * through TestSupport, drives the activity's bar and save dialog, and checks the output's rate
 * with ffprobe, which has to be runnable as a plain command.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.widget.EditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class BitrateTest {
    @Before
    public void setUp() {
        TestSupport.device();
    }

    private static int bitRate(String path) throws Exception {
        // Prints only the first audio stream's bit_rate as a bare number, for example 192000 for a
        // 192 kb/s file, so that parseInt can read it.
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "a:0", "-show_entries", "stream=bit_rate",
                "-of", "csv=p=0", path).start();
        return Integer.parseInt(new String(p.getInputStream().readAllBytes()).trim());
    }

    // 64 kb/s chosen on a made 192 kb/s song gives a 64 kb/s copy under "<title> Bitrate", a music row; an empty name is refused.
    @Test
    public void changesBitrate() throws Exception {
        File song = TestSupport.song("hi.mp3", 4, "Hi", "Me", "-b:a", "192k");
        assertEquals(192000, bitRate(song.getPath()));
        AudioBitrateActivity a = TestSupport.open(AudioBitrateActivity.class, song);
        TestSupport.drag(a.bitrateBar, 32, 320, 128, 64);
        // The label must show the chosen rate before saving.
        assertEquals("64 kb/s", a.bitrateTextView.getText().toString());
        Dialog s = TestSupport.saveDialog(a, R.id.SaveTextView);
        String name = ((EditText) s.findViewById(R.id.filename)).getText().toString();
        // The suggested name is the song's title followed by " Bitrate".
        assertEquals("Hi Bitrate", name);
        TestSupport.refusesEmptyName(a, s);
        String out = TestSupport.saveAs(a, s, name);
        assertEquals(StoragePaths.bitrateDir + "/Hi Bitrate.mp3", out);
        // A tolerance of 2000 b/s accepts a measured rate near 64000 rather than exactly on it.
        assertEquals(64000, bitRate(out), 2000);
        assertEquals("0 0 0 1", TestSupport.flags(out));
    }
}
