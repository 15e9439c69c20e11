// Stand-in for Volley's request-queue factory.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }

    /** ExoPlayerFactory.newSimpleInstance */
    public static d.e.b.a.w0 j(Context context, DefaultTrackSelector trackSelector, d.e.b.a.y loadControl) {
        return new d.e.b.a.w0(context);
    }
}
