package app.paths;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Locale;
import java.util.TimeZone;

import app.mediascan.MediaScanTask;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3EditorApplication;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/** Shared helpers of the screens: times, messages, settings, and handing finished files on. */
public class AppUtils {

    /** The seek steps (ms) the range buttons can move by. */
    public static final long[] SEEK_STEPS = {100, 500, 1000, 5000};

    /** ms as seconds with three decimals ("4.000"): fits labels, ffmpeg -ss/-t and between(t,a,b). */
    public static String formatTime(long ms) {
        return String.format(Locale.US, "%.3f", ms / 1000.0);
    }

    public static String buildName(String title, String suffix) {
        return title + suffix;
    }

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void showWarning(Activity activity, String text) {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(R.string.warning_label)
                .setMessage(text).setPositiveButton(android.R.string.ok, null).show();
    }

    public static void showHelp(Activity activity) {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(R.string.app_name)
                .setMessage(R.string.help_text).setPositiveButton(android.R.string.ok, null).show();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean shouldShowAds(Context context) {
        return !Mp3EditorApplication.isPro(context) && isNetworkAvailable(context);
    }

    public static long getSeekStep(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getLong("seek_step", 1000);
    }

    public static void setSeekStep(Context context, long step) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putLong("seek_step", step).apply();
    }

    public static CharSequence getDurationGapText(Context context) {
        return formatTime(getSeekStep(context)) + " s";
    }

    /** text read with pattern as a UTC time of day, in ms; -1 when it does not parse. */
    public static long parseTime(String pattern, String text) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    /** Registers a finished output with the media library, then hands it to listener. */
    public static void showSavedFile(Activity activity, String path, MediaScannerConnection.OnScanCompletedListener listener) {
        new MediaScanTask(activity).execute(new MediaScanTask.ScanRequest(Collections.singletonList(path), null, listener));
    }

    /** Makes the file the default ringtone; code only tells which confirm path asked (1 or 2). */
    public static void setAsSound(Activity activity, String path, int code) {
        RingtoneManager.setActualDefaultRingtoneUri(activity, RingtoneManager.TYPE_RINGTONE, mediaUri(activity, path));
        showToast(activity, activity.getString(R.string.sound_set_text));
    }

    public static void shareFile(Activity activity, String path, int code) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("audio/*");
        intent.putExtra(Intent.EXTRA_STREAM, mediaUri(activity, path));
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_title)));
    }

    /** The file's media library Uri, or a file Uri when the library has no row for it. */
    private static Uri mediaUri(Context context, String path) {
        SongModel song = SongLoader.loadSong(path, context);
        if (song.getPath().isEmpty()) return Uri.fromFile(new File(path));
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id);
    }
}
