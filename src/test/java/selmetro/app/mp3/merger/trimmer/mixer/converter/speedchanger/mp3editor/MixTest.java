/*
 * Runs the mix screen end to end under Robolectric. setUp seeds three tagged songs of 2, 4 and 1
 * s, opens the mixer from the dashboard's MixTile and waits until all three rows show. The tests
 * fill the mixer's two name slots by tapping rows or browsing, check the slot limits and the
 * search box, and follow a mix through the save dialog, the command screen and the preview. All
 * helpers act on the shared field m.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import app.paths.StoragePaths;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

@RunWith(RobolectricTestRunner.class)
public class MixTest {
    Mp3Mixer m;

    @Before
    public void setUp() {
        TestSupport.device();
        TestSupport.song("a.mp3", 2, "Alpha", "Ann", "-metadata", "album=Road");
        TestSupport.song("b.mp3", 4, "Bravo", "Bob", "-metadata", "album=Sea");
        TestSupport.song("c.mp3", 1, "Charlie", "Cid", "-metadata", "album=Sky");
        DashboardActivity dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dash.findViewById(R.id.MixTile).performClick();
        m = TestSupport.next(dash);
        // The list loads after the screen opens, so nothing may tap a row before the three titles
        // are shown.
        TestSupport.runUntil(() -> TestSupport.titles(m.songRecycler).size() == 3);
    }

    void tapRow(String title) {
        // The row is found by the title's place in the shown list, so a title that is not listed
        // gives index -1 and fails here.
        ViewGroup rows = (ViewGroup) m.songRecycler.getChildAt(0);
        rows.getChildAt(TestSupport.titles(m.songRecycler).indexOf(title)).performClick();
    }

    void tap(int id) {
        m.findViewById(id).performClick();
        // Idling the main looper lets the click's posted work, such as a toast or a started
        // screen, run before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    List<String> slots() {
        return List.of(m.firstNameText.getText().toString(), m.secondNameText.getText().toString());
    }

    @Test
    public void mixListAndPickedSong() {
        tapRow("Alpha");
        tap(R.id.AppSettingImageView);
        TestSupport.browse(m, "Music", "b.mp3");
        // Alpha was tapped first and takes the first slot, and the browsed Bravo takes the second.
        assertEquals(List.of("Alpha", "Bravo"), slots());
        tap(R.id.MixNowImageView);
        PreviewMixing pm = TestSupport.next(m);
        assertEquals(List.of("", ""), slots());
        assertEquals("Alpha", ((TextView) pm.findViewById(R.id.MixFirstTextView)).getText().toString());
        assertEquals("Bravo", ((TextView) pm.findViewById(R.id.MixSecondTextView)).getText().toString());
        pm.findViewById(R.id.MixSaveButton).performClick();
        Dialog save = ShadowDialog.getLatestDialog();
        ((EditText) save.findViewById(R.id.filename)).setText("Both");
        save.findViewById(R.id.save).performClick();
        Activity run = TestSupport.next(pm);
        assertTrue(run instanceof PerformCommand);
        TestSupport.runUntil(() -> shadowOf(run).peekNextStartedActivity() != null);
        Activity preview = TestSupport.next(run);
        assertTrue(preview instanceof SongPreviewActivity || preview instanceof SongPreviewProActivity);
        File out = new File(((SongModel) preview.getIntent().getSerializableExtra("songmodel")).getPath());
        assertEquals(StoragePaths.mixedSongDir, out.getParent());
        // The pattern also accepts a numbered name such as "Both 2.mp3".
        assertTrue(out.getName().matches("Both( \\d+)?\\.mp3"));
        // 4000 ms is the length of Bravo, the longer input since Alpha lasts 2 s, checked within
        // 150 ms.
        assertEquals(4000, TestSupport.durationMs(out.getPath()), 150);
    }

    @Test
    public void slotRules() {
        tap(R.id.MixNowImageView);
        assertEquals(m.getString(R.string.minimun_track_error_mix), ShadowToast.getTextOfLatestToast());
        tapRow("Alpha");
        // One pick is still below the minimum. Resetting the toast each pass shows that a fresh
        // toast appears every time.
        for (int i = 0; i < 2; i++) {
            ShadowToast.reset();
            tap(R.id.MixNowImageView);
            assertEquals(m.getString(R.string.minimun_track_error_mix), ShadowToast.getTextOfLatestToast());
        }
        tapRow("Charlie");
        tapRow("Bravo");
        // A third pick is refused with the maximum toast, and both slots keep their songs.
        assertEquals(m.getString(R.string.maximun_track_error_mix), ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Alpha", "Charlie"), slots());
        tap(R.id.FirstCancelImageView);
        tapRow("Bravo");
        // Cancelling the first slot frees it, so the next pick lands there, ahead of Charlie.
        assertEquals(List.of("Bravo", "Charlie"), slots());
        tap(R.id.SecondCancelImageView);
        tapRow("Alpha");
        assertEquals(List.of("Bravo", "Alpha"), slots());
        assertNull(shadowOf(m).getNextStartedActivity());
        tap(R.id.MixNowImageView);
        List<SongModel> mixed = TestSupport.next(m).getIntent().getParcelableArrayListExtra("MixerList");
        // The MixerList extra follows slot order, not the order of the taps.
        assertEquals(List.of("Bravo", "Alpha"), List.of(mixed.get(0).getTitle(), mixed.get(1).getTitle()));
        assertEquals(2, mixed.size());
    }

    @Test
    public void searchByTitleArtistAlbum() {
        EditText search = m.findViewById(R.id.SearchEditText);
        // Each case is a query followed by its expected titles. "alp" matches a title, "BOB" an
        // artist and "sky" an album, in any letter case, and "zzz" matches nothing.
        String[][] cases = {{"zzz"}, {"alp", "Alpha"}, {"BOB", "Bravo"}, {"sky", "Charlie"}};
        for (String[] c : cases) {
            search.setText(c[0]);
            assertEquals(List.of(c).subList(1, c.length), TestSupport.titles(m.songRecycler));
        }
        search.setText("");
        assertEquals(List.of("Alpha", "Bravo", "Charlie"), TestSupport.titles(m.songRecycler));
    }
}
