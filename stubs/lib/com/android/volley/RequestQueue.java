// Stand-in for Volley's RequestQueue: sends each request over HttpURLConnection on a worker thread.
package com.android.volley;

import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class RequestQueue {
    final Handler main = new Handler(Looper.getMainLooper());

    /** The result or the error is delivered on the main thread. */
    public <T> Request<T> add(Request<T> request) {
        // Each request gets its own thread, with no cache, retry or cancel, unlike Volley's pool
        // of network dispatchers.
        new Thread(() -> {
            try {
                T result = request.parse(fetch(request));
                main.post(() -> request.deliverResponse(result));
            } catch (Exception e) {
                main.post(() -> request.errorListener.onErrorResponse(e));
            }
        }).start();
        return request;
    }

    static String fetch(Request<?> request) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(request.url).openConnection();
        try {
            // Fixed ten-second timeouts stand in for Volley's per-request retry policy.
            c.setConnectTimeout(10000);
            c.setReadTimeout(10000);
            c.setRequestMethod(request.method == 1 ? "POST" : "GET");
            byte[] body = request.getBody();
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = c.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = c.getResponseCode();
            if (code >= 400) {
                throw new IOException("HTTP " + code);
            }
            try (InputStream in = c.getInputStream()) {
                ByteArrayOutputStream buf = new ByteArrayOutputStream();
                in.transferTo(buf);
                return buf.toString(StandardCharsets.UTF_8);
            }
        } finally {
            c.disconnect();
        }
    }
}
