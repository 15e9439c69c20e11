package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.preference.PreferenceManager;

public class Mp3EditorApplication extends Application {

    public static Mp3EditorApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public static boolean isPro(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("IsPreminumVersion", false);
    }

    /** First call of every screen's onCreate: the layouts are portrait. */
    public static void prepareActivity(Activity activity) {
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /** The ffmpeg option held by the string resource named key (e.g. metadata_tag -> "metadata"). */
    public static String getTag(String key) {
        return instance.getString(instance.getResources().getIdentifier(key, "string", instance.getPackageName()));
    }
}
