// Stand-in for the billing library's internal logger.
package d.e.b.b.e.e;

import android.util.Log;

public class b_2 {
    public static void f(String tag, String msg) {
        Log.w(tag, msg);
    }
}
