package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Rect;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceMedia;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/** Shared steps of the tests: the user's storage, songs made with ffmpeg, waiting for work, following screens. */
public final class TestSupport {

    /** Grants storage as the user would and installs the device's media library. */
    public static void device() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DeviceMedia.install();
    }

    /** Makes a tagged sine tone (mp3 unless the name says otherwise) under storage's Music folder and scans it. */
    public static File song(String name, int seconds, String title, String artist, String... extra) {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music");
        dir.mkdirs();
        File file = new File(dir, name);
        List<String> args = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds,
                "-metadata", "title=" + title, "-metadata", "artist=" + artist));
        args.addAll(Arrays.asList(extra));
        args.add(file.getPath());
        ffmpeg(args.toArray(new String[0]));
        DeviceMedia.scan(file.getPath());
        return file;
    }

    /** Runs Debian's ffmpeg and returns what it printed on stderr. */
    public static String ffmpeg(String... args) {
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-nostdin", "-y", "-hide_banner"));
        cmd.addAll(Arrays.asList(args));
        try {
            Process p = new ProcessBuilder(cmd).start();
            String err = new String(p.getErrorStream().readAllBytes());
            p.waitFor();
            return err;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Mean volume in dB of a span of a file (ffmpeg's volumedetect). */
    public static double meanVolume(String path, double from, double length) {
        Matcher m = Pattern.compile("mean_volume: (-?[0-9.]+|-inf) dB").matcher(
                ffmpeg("-ss", "" + from, "-t", "" + length, "-i", path, "-af", "volumedetect", "-f", "null", "-"));
        if (!m.find()) throw new AssertionError("no volume for " + path);
        return m.group(1).equals("-inf") ? -200 : Double.parseDouble(m.group(1));
    }

    public static int durationMs(String path) {
        return DeviceMedia.durationMs(path);
    }

    /** Lets the main looper and background work (ffmpeg, scans) run until the condition holds. */
    public static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out");
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Starts the screen an intent names, as Android would. */
    public static <T extends Activity> T start(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return (T) Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The next screen the given one started, started in turn; fails when there is none. */
    public static <T extends Activity> T next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) fail("no screen started by " + from.getClass().getSimpleName());
        return start(intent);
    }

    /** The tool screen as the song selector opens it with a song. */
    public static <T extends Activity> T open(Class<T> tool, File song) {
        Context app = RuntimeEnvironment.getApplication();
        return start(new Intent(app, tool).putExtra("songmodel", (Serializable) SongLoader.loadSong(song.getPath(), app)));
    }

    /** Drags a thumb of a bar spanning min..max from one value to another, as a finger would. */
    public static void drag(BMPEProgressBar bar, long min, long max, long from, long to) {
        float r = 12 * bar.getResources().getDisplayMetrics().density, w = bar.getWidth() - 2 * r;
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 3; i++) {
            float x = r + ((i == 0 ? from : to) - min) * w / (max - min);
            bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], x, bar.getHeight() / 2f, 0));
        }
    }

    /** Clicks the tool's save control; the save dialog it shows. */
    public static Dialog saveDialog(Activity tool, int id) {
        tool.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
        return ShadowDialog.getLatestDialog();
    }

    /** An empty name in the save dialog shows the required-field error and starts nothing. */
    public static void refusesEmptyName(Activity tool, Dialog d) {
        ((EditText) d.findViewById(R.id.filename)).setText(" ");
        d.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(((TextView) d.findViewById(R.id.mp3CutnameError)).getText().toString().startsWith("* required"));
        assertTrue(d.isShowing());
        assertNull(shadowOf(tool).getNextStartedActivity());
    }

    /** Saves under the name, follows PerformCommand until ffmpeg is done and the preview opens; the previewed file. */
    public static String saveAs(Activity tool, Dialog d, String name) {
        ((EditText) d.findViewById(R.id.filename)).setText(name);
        d.findViewById(R.id.save).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(tool.isFinishing());
        Activity perform = next(tool);
        runUntil(() -> shadowOf(perform).peekNextStartedActivity() != null);
        Activity preview = next(perform);
        assertTrue(preview instanceof SongPreviewActivity);
        return ((SongModel) preview.getIntent().getSerializableExtra("songmodel")).path;
    }

    /** Picks the save dialog's "Save as" type (0 music, 1 alarm, 2 notification, 3 ringtone). */
    public static Dialog saveType(Dialog d, int type) {
        ((Spinner) d.findViewById(R.id.ringtone_type)).setSelection(type);
        return d;
    }

    /** The file's media row flags: "is_ringtone is_notification is_alarm is_music" as 0/1. */
    public static String flags(String path) {
        try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{"is_ringtone", "is_notification", "is_alarm", "is_music"}, "_data=?", new String[]{path}, null)) {
            assertTrue(c.moveToFirst());
            return c.getInt(0) + " " + c.getInt(1) + " " + c.getInt(2) + " " + c.getInt(3);
        }
    }

    /** A dialog's text, scrolled to as a user would, is not squeezed and shows whole in the window (real text sizes: GraphicsMode NATIVE). */
    public static void reachable(Dialog d, int id) {
        TextView v = d.findViewById(id);
        v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
        ShadowLooper.idleMainLooper();
        Rect shown = new Rect();
        assertTrue(v.getHeight() >= v.getPaddingTop() + v.getLineHeight() + v.getPaddingBottom());
        assertTrue(v.getGlobalVisibleRect(shown) && shown.height() == v.getHeight());
    }

    /** Clicks a view of the latest dialog. */
    public static void press(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    public static String message(Dialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    /** Clicks a view that opens the sound picker (978) and returns the file as the picker does. */
    public static void pick(Activity a, int id, File file) {
        a.findViewById(id).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("result_file_path", file.getPath()));
    }

    public static void tapText(ViewGroup list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (((TextView) v).getText().toString().equals(text)) {
                v.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        fail("no " + text);
    }

    /** The sound picker the caller just opened: the names tapped in turn, its result handed back. */
    public static void browse(Activity caller, String... names) {
        SoundPickerActivity p = next(caller);
        for (String n : names) tapText(p.fileList, n);
        shadowOf(caller).receiveResult(p.getIntent(), shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
    }

    public static List<String> titles(ViewGroup list) {
        List<String> out = new ArrayList<>();
        ViewGroup rows = (ViewGroup) list.getChildAt(0);
        for (int i = 0; i < rows.getChildCount(); i++)
            out.add(((TextView) rows.getChildAt(i).findViewById(R.id.SongTitleTextView)).getText().toString());
        return out;
    }
}
