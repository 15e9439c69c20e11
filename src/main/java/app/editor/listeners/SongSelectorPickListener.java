/*
 * Opens the file picker screen for audio files from the song selector. The filters, a closeable
 * flag and the app name as a title go in as intent extras, and the result returns to the selector
 * under request code 978.
 */
package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongSelector;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

import app.picker.filter.VisibleFileFilter;
import app.picker.filter.FileFilterList;
import app.picker.filter.PatternFileFilter;

public final class SongSelectorPickListener implements View.OnClickListener {
    public final SongSelector selector;

    public SongSelectorPickListener(SongSelector selector) {
        this.selector = selector;
    }

    @Override
    public final void onClick(View view) {
        int REQUEST_PICK_FILE = 978;
        // Matches names ending in one of six audio extensions; (?i) makes the extension part
        // case-insensitive, so "Track.MP3" passes and "notes.txt" does not.
        Pattern audioPattern = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");
        String title = selector.getString(R.string.app_name);
        ArrayList<FileFilter> filters = new ArrayList<>();
        // The hidden-file filter goes first, then the extension pattern; both travel together as
        // one FileFilterList in "arg_filter".
        filters.add(new VisibleFileFilter());
        if (audioPattern != null) {
            filters.add(new PatternFileFilter(audioPattern, false));
        }
        FileFilterList filter = new FileFilterList(filters);
        Intent intent = new Intent(selector, SoundPickerActivity.class);
        intent.putExtra("arg_filter", filter);
        intent.putExtra("arg_closeable", Boolean.TRUE);
        Intent titledIntent = title != null ? intent.putExtra("arg_title", (CharSequence) title) : intent;
        // startActivityForResult delivers the picked file to the selector's result handling, which
        // has to check for the same request code.
        selector.startActivityForResult(titledIntent, REQUEST_PICK_FILE);
    }
}
