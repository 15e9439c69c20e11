package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.Serializable;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.paths.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

@RunWith(RobolectricTestRunner.class)
public class SplitTest {
    @Before
    public void setUp() {
        TestSupport.device();
    }

    /** The tool screen as the song selector opens it with a song. */
    static <T extends Activity> T open(Class<T> tool, File song) {
        Context app = RuntimeEnvironment.getApplication();
        return TestSupport.start(new Intent(app, tool).putExtra("songmodel", (Serializable) SongLoader.loadSong(song.getPath(), app)));
    }

    /** Drags a thumb of a bar spanning min..max from one value to another, as a finger would. */
    static void drag(BMPEProgressBar bar, long min, long max, long from, long to) {
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float x = r + ((i == 0 ? from : to) - min) * w / (max - min);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x, bar.getHeight() / 2f, 0));
        }
    }

    /** Clicks the tool's save control; the save dialog it shows. */
    static Dialog saveDialog(Activity tool, int id) {
        tool.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** An empty name in the save dialog shows the required-field error and starts nothing. */
    static void refusesEmptyName(Activity tool, Dialog d) {
        ((EditText) d.findViewById(R.id.filename)).setText(" ");
        d.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) d.findViewById(R.id.mp3CutnameError)).getText().toString().startsWith("* required"));
        assertTrue(d.isShowing());
        assertNull(shadowOf(tool).getNextStartedActivity());
    }

    /** Saves under the name, follows PerformCommand until ffmpeg is done and the preview opens; the previewed file. */
    static String saveAs(Activity tool, Dialog d, String name) {
        ((EditText) d.findViewById(R.id.filename)).setText(name);
        d.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tool.isFinishing());
        Activity perform = TestSupport.next(tool);
        TestSupport.runUntil(() -> shadowOf(perform).peekNextStartedActivity() != null);
        Activity preview = TestSupport.next(perform);
        assertTrue(preview instanceof SongPreviewActivity);
        return ((SongModel) preview.getIntent().getSerializableExtra("songmodel")).path;
    }

    private AlertDialog split(AudioSplitActivity a) {
        a.findViewById(R.id.SaveTextView).performClick();
        TestSupport.runUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String probe(String path) {
        Matcher m = Pattern.compile("Audio: mp3.*?(\\d+) kb/s").matcher(TestSupport.ffmpeg("-i", path));
        assertTrue(path, m.find());
        return m.group(1);
    }

    // Split a made 10 s song at 4 s: two tagged parts in the library, then the dashboard.
    @Test
    public void splitsAtChosenPoint() {
        AudioSplitActivity a = open(AudioSplitActivity.class, TestSupport.song("tune.mp3", 10, "Tune", "Me"));
        int d = a.song.duration;
        drag(a.rangeBar, 0, d, d / 2, 4000);
        assertEquals("4.000", a.splitTimeTextView.getText().toString());
        AlertDialog done = split(a);
        String dir = StoragePaths.splitMp3Dir + "/BESplit Tune_";
        assertEquals(4000, TestSupport.durationMs(dir + "1.mp3"), 150);
        assertEquals(d - 4000, TestSupport.durationMs(dir + "2.mp3"), 150);
        try (Cursor c = a.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"title"},
                "_data LIKE ?", new String[]{dir + "%"}, "title")) {
            assertEquals(2, c.getCount());
            c.moveToFirst();
            assertEquals("BESplitTune_1", c.getString(0));
            c.moveToNext();
            assertEquals("BESplitTune_2", c.getString(0));
        }
        assertEquals(a.getString(R.string.tool_split_done), shadowOf(done).getMessage().toString());
        done.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(DashboardActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    // A 32 kb/s song is stream-copied when its path has an extension, re-encoded (lame's default rate) when not.
    @Test
    public void reencodesWithoutExtension() {
        for (String name : new String[]{"Ext.mp3", "Bare"}) {
            AudioSplitActivity a = open(AudioSplitActivity.class, TestSupport.song(name, 6, name, "Me", "-f", "mp3", "-b:a", "32k"));
            split(a).dismiss();
            String part = probe(StoragePaths.splitMp3Dir + "/BESplit " + name + "_1.mp3");
            assertEquals(name, name.equals("Ext.mp3"), part.equals("32"));
            assertEquals(part, probe(StoragePaths.splitMp3Dir + "/BESplit " + name + "_2.mp3"));
        }
    }
}
