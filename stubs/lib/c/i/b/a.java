// Stand-in for AndroidX core's ActivityCompat (obfuscated name as the code uses it).
package c.i.b;

import android.app.Activity;

public class a {
    public static void b(Activity activity, String[] permissions, int requestCode) {
        activity.requestPermissions(permissions, requestCode);
    }
}
