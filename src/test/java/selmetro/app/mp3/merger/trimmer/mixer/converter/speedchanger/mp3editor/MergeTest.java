/*
 * Runs a merge end to end under Robolectric. Two made songs are picked and saved, then
 * PerformCommand processes them and opens SongPreviewActivity, and finally the output file is
 * measured. A loud 3 s song followed by a silent 4 s one gives a boundary that can be checked: the
 * start must be loud and the span after 3 s silent, which proves the order.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class MergeTest {

    @Before
    public void setUp() {
        TestSupport.device();
    }

    // A loud 3 s song then a silent 4 s one merge, in that order, into a 7 s file in MergedSong; one song alone runs nothing.
    @Test
    public void merge() {
        File loud = TestSupport.song("loud.mp3", 3, "Loud", "A");
        File quiet = TestSupport.song("quiet.mp3", 4, "Quiet", "B", "-af", "volume=0");
        MergeMp3 merge = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), MergeMp3.class));
        TestSupport.pick(merge, R.id.MergeAddButton, loud);
        merge.findViewById(R.id.MergeSaveButton).performClick();
        // With one song, saving shows merge_min_error and starts no activity.
        assertEquals(merge.getString(R.string.merge_min_error), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(merge).getNextStartedActivity());
        TestSupport.pick(merge, R.id.MergeAddButton, quiet);
        assertEquals("1. Loud\n2. Quiet\n", merge.songsText.getText().toString());
        merge.findViewById(R.id.MergeSaveButton).performClick();
        TestSupport.press(R.id.save);
        PerformCommand cmd = TestSupport.next(merge);
        // Saving finishes the merge screen as it hands off to PerformCommand.
        assertTrue(merge.isFinishing());
        // Polls until PerformCommand starts its next activity, which happens only after the merge.
        TestSupport.runUntil(() -> shadowOf(cmd).peekNextStartedActivity() != null);
        SongPreviewActivity preview = TestSupport.next(cmd);
        String path = PerformCommand.outputPath;
        // The default name is "Merge " followed by the first song's title.
        assertEquals(new File(StoragePaths.mergedSongDir, "Merge Loud.mp3").getPath(), path);
        assertTrue(path, path.contains("/Mp3Editor/MergedSong/"));
        assertEquals(path, preview.song.getPath());
        // Allows 150 ms either way around 3 s + 4 s = 7000 ms.
        assertEquals(7000, TestSupport.durationMs(path), 150);
        // Both windows stay clear of the join at 3 s: loud up to 2.8 s and silent from 3.3 s to
        // 3.5 s.
        assertTrue(TestSupport.meanVolume(path, 0, 2.8) > -30);
        assertTrue(TestSupport.meanVolume(path, 3.3, 3.5) < -80);
    }
}
