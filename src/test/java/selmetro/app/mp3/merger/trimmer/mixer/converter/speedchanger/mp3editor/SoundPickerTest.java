/*
 * Tests the file picker opened from the selector's browse button. The test builds a folder tree
 * under external storage, then checks which entries are listed, going up with the toolbar, jumping
 * through the storage dialog, and the result returned on a pick or on leaving. Each storage call
 * also asserts the dialog's folder list and that Cancel can be reached.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundPickerTest {
    SongSelector sel;

    SoundPickerActivity picker() {
        sel.findViewById(R.id.BrowseTextView).performClick();
        return TestSupport.next(sel);
    }

    static List<String> rows(ViewGroup list) {
        List<String> out = new ArrayList<>();
        // Reads each row's text in list order, taking every child to be a TextView.
        for (int i = 0; i < list.getChildCount(); i++) out.add(((TextView) list.getChildAt(i)).getText().toString());
        return out;
    }

    // The storage dialog: the media folders of the root that exist, and Cancel on screen.
    static Dialog storage(SoundPickerActivity p) {
        p.findViewById(R.id.StorageTextView).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // The expected order is Music, Download, Movies, which is not alphabetical.
        assertEquals(List.of("Music", "Download", "Movies"), rows(d.findViewById(R.id.StorageFolderList)));
        TestSupport.reachable(d, R.id.StorageCancelTextView);
        return d;
    }

    @Test
    public void browseFilterUpStoragePick() throws Exception {
        TestSupport.device();
        File root = Environment.getExternalStorageDirectory();
        for (String dir : new String[]{"Music/sub", "Music/.hidden", "Download", "Movies"}) new File(root, dir).mkdirs();
        for (String f : new String[]{"Music/a.mp3", "Music/Song.MP3", "Music/notes.txt", "Music/x.mp3.txt", "Music/.h.mp3", "Download/b.ogg", "readme.pdf"})
            new File(root, f).createNewFile();
        sel = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), SongSelector.class).putExtra("tool", AudioVolumeActivity.class.getName()));
        SoundPickerActivity p = picker();
        assertEquals(p.getString(R.string.app_name), ((TextView) p.findViewById(R.id.ActivityTitleTextview)).getText().toString());
        assertEquals(View.VISIBLE, p.findViewById(R.id.CloseTextView).getVisibility());
        // At the root the folders are sorted by name, and readme.pdf is not listed.
        assertEquals(List.of("Download", "Movies", "Music"), rows(p.fileList));
        TestSupport.tapText(p.fileList, "Music");
        assertEquals(new File(root, "Music").getPath(), p.pathText.getText().toString());
        // Folders come first. The hidden folder and file, notes.txt and x.mp3.txt are left out,
        // and Song.MP3 shows that the extension match ignores case.
        assertEquals(List.of("sub", "a.mp3", "Song.MP3"), rows(p.fileList));
        p.findViewById(R.id.ToolbarBackImageView).performClick();
        // The toolbar back goes up one folder instead of closing the picker.
        assertEquals(List.of("Download", "Movies", "Music"), rows(p.fileList));
        assertFalse(p.isFinishing());

        Dialog d = storage(p);
        TestSupport.tapText(d.findViewById(R.id.StorageFolderList), "Download");
        assertFalse(d.isShowing());
        // b.ogg is listed, so audio types other than mp3 pass the filter.
        assertEquals(List.of("b.ogg"), rows(p.fileList));
        storage(p).findViewById(R.id.StorageRootTextView).performClick();
        assertEquals(root.getPath(), p.pathText.getText().toString());
        TestSupport.tapText(p.fileList, "Movies");
        storage(p).findViewById(R.id.StorageAltTextView).performClick();
        // In this setup the alternate storage button also leads to the root.
        assertEquals(root.getPath(), p.pathText.getText().toString());
        storage(p).findViewById(R.id.StorageCancelTextView).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        TestSupport.tapText(p.fileList, "Music");
        TestSupport.tapText(p.fileList, "Song.MP3");
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(p).getResultCode());
        // A picked file closes the picker with RESULT_OK and its full path under result_file_path.
        assertEquals(new File(root, "Music/Song.MP3").getPath(), shadowOf(p).getResultIntent().getStringExtra("result_file_path"));

        p = picker();
        TestSupport.tapText(p.fileList, "Music");
        TestSupport.tapText(p.fileList, "sub");
        p.onBackPressed();
        // Back from sub returns to Music. Back from Music goes to the root and keeps the picker
        // open. Back at the root closes it with RESULT_CANCELED.
        assertEquals(List.of("sub", "a.mp3", "Song.MP3"), rows(p.fileList));
        p.onBackPressed();
        assertFalse(p.isFinishing());
        p.onBackPressed();
        assertTrue(p.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(p).getResultCode());
    }
}
