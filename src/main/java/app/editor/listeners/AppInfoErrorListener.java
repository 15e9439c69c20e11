package app.editor.listeners;

import com.android.volley.Response;

/**
 * A failed app-info request is ignored, so startup goes on.
 */
public final class AppInfoErrorListener implements Response.ErrorListener {
    public static final AppInfoErrorListener INSTANCE = new AppInfoErrorListener();

    @Override
    public void onErrorResponse(Exception error) {
    }
}
