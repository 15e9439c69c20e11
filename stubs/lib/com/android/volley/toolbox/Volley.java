// Stand-in for Volley's request-queue factory.
package com.android.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    /**
     * The context is ignored and the queue needs no start.
     */
    public static RequestQueue newRequestQueue(Context context) {
        return new RequestQueue();
    }
}
