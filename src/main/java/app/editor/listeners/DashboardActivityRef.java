package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.DashboardActivity;

/**
 * Holds a reference to a {@link DashboardActivity}.
 */
public final class DashboardActivityRef {

    /**
     * Set once in the constructor; this class adds no behaviour.
     */
    public final DashboardActivity activity;

    public DashboardActivityRef(DashboardActivity activity) {
        this.activity = activity;
    }
}
