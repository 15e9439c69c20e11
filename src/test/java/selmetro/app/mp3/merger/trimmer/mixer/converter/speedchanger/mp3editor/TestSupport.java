package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Environment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.DeviceMedia;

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
}
