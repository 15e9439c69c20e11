/*
 * Sort option handler for Mp3Mixer that closes the sort dialog and asks the mixer to apply
 * "date_modified DESC". It passes along the option view and options layout it was built with. The
 * string has the form of a SQL ORDER BY clause, so the most recently modified entries come first.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Mixer;

public final class SortByDateClickListener implements View.OnClickListener {
    public final LinearLayout optionsLayout;
    public final Mp3Mixer mp3Mixer;
    public final Dialog dialog;
    public final TextView optionView;

    public SortByDateClickListener(Mp3Mixer mp3Mixer, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {
        this.mp3Mixer = mp3Mixer;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
        mp3Mixer.applySortOrder(optionView, optionsLayout, "date_modified DESC");
    }
}
