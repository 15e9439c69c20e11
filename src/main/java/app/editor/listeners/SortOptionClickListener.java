package app.editor.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortOptionClickListener implements View.OnClickListener {
    public final SongSelector songSelector;
    public final TextView titleView;
    public final LinearLayout layout;
    public final Dialog dialog;

    public SortOptionClickListener(SongSelector activity, Dialog dialog, TextView titleView, LinearLayout layout) {
        this.songSelector = activity;
        this.dialog = dialog;
        this.titleView = titleView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View v) {
        SongSelector activity = songSelector;
        dialog.dismiss();
        activity.sortSongs(titleView, layout, MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC");
    }
}
