/*
 * Click handler for the sort option that orders songs by title, descending.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortByTitleDescListener implements View.OnClickListener {
    public final SongSelector selector;
    public final Dialog dialog;
    public final TextView optionView;
    public final LinearLayout optionsLayout;

    public SortByTitleDescListener(SongSelector selector, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {
        this.selector = selector;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public final void onClick(View view) {
        // The dialog closes first, then the selector re-sorts with the order string "title_key
        // DESC", given the tapped option view and its layout so it can update them.
        dialog.dismiss();
        selector.sortSongs(optionView, optionsLayout, "title_key DESC");
    }
}
