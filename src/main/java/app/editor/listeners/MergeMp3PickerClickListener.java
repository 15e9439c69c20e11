package app.editor.listeners;

import android.content.Intent;
import android.view.View;

import app.picker.filter.DirectoryFilter;
import app.picker.filter.FileFilterList;
import app.picker.filter.PatternFileFilter;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.MergeMp3;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SoundPickerActivity;

import java.io.FileFilter;
import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Opens SoundPickerActivity showing directories and audio files, titled with the app name.
 */
public final class MergeMp3PickerClickListener
        implements View.OnClickListener {
    public final MergeMp3 activity;

    public MergeMp3PickerClickListener(MergeMp3 mergeMp3) {
        this.activity = mergeMp3;
    }

    @Override
    public final void onClick(View view) {
        // The (?i) makes only the extension case-insensitive; names must end in one of the six.
        Pattern pattern = Pattern.compile(".*\\.(?i)(mp3|wav|aac|m4a|flac|ogg)$");

        Integer num = 978;
        String string = this.activity.getString(R.string.app_name);
        if (num == null) {
            throw new RuntimeException(
                    "You must pass request code by calling withRequestCode method");
        }
        ArrayList<FileFilter> arrayList = new ArrayList<>();
        // The directory filter goes in ahead of the extension filter.
        arrayList.add(new DirectoryFilter());

        if (pattern != null) {
            arrayList.add(new PatternFileFilter(pattern, false));
        }
        FileFilterList fileFilterList = new FileFilterList(arrayList);
        Intent intent = new Intent(this.activity, SoundPickerActivity.class);
        intent.putExtra("arg_filter", fileFilterList);
        intent.putExtra("arg_closeable", Boolean.TRUE);
        if (string != null) {
            intent.putExtra("arg_title", (CharSequence) string);
        }
        // The result comes back under request code 978, which MergeMp3's result handling must
        // match.
        this.activity.startActivityForResult(intent, num.intValue());
    }
}
