/*
 * Click listener for the artist option of a song sort dialog. It closes the dialog, then asks
 * SongSelector to re-sort with the key "artist", handing over the option view and options layout
 * from its constructor.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortByArtistListener implements View.OnClickListener {
    public final SongSelector selector;
    public final Dialog dialog;
    public final TextView optionView;
    public final LinearLayout optionsLayout;

    public SortByArtistListener(SongSelector selector, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {
        this.selector = selector;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first, so it is closed before sortSongs updates the list.
        dialog.dismiss();
        selector.sortSongs(optionView, optionsLayout, "artist");
    }
}
