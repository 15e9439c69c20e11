/*
 * Button handler inside a sort-choice dialog: it closes the dialog and then asks Mp3Mixer to
 * re-sort by year.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Mixer;

public final class Mp3MixerYearSortListener
        implements View.OnClickListener {
    public final Mp3Mixer mixer;
    public final Dialog dialog;
    /**
     * The option view and layout come from the dialog's creator and are kept only to be passed on
     * to applySortOrder.
     */
    public final TextView optionView;
    public final LinearLayout optionsLayout;

    public Mp3MixerYearSortListener(Mp3Mixer mixer, Dialog dialog, TextView optionView, LinearLayout optionsLayout) {

        this.mixer = mixer;
        this.dialog = dialog;
        this.optionView = optionView;
        this.optionsLayout = optionsLayout;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed first, so it is already gone before the mixer does its sorting
        // work.
        this.dialog.dismiss();
        // Sorts by year, highest first; the TextView and optionsLayout are handed on for the mixer to
        // update.
        this.mixer.applySortOrder(this.optionView, this.optionsLayout, "year DESC");
    }
}
