package app.editor.listeners;

/**
 * A failed app-info request is ignored, so startup goes on.
 */
public final class AppInfoErrorListener implements d.a.a.p.a {
    public static final AppInfoErrorListener INSTANCE = new AppInfoErrorListener();

    @Override
    public void onErrorResponse(Exception error) {
    }
}
