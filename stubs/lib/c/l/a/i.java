// Stand-in for AndroidX fragment's FragmentManager (obfuscated name as the code uses it).
package c.l.a;

import android.app.Activity;

public class i {
    public final Activity activity;

    public i(Activity activity) {
        this.activity = activity;
    }
}
