package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

/**
 * Dismisses the sort dialog before re-sorting. "artist" is passed unchanged to sortSongs together
 * with the views it updates.
 */
public final class SortByArtistListener implements View.OnClickListener {
    public final SongSelector songList;
    public final Dialog dialog;
    public final TextView songListTxtView;
    public final LinearLayout song_artist;

    public SortByArtistListener(SongSelector songList, Dialog dialog, TextView songListTxtView, LinearLayout song_artist) {
        this.songList = songList;
        this.dialog = dialog;
        this.songListTxtView = songListTxtView;
        this.song_artist = song_artist;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        songList.sortSongs(songListTxtView, song_artist, "artist");
    }
}
