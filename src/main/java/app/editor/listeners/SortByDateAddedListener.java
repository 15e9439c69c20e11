/*
 * Sort option that closes its dialog and re-sorts the SongSelector list with the most recently
 * added songs first.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortByDateAddedListener implements View.OnClickListener {
    public final SongSelector songSelector;
    public final TextView optionView;
    public final LinearLayout optionsLayout;
    public final Dialog dialog;

    public SortByDateAddedListener(SongSelector songSelector, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {
        this.songSelector = songSelector;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public final void onClick(View v) {
        dialog.dismiss();
        // DATE_ADDED names the date_added column, so the clause is date_added DESC. optionView and
        // optionsLayout are passed on for sortSongs to use.
        songSelector.sortSongs(optionView, optionsLayout, MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
    }
}
