/*
 * Tests the song selector's seven sort orders, that the chosen order is remembered, and how a file
 * picked by browsing is accepted or refused. The songs get titles, artists, albums, years and
 * library dates chosen so that each order gives its own sequence. The selector is reached through
 * the dashboard's volume tile. Each pick is checked both by the list order and by the option the
 * dialog shows ticked.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentValues;
import android.content.Intent;
import android.provider.MediaStore;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongSelectorTest {
    /**
     * The options in the order that the expected sequences below follow.
     */
    static final int[] OPTIONS = {R.id.AZTextView, R.id.ZATextView, R.id.ArtistTextView, R.id.AlbumTextView, R.id.YearTextView, R.id.DateAddedTextView, R.id.DateModifiedTextView};
    DashboardActivity dash;

    // A tagged song with its library dates (s).
    static File song(String name, String title, String artist, String album, String year, long added, long modified) throws Exception {
        File f = TestSupport.song(name, 1, title, artist, "-metadata", "album=" + album, "-metadata", "date=" + year);
        // setLastModified takes milliseconds, so the seconds passed in are multiplied by 1000.
        f.setLastModified(modified * 1000);
        device.DeviceMedia.scan(f.getPath());
        ContentValues v = new ContentValues();
        v.put("date_added", added);
        // date_added is written into the row matched by path after the scan, so this value
        // replaces whatever the scan stored.
        RuntimeEnvironment.getApplication().getContentResolver().update(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, v, "_data=?", new String[]{f.getPath()});
        return f;
    }

    SongSelector selector() {
        dash.findViewById(R.id.VolumeTile).performClick();
        return TestSupport.next(dash);
    }

    static Dialog sortDialog(SongSelector s) {
        s.findViewById(R.id.SortByImageView).performClick();
        return ShadowDialog.getLatestDialog();
    }

    // The options the sort dialog shows ticked; the dialog then scrolled to its end and cancelled.
    static List<Integer> ticked(SongSelector s) {
        Dialog d = sortDialog(s);
        List<Integer> out = new ArrayList<>();
        for (int id : OPTIONS)
            if (shadowOf(((TextView) d.findViewById(id)).getCompoundDrawables()[0]).getCreatedFromResId() == R.drawable.ic_radio_checked) out.add(id);
        TestSupport.reachable(d, R.id.DateModifiedTextView);
        TestSupport.reachable(d, R.id.SortCancelTextView);
        d.findViewById(R.id.SortCancelTextView).performClick();
        assertFalse(d.isShowing());
        return out;
    }

    @Test
    public void sevenOrdersBrowseAndPick() throws Exception {
        TestSupport.device();
        File a = song("a.mp3", "Alpha", "Zed", "Bb", "2010", 3000, 2000);
        song("b.mp3", "Bravo", "Able", "Cc", "2020", 1000, 3000);
        song("c.mp3", "Charlie", "Mid", "Aa", "2000", 2000, 2500);
        dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        SongSelector s = selector();
        // The first opening sorts by title A-Z and ticks that option.
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), TestSupport.titles(s.songRecycler));
        assertEquals(List.of(R.id.AZTextView), ticked(s));
        // by title, title desc, artist, album, year desc, added desc, modified desc
        String[][] orders = {{"Alpha", "Bravo", "Charlie"}, {"Charlie", "Bravo", "Alpha"}, {"Bravo", "Charlie", "Alpha"},
                {"Charlie", "Alpha", "Bravo"}, {"Bravo", "Alpha", "Charlie"}, {"Alpha", "Charlie", "Bravo"}, {"Bravo", "Charlie", "Alpha"}};
        // The keys behind the expected orders are: artist Able, Mid, Zed; album Aa, Bb, Cc; year
        // 2020, 2010, 2000; added 3000, 2000, 1000; modified 3000, 2500, 2000.
        for (int i = 0; i < OPTIONS.length; i++) {
            Dialog d = sortDialog(s);
            d.findViewById(OPTIONS[i]).performClick();
            assertFalse(d.isShowing());
            assertEquals(List.of(orders[i]), TestSupport.titles(s.songRecycler));
            assertEquals(List.of(OPTIONS[i]), ticked(s));
        }
        s = selector();
        // A new selector opens in the last chosen order, date modified.
        assertEquals(List.of(orders[6]), TestSupport.titles(s.songRecycler));
        assertEquals(List.of(R.id.DateModifiedTextView), ticked(s));

        // The copy is never scanned into the library, so picking it is refused with the
        // wrong_warning toast and the selector stays open.
        Files.copy(a.toPath(), new File(a.getParent(), "unknown.mp3").toPath());
        s.findViewById(R.id.BrowseTextView).performClick();
        TestSupport.browse(s, "Music", "unknown.mp3");
        assertEquals(s.getString(R.string.wrong_warning), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertFalse(s.isFinishing());
        s.findViewById(R.id.BrowseTextView).performClick();
        TestSupport.browse(s, "Music", "a.mp3");
        // A scanned file opens the volume tool with its path and closes the selector.
        AudioVolumeActivity tool = TestSupport.next(s);
        assertEquals(a.getPath(), ((SongModel) tool.getIntent().getSerializableExtra("songmodel")).getPath());
        assertTrue(s.isFinishing());
    }
}
