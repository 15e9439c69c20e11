/*
 * Opens SoundPickerActivity from the MergeMp3 screen, limited to visible audio files, so the user
 * can pick a track; the pick comes back to MergeMp3 under request code 978.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import app.picker.filter.VisibleFileFilter;
import app.picker.filter.FileFilterList;
import app.picker.filter.PatternFileFilter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MergeMp3;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

public final class MergeMp3PickerClickListener
        implements View.OnClickListener {
    public final MergeMp3 activity;

    public MergeMp3PickerClickListener(MergeMp3 mergeMp3) {
        this.activity = mergeMp3;
    }

    @Override
    public final void onClick(View view) {
        // Only the extension group is case-insensitive through (?i): "Track.MP3" and "a.Flac"
        // match, while "a.mp3.bak" does not because of the $ anchor.
        Pattern pattern = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");

        String title = this.activity.getString(R.string.app_name);
        ArrayList<FileFilter> filters = new ArrayList<>();
        // The hidden-file filter goes in ahead of the extension filter.
        filters.add(new VisibleFileFilter());

        if (pattern != null) {
            filters.add(new PatternFileFilter(pattern, false));
        }
        FileFilterList fileFilterList = new FileFilterList(filters);
        Intent intent = new Intent(this.activity, SoundPickerActivity.class);
        // FileFilterList goes into the Intent as an extra, so it has to be Serializable or
        // Parcelable; SoundPickerActivity reads it back under the same key.
        intent.putExtra("arg_filter", fileFilterList);
        intent.putExtra("arg_closeable", Boolean.TRUE);
        if (title != null) {
            intent.putExtra("arg_title", (CharSequence) title);
        }
        // The result arrives in MergeMp3.onActivityResult with request code 978, so the check
        // there must use the same number.
        this.activity.startActivityForResult(intent, 978);
    }
}
