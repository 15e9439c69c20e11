package app.editor.listeners;

import android.app.Dialog;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.View;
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
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.setContentView(R.layout.sortby_action_dialog);
        dialog.getWindow().setLayout(-1, -2);
        LinearLayout linearLayout = dialog.findViewById(R.id.SortByLayout);
        TextView fileNameTextView = dialog.findViewById(R.id.AZTextView);
        TextView fileSizeTextView = dialog.findViewById(R.id.ZATextView);
        TextView durationTextView = dialog.findViewById(R.id.ArtistTextView);
        TextView dateModifiedTextView = dialog.findViewById(R.id.AlbumTextView);
        TextView YearTextView = dialog.findViewById(R.id.YearTextView);
        TextView dateAddedSortTextView = dialog.findViewById(R.id.DateAddedTextView);
        TextView dateModifiedSortTextView = dialog.findViewById(R.id.DateModifiedTextView);
        if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key")) {
            fileNameTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key DESC")) {
            fileSizeTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ARTIST)) {
            durationTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ALBUM)) {
            dateModifiedTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.YEAR + " DESC")) {
            YearTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC")) {
            dateAddedSortTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (songSelector.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC")) {
            dateModifiedSortTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        }
        fileNameTextView.setOnClickListener(new SortByTitleListener(songSelector, dialog, fileNameTextView, linearLayout));
        fileSizeTextView.setOnClickListener(new SongSortByTitleListener(songSelector, dialog, fileSizeTextView, linearLayout));
        durationTextView.setOnClickListener(new SortByArtistListener(songSelector, dialog, durationTextView, linearLayout));
        dateModifiedTextView.setOnClickListener(new SortByAlbumListener(songSelector, dialog, dateModifiedTextView, linearLayout));
        YearTextView.setOnClickListener(new SortByYearListener(songSelector, dialog, YearTextView, linearLayout));
        dateAddedSortTextView.setOnClickListener(new SortOptionClickListener(songSelector, dialog, dateAddedSortTextView, linearLayout));
        dateModifiedSortTextView.setOnClickListener(new SongSortByDateListener(songSelector, dialog, dateModifiedSortTextView, linearLayout));
        dialog.findViewById(R.id.SortCancelTextView).setOnClickListener(new DialogDismissClickListener(songSelector, dialog));
        dialog.show();
    }
}
