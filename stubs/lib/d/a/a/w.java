// Stand-in for Volley's request-queue factory and ExoPlayerFactory (one obfuscated class holds both).
package d.a.a;

import android.content.Context;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class w {
    /** Volley.newRequestQueue */
    public static o i(Context context) {
        return new o();
    }

    /** ExoPlayerFactory.newSimpleInstance */
    public static d.e.b.a.w0 j(Context context, DefaultTrackSelector trackSelector, d.e.b.a.y loadControl) {
        return new d.e.b.a.w0(context);
    }
}
