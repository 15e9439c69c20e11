/*
 * Tests the split screen. A made song is opened in AudioSplitActivity, the split point is set by
 * dragging its range bar, and the save control starts the split. The helper split() polls until
 * the completion alert shows. The two outputs in splitMp3Dir, named "BESplit <name>_1.mp3" and
 * "_2.mp3", are then checked for length, media-library rows, the dashboard hand-off and bitrate.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.database.Cursor;
import android.provider.MediaStore;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {
    @Before
    public void setUp() {
        TestSupport.device();
    }

    /**
     * The split runs off the main thread, so this idles the looper until the latest alert dialog
     * is present and showing.
     */
    private AlertDialog split(AudioSplitActivity a) {
        a.findViewById(R.id.SaveTextView).performClick();
        TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String probe(String path) {
        // Without DOTALL, the lazy .*? stays on the mp3 stream line, so it captures that stream's
        // bitrate, for example "32". The assert fails, naming the path, when no mp3 audio stream
        // is reported.
        Matcher m = Pattern.compile("Audio: mp3.*?(\\d+) kb/s").matcher(TestSupport.ffmpeg("-i", path));
        assertTrue(path, m.find());
        return m.group(1);
    }

    // Split a made 10 s song at 4 s: two tagged parts in the library, then the dashboard.
    @Test
    public void splitsAtChosenPoint() {
        AudioSplitActivity a = TestSupport.open(AudioSplitActivity.class, TestSupport.song("tune.mp3", 10, "Tune", "Me"));
        int d = a.song.duration;
        // The bar spans 0..d; the thumb moves from the middle to 4000 ms.
        TestSupport.drag(a.rangeBar, 0, d, d / 2, 4000);
        // Shown in seconds with three decimals: 4000 ms reads "4.000".
        assertEquals("4.000", a.splitTimeTextView.getText().toString());
        AlertDialog done = split(a);
        String dir = StoragePaths.splitMp3Dir + "/BESplit Tune_";
        assertEquals(4000, TestSupport.durationMs(dir + "1.mp3"), 150);
        assertEquals(d - 4000, TestSupport.durationMs(dir + "2.mp3"), 150);
        // The LIKE prefix matches both parts, ordered by title so part 1 comes first.
        try (Cursor c = a.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"},
                "_data LIKE ?", new String[]{dir + "%"}, "title")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            // Library titles drop the space that the file names carry.
            assertEquals("BESplitTune_1", c.getString(0));
            c.moveToNext();
            assertEquals("BESplitTune_2", c.getString(0));
        }
        assertEquals(a.getString(R.string.tool_split_done), shadowOf(done).getMessage().toString());
        // Confirming the alert and idling the looper lets the click start the dashboard.
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // A 32 kb/s song is stream-copied when its path has an extension, re-encoded (lame's default rate) when not.
    @Test
    public void reencodesWithoutExtension() {
        for (String name : new String[]{"Ext.mp3", "Bare"}) {
            // Each name serves as both the file name and the title. "Bare" has no extension, so
            // the format is forced with -f mp3 at 32 kb/s.
            AudioSplitActivity a = TestSupport.open(AudioSplitActivity.class, TestSupport.song(name, 6, name, "Me", "-f", "mp3", "-b:a", "32k"));
            // Dismissing is needed because otherwise the next pass's split() would see this
            // still-showing dialog and return at once.
            split(a).dismiss();
            String part = probe(StoragePaths.splitMp3Dir + "/BESplit " + name + "_1.mp3");
            // The first part keeps 32 kb/s exactly when the source name has an extension.
            assertEquals(name, name.equals("Ext.mp3"), part.equals("32"));
            // Both parts must share one bitrate.
            assertEquals(part, probe(StoragePaths.splitMp3Dir + "/BESplit " + name + "_2.mp3"));
        }
    }
}
