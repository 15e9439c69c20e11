package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SongSortByDateListener implements View.OnClickListener {
    public final SongSelector selector;
    public final Dialog dialog;
    public final TextView titleView;
    public final LinearLayout listLayout;

    public SongSortByDateListener(SongSelector selector, Dialog dialog, TextView titleView, LinearLayout listLayout) {
        this.selector = selector;
        this.dialog = dialog;
        this.titleView = titleView;
        this.listLayout = listLayout;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        selector.sortSongs(titleView, listLayout, "date_modified DESC");
    }
}
