package app.editor.listeners;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

/**
 * Receives a song tapped in a SongAdapter list.
 */
public interface SongSelectListener {
    void addSong(SongModel song, int timeToAdd);
}
