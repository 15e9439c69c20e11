package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

/**
 * Lightweight state holder for a PerformCommand activity reference.
 */
public final class PerformCommandRef {

    /** Activity that hosts command execution. */
    public final PerformCommand performCommand;

    /**
     * Keeps the reference as given; the field is final, so it never changes afterwards.
     */
    public PerformCommandRef(PerformCommand performCommand) {
        this.performCommand = performCommand;
    }
}
