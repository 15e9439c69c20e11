package app.editor.listeners;

import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Mixer;

/**
 * Sort option that closes its dialog before re-sorting.
 */
public final class Mp3MixerYearSortListener
        implements View.OnClickListener {
    public final Mp3Mixer mixer;
    public final Dialog dialog;
    public final TextView textView;
    public final LinearLayout layout;

    public Mp3MixerYearSortListener(Mp3Mixer mixer, Dialog dialog, TextView textView, LinearLayout layout) {

        this.mixer = mixer;
        this.dialog = dialog;
        this.textView = textView;
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
        // Sorts by year, highest first; the TextView and layout are handed on for the mixer to
        // update.
        this.mixer.applySortOrder(this.textView, this.layout, "year DESC");
    }
}
