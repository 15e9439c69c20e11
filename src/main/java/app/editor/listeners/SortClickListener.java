/*
 * A new dialog is built on each tap. It sits at the bottom of the screen at full width, each of
 * its seven option rows gets a handler, and Cancel only dismisses it.
 */
package app.editor.listeners;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.Mp3Mixer;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;

/**
 * Shows the mixer's sort dialog, ticks the current order and wires each option to applySortOrder.
 */
public final class SortClickListener implements View.OnClickListener {
    public final Mp3Mixer mixer;

    public SortClickListener(Mp3Mixer mixer) {
        this.mixer = mixer;
    }

    @Override
    public final void onClick(View v) {
        Dialog dialog = new Dialog(mixer, R.style.Mp3EditorDialog);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.sortby_action_dialog);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        LinearLayout layout = dialog.findViewById(R.id.SortByLayout);
        TextView az = dialog.findViewById(R.id.AZTextView);
        TextView za = dialog.findViewById(R.id.ZATextView);
        TextView artist = dialog.findViewById(R.id.ArtistTextView);
        TextView album = dialog.findViewById(R.id.AlbumTextView);
        TextView year = dialog.findViewById(R.id.YearTextView);
        TextView added = dialog.findViewById(R.id.DateAddedTextView);
        TextView modified = dialog.findViewById(R.id.DateModifiedTextView);
        // options and orders are parallel arrays: index i of one pairs with index i of the other,
        // so a new option has to go into both at the same index.
        TextView[] options = {az, za, artist, album, year, added, modified};
        String[] orders = {"title_key", "title_key DESC", "artist", "album", "year DESC", "date_added DESC", "date_modified DESC"};
        // The saved key is compared as exact text; a key that matches none of the seven clauses
        // leaves every row unticked.
        for (int i = 0; i < orders.length; i++)
            if (mixer.sortPrefs.getSortKey().contentEquals(orders[i]))
                options[i].setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_radio_checked, 0, 0, 0);
        az.setOnClickListener(sortBy(dialog, az, layout, "title_key"));
        // The Z-A, year and date-modified rows use their own listener classes instead of sortBy.
        // Each is built with the mixer, the dialog, its row and the layout.
        za.setOnClickListener(new SortByTitleClickListener(mixer, dialog, za, layout));
        artist.setOnClickListener(sortBy(dialog, artist, layout, "artist"));
        album.setOnClickListener(sortBy(dialog, album, layout, "album"));
        year.setOnClickListener(new Mp3MixerYearSortListener(mixer, dialog, year, layout));
        added.setOnClickListener(sortBy(dialog, added, layout, "date_added DESC"));
        modified.setOnClickListener(new SortByDateClickListener(mixer, dialog, modified, layout));
        dialog.findViewById(R.id.SortCancelTextView).setOnClickListener(view -> dialog.dismiss());
        dialog.show();
    }

    /**
     * Builds a handler that dismisses the dialog first and then applies order. It captures the
     * dialog and the row, so each handler acts only on its own dialog.
     */
    private View.OnClickListener sortBy(Dialog dialog, TextView option, LinearLayout layout, String order) {
        return view -> {
            dialog.dismiss();
            mixer.applySortOrder(option, layout, order);
        };
    }
}
