/*
 * Opens a dialog of seven sort choices for the song selector and marks the choice matching the
 * current sort key with a checked radio drawable. Each choice gets its own listener, which
 * receives the selector, the dialog, its own text view and the shared options layout. The cancel
 * text closes the dialog through DialogDismissClickListener. A new dialog and new listeners are
 * built on every click, so nothing carries over between openings.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;

public final class SortDialogClickListener implements View.OnClickListener {
    public final SongSelector songSelector;

    public SortDialogClickListener(SongSelector activity) {
        this.songSelector = activity;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(songSelector, R.style.Mp3EditorDialog);
        // Bottom gravity, together with the match-parent width set below, makes the dialog span
        // the full screen width at the lower edge.
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.sortby_action_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout linearLayout = dialog.findViewById(R.id.SortByLayout);
        TextView azTextView = dialog.findViewById(R.id.AZTextView);
        TextView zaTextView = dialog.findViewById(R.id.ZATextView);
        TextView artistTextView = dialog.findViewById(R.id.ArtistTextView);
        TextView albumTextView = dialog.findViewById(R.id.AlbumTextView);
        TextView yearTextView = dialog.findViewById(R.id.YearTextView);
        TextView dateAddedTextView = dialog.findViewById(R.id.DateAddedTextView);
        TextView dateModifiedTextView = dialog.findViewById(R.id.DateModifiedTextView);
        // These are exact, case-sensitive comparisons against MediaStore column strings. For
        // example, a key of "title_key DESC" marks Z-A. A key that matches none of the seven
        // strings, or differs only in case or spacing, leaves every option unmarked.
        if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key")) {
            azTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key DESC")) {
            zaTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ARTIST)) {
            artistTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ALBUM)) {
            albumTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.YEAR + " DESC")) {
            yearTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC")) {
            dateAddedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC")) {
            dateModifiedTextView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        }
        // Each option gets a separate listener instance bound to its own text view. linearLayout
        // is the container that all seven options share.
        azTextView.setOnClickListener(new SortByTitleListener(songSelector, dialog, azTextView, linearLayout));
        zaTextView.setOnClickListener(new SortByTitleDescListener(songSelector, dialog, zaTextView, linearLayout));
        artistTextView.setOnClickListener(new SortByArtistListener(songSelector, dialog, artistTextView, linearLayout));
        albumTextView.setOnClickListener(new SortByAlbumListener(songSelector, dialog, albumTextView, linearLayout));
        yearTextView.setOnClickListener(new SortByYearListener(songSelector, dialog, yearTextView, linearLayout));
        dateAddedTextView.setOnClickListener(new SortByDateAddedListener(songSelector, dialog, dateAddedTextView, linearLayout));
        dateModifiedTextView.setOnClickListener(new SortByDateModifiedListener(songSelector, dialog, dateModifiedTextView, linearLayout));
        dialog.findViewById(R.id.SortCancelTextView).setOnClickListener(new DialogDismissClickListener(songSelector, dialog));
        // The dialog is shown only after every option and the cancel text have their listeners.
        dialog.show();
    }
}
