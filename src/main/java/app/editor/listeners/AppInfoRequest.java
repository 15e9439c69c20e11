/*
 * A Volley request whose body is the form field package=<URL-encoded package name> in UTF-8. The
 * reply text goes unchanged through parse to the AppInfoListener, and failures go to the error
 * listener given to the superclass.
 */
package app.editor.listeners;

import android.content.Context;

import com.android.volley.Request;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Sends the app's package name to the app-info service; the answer is handed on as text.
 */
public class AppInfoRequest extends Request<String> {
    public final Context context;
    public final AppInfoListener listener;

    public AppInfoRequest(Context context, int method, String url, AppInfoListener listener, AppInfoErrorListener errorListener) {
        super(method, url, errorListener);
        this.context = context;
        this.listener = listener;
    }

    @Override
    public byte[] getBody() {
        return ("package=" + URLEncoder.encode(context.getPackageName(), StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String parse(String body) {
        return body;
    }

    @Override
    public void deliverResponse(String response) {
        // Hands the reply text to the listener's onResponse, which logs it.
        listener.onResponse(response);
    }
}
