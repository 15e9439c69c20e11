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
        SongSelector activity = this.songSelector;
        Dialog dialog = new Dialog(activity, R.style.Mp3EditorDialog);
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
        if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key")) {
            fileNameTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.TITLE + "_key DESC")) {
            fileSizeTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ARTIST)) {
            durationTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.Media.ALBUM)) {
            dateModifiedTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.YEAR + " DESC")) {
            YearTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_ADDED + " DESC")) {
            dateAddedSortTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        } else if (activity.sortPref.getSortKey().contentEquals(MediaStore.Audio.AudioColumns.DATE_MODIFIED + " DESC")) {
            dateModifiedSortTextView.setCompoundDrawablesWithIntrinsicBounds((int) R.drawable.ic_radio_checked, 0, 0, 0);
        }
        fileNameTextView.setOnClickListener(new SortByTitleListener(activity, dialog, fileNameTextView, linearLayout));
        fileSizeTextView.setOnClickListener(new SongSortByTitleListener(activity, dialog, fileSizeTextView, linearLayout));
        durationTextView.setOnClickListener(new SortByArtistListener(activity, dialog, durationTextView, linearLayout));
        dateModifiedTextView.setOnClickListener(new SortByAlbumListener(activity, dialog, dateModifiedTextView, linearLayout));
        YearTextView.setOnClickListener(new SortByYearListener(activity, dialog, YearTextView, linearLayout));
        dateAddedSortTextView.setOnClickListener(new SortOptionClickListener(activity, dialog, dateAddedSortTextView, linearLayout));
        dateModifiedSortTextView.setOnClickListener(new SongSortByDateListener(activity, dialog, dateModifiedSortTextView, linearLayout));
        dialog.findViewById(R.id.SortCancelTextView).setOnClickListener(new DialogDismissClickListener(activity, dialog));
        dialog.show();
    }
}
