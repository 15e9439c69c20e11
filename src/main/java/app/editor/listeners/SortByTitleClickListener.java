package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Mixer;

/**
 * Title option in the sort dialog. It closes the dialog first, then reorders the list.
 */
public final class SortByTitleClickListener implements View.OnClickListener {
    public final LinearLayout listContainer;
    public final Mp3Mixer mp3Mixer;
    public final Dialog sSortDialog;
    public final TextView sSortingHeader;

    public SortByTitleClickListener(Mp3Mixer sGetusermedia, Dialog dialog, TextView textView, LinearLayout linearLayout) {
        this.mp3Mixer = sGetusermedia;
        this.sSortDialog = dialog;
        this.sSortingHeader = textView;
        this.listContainer = linearLayout;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = sSortDialog;
        TextView textView = sSortingHeader;
        LinearLayout linearLayout = listContainer;
        dialog.dismiss();
        // The order string is an SQL ORDER BY clause sorting on title_key in descending order.
        mp3Mixer.applySortOrder(textView, linearLayout, "title_key DESC");
    }
}
