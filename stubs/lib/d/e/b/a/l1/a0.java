// Stand-in for ExoPlayer's Util: user agent and SDK level.
package d.e.b.a.l1;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

public class a0 {
    public static final int a_4 = Build.VERSION.SDK_INT;

    public static String p(Context context, String applicationName) {
        String version;
        try {
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            version = "?";
        }
        return applicationName + "/" + version + " (Linux;Android " + Build.VERSION.RELEASE + ")";
    }
}
