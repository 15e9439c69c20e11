package app.paths;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/** The app's saved settings (default shared preferences). */
public class PrefsHelper {

    public static SharedPreferences prefs;

    public static PrefsHelper getInstance(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
        return new PrefsHelper();
    }

    /** The saved ORDER BY of the song lists. */
    public String getSortKey() {
        return prefs.getString("_song_sort_order", "title_key");
    }

    public static void onSettingsClick() {
    }
}
