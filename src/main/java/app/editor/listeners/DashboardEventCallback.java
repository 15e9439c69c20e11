/*
 * A shared callback whose onEvent does nothing; INSTANCE can be passed wherever a Callback is
 * required.
 */
package app.editor.listeners;

import app.events.Callback;

public final class DashboardEventCallback implements Callback {
    public static final DashboardEventCallback INSTANCE = new DashboardEventCallback();

    @Override
    public final void onEvent() {
    }
}
