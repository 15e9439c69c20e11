package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.widget.Spinner;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class TrimTest {
    private File song;

    @Before
    public void setUp() {
        TestSupport.device();
        song = TestSupport.song("ten.mp3", 10, "Ten", "Artist");
    }

    /** The cutter opened from the selector's pick, read, keeping startMs to endMs, saved (or exported) as the given type. */
    private Mp3Trimmer cut(long startMs, long endMs, int button, int type) {
        Activity selector = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SongSelector.class)
                .putExtra("tool", Mp3Trimmer.class.getName()));
        TestSupport.pick(selector, R.id.BrowseTextView, song);
        Mp3Trimmer t = TestSupport.next(selector);
        TestSupport.runUntil(() -> !t.progressDialog.isShowing());
        assertEquals("0.000 s - 10.031 s", t.rangeText.getText().toString());
        t.rangeBar.setSelectedLeftValue(startMs);
        t.rangeBar.setSelectedRightValue(endMs);
        t.findViewById(button).performClick();
        ((Spinner) ShadowDialog.getLatestDialog().findViewById(R.id.ringtone_type)).setSelection(type);
        TestSupport.press(R.id.save);
        return t;
    }

    private static <T extends Activity> T next(Activity from) {
        TestSupport.runUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return TestSupport.next(from);
    }

    // Keeping 2-5 s of a 10 s song saves a 3 s file in TrimmedSong with its media row flagged ringtone, then the preview opens.
    @Test
    public void save() {
        Mp3Trimmer t = cut(2000, 5000, R.id.TrimSaveButton, 3);
        SongPreviewActivity p = next(t);
        String path = t.outputPath;
        assertTrue(path, path.startsWith(StoragePaths.trimmedSongDir + "/Ten Cut") && path.contains("/Mp3Editor/TrimmedSong/"));
        assertEquals(path + " Ten Cut", p.song.getPath() + " " + p.song.getTitle());
        assertEquals(3000, TestSupport.durationMs(path), 27);
        try (Cursor c = t.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title", "_size",
                "duration", "is_ringtone", "is_notification", "is_alarm", "is_music"}, "_data=?", new String[]{path}, null)) {
            assertTrue(c.moveToFirst());
            assertEquals("Ten Cut " + new File(path).length() + " 3000 1 0 0 0", c.getString(0) + " " + c.getLong(1) + " "
                    + c.getInt(2) + " " + c.getInt(3) + " " + c.getInt(4) + " " + c.getInt(5) + " " + c.getInt(6));
        }
    }

    // Export of 2-5 s runs PerformCommand: a 3 s file in TrimmedSong, faded in and out, tagged with the title; the preview opens.
    @Test
    public void export() throws Exception {
        Mp3Trimmer t = cut(2000, 5000, R.id.TrimExportButton, 0);
        PerformCommand cmd = next(t);
        SongPreviewActivity p = next(cmd);
        String path = PerformCommand.outputPath;
        assertEquals(t.outputPath, path);
        assertEquals(path, p.song.getPath());
        assertEquals(3000, TestSupport.durationMs(path), 60);
        double middle = TestSupport.meanVolume(path, 1.3, 0.4);
        assertTrue(TestSupport.meanVolume(path, 0, 0.3) < middle - 6);
        assertTrue(TestSupport.meanVolume(path, 2.7, 0.3) < middle - 6);
        assertEquals("Ten Cut", AudioFileIO.read(new File(path)).getTag().getFirst(FieldKey.TITLE));
    }

    // A one-frame cut (512 bytes or less) is deleted and too_small_error shows; the cutter stays open.
    @Test
    public void tooSmall() {
        Mp3Trimmer t = cut(2000, 2020, R.id.TrimSaveButton, 0);
        TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != t.progressDialog);
        assertEquals(t.getString(R.string.too_small_error), TestSupport.message(ShadowAlertDialog.getLatestAlertDialog()));
        assertFalse(new File(t.outputPath).exists());
        assertFalse(t.isFinishing());
        assertNull(shadowOf(t).getNextStartedActivity());
    }

    // A title with a slash ("AC/DC") names a folder that isn't there: save and export both show write_error; the cutter stays open.
    @Test
    public void writeFails() {
        song = TestSupport.song("acdc.mp3", 10, "AC/DC", "Band");
        for (int button : new int[]{R.id.TrimSaveButton, R.id.TrimExportButton}) {
            Mp3Trimmer t = cut(2000, 5000, button, 0);
            TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != t.progressDialog);
            assertEquals(t.getString(R.string.write_error), TestSupport.message(ShadowAlertDialog.getLatestAlertDialog()));
            assertFalse(t.isFinishing());
        }
    }
}
