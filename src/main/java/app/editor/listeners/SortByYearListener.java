package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

/**
 * Closes the sort dialog, then re-sorts the song list. This is the only sort listener whose order
 * string asks for descending order ("year DESC").
 */
public final class SortByYearListener implements View.OnClickListener {
    public final SongSelector selector;
    public final Dialog dialog;
    public final TextView titleView;
    public final LinearLayout listLayout;

    public SortByYearListener(SongSelector selector, Dialog dialog, TextView titleView, LinearLayout listLayout) {
        this.selector = selector;
        this.dialog = dialog;
        this.titleView = titleView;
        this.listLayout = listLayout;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        selector.sortSongs(titleView, listLayout, "year DESC");
    }
}
