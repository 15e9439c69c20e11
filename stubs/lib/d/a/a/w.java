// Stand-in for Volley's request-queue factory and ExoPlayerFactory (one obfuscated class holds both).
package d.a.a;

import android.content.Context;

public class w {
    /** Volley.newRequestQueue */
    public static o i(Context context) {
        return new o();
    }
}
