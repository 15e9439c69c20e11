/*
 * Starts at the external storage root and lists one folder at a time as tappable rows, with
 * folders before files. Tapping a folder opens it, back moves up one level, and tapping a file
 * returns its path with RESULT_OK and closes the picker. openDirectory updates currentDir, and
 * onBackPressed compares currentDir with root to decide whether to go up or close. A storage
 * dialog offers the root, an alternative storage entry, and whichever of the Music, Downloads and
 * Movies folders exist.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.FileFilter;
import java.util.Arrays;
import java.util.Comparator;
import java.util.stream.Stream;

import app.editor.listeners.CloseSoundPickerListener;
import app.editor.listeners.SoundFileChooseListener;
import app.editor.listeners.SoundPickerBackListener;
import app.editor.listeners.SoundPickerDismissListener;
import app.editor.listeners.SoundPickerStorageAltListener;
import app.editor.listeners.SoundPickerStorageListener;

/**
 * File picker: browses external storage showing the folders and files that pass "arg_filter" and
 * returns the picked file in "result_file_path".
 */
public class SoundPickerActivity extends AppCompatActivity {
    public FileFilter filter;
    public File root;
    public File currentDir;
    public LinearLayout fileList;
    public TextView pathText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_sound_picker);
        // The caller's filter decides which entries appear. If the extra is missing, listFiles
        // gets a null filter and lists every entry.
        filter = (FileFilter) getIntent().getSerializableExtra("arg_filter");
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(getIntent().getCharSequenceExtra("arg_title"));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new SoundPickerBackListener(this));
        View close = findViewById(R.id.CloseTextView);
        // The close button is shown only when the caller passed arg_closeable as true.
        close.setVisibility(getIntent().getBooleanExtra("arg_closeable", false) ? View.VISIBLE : View.GONE);
        close.setOnClickListener(new CloseSoundPickerListener(this));
        findViewById(R.id.StorageTextView).setOnClickListener(v -> showStorageDialog());
        pathText = findViewById(R.id.PathTextView);
        fileList = findViewById(R.id.FileListLayout);
        root = Environment.getExternalStorageDirectory();
        openDirectory(root);
    }

    public final void openDirectory(File dir) {
        currentDir = dir;
        pathText.setText(dir.getAbsolutePath());
        fileList.removeAllViews();
        File[] files = dir.listFiles(filter);
        // listFiles returns null for a folder it cannot read, so an empty array is used to show an
        // empty list instead.
        if (files == null) files = new File[0];
        // folders first, then by name
        Arrays.sort(files, Comparator.comparing((File f) -> !f.isDirectory()).thenComparing(f -> f.getName().toLowerCase()));
        for (File file : files) addRow(fileList, file).setOnClickListener(v -> selectFile(file));
    }

    // A folder opens; a file is returned to the caller.
    public final void selectFile(File file) {
        if (file.isDirectory()) {
            openDirectory(file);
            return;
        }
        // The absolute path is returned under result_file_path, the key that SongSelector reads.
        setResult(RESULT_OK, new Intent().putExtra("result_file_path", file.getAbsolutePath()));
        finish();
    }

    /**
     * The row is inflated without being attached so it can be set up first, then added. It is
     * returned so callers can attach their own click handler.
     */
    public final TextView addRow(LinearLayout list, File file) {
        TextView row = (TextView) getLayoutInflater().inflate(R.layout.file_row, list, false);
        row.setText(file.getName());
        row.setCompoundDrawablesWithIntrinsicBounds(file.isDirectory() ? R.drawable.ic_folder : R.drawable.ic_file, 0, 0, 0);
        list.addView(row);
        return row;
    }

    // Storage roots and the common media folders of the root that exist.
    public final void showStorageDialog() {
        Dialog dialog = new Dialog(this, R.style.Mp3EditorDialog);
        dialog.setContentView(R.layout.picker_storage_dialog);
        dialog.findViewById(R.id.StorageRootTextView).setOnClickListener(new SoundPickerStorageListener(this, dialog));
        dialog.findViewById(R.id.StorageAltTextView).setOnClickListener(new SoundPickerStorageAltListener(this, dialog));
        // These folders are built from the storage root, not the current folder. Missing folders
        // are filtered out, so the list can be empty.
        File[] folders = Stream.of(Environment.DIRECTORY_MUSIC, Environment.DIRECTORY_DOWNLOADS, Environment.DIRECTORY_MOVIES)
                .map(name -> new File(root, name)).filter(File::isDirectory).toArray(File[]::new);
        LinearLayout list = dialog.findViewById(R.id.StorageFolderList);
        for (int i = 0; i < folders.length; i++)
            addRow(list, folders[i]).setOnClickListener(new SoundFileChooseListener(this, dialog, folders, i));
        dialog.findViewById(R.id.StorageCancelTextView).setOnClickListener(new SoundPickerDismissListener(this, dialog));
        dialog.show();
    }

    @Override
    public void onBackPressed() {
        // Up one folder; at the storage root the picker closes.
        File parent = currentDir.getParentFile();
        // A folder whose parent cannot be resolved also closes the picker, instead of opening
        // null.
        if (currentDir.equals(root) || parent == null) finish();
        else openDirectory(parent);
    }
}
