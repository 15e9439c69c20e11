package app.editor.listeners;

import android.util.Log;

import com.android.volley.Response;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.StartupActivity;

/**
 * Receives the app-info answer. Nothing in the app uses its content, so it is only logged.
 */
public class AppInfoListener implements Response.Listener<String> {
    public final StartupActivity activity;

    public AppInfoListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        Log.i("AppInfo", "app info: " + response);
    }
}
