/*
 * Sort option that closes its dialog and has the SongSelector re-sort by the date_modified column,
 * most recently changed first.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortByDateModifiedListener implements View.OnClickListener {
    public final SongSelector selector;
    public final Dialog dialog;
    public final TextView optionView;
    public final LinearLayout optionsLayout;

    public SortByDateModifiedListener(SongSelector selector, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {
        this.selector = selector;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before sorting, so it is already gone when the list refreshes.
        dialog.dismiss();
        selector.sortSongs(optionView, optionsLayout, "date_modified DESC");
    }
}
