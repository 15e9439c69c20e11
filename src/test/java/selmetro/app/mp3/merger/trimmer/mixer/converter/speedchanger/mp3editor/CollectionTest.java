/*
 * Checks that My collection shows 11 tabs in a fixed order and that each tab's page lists the
 * files in its folder, sorted by name. The test first empties the shared storage root. It then
 * copies a made song into the Mix and Volume folders and creates an empty Merge folder, so that
 * the other tabs must show nothing whether their folder is missing or empty.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.paths.StoragePaths;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {

    @Test
    public void tabPerFolder() throws Exception {
        TestSupport.device();
        File base = new File(StoragePaths.mixedSongDir).getParentFile(); // StoragePaths stays on the first test's storage: start it empty
        if (base.exists()) try (var all = java.nio.file.Files.walk(base.toPath())) {
            // Reverse order visits children before their parent, so each directory is already
            // empty when it is deleted.
            all.sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
        }
        File song = TestSupport.song("Loud.mp3", 1, "Loud", "V");
        String[] saved = {StoragePaths.mixedSongDir + "/Mix a.mp3", StoragePaths.mixedSongDir + "/Mix b.mp3", StoragePaths.volumeDir + "/Loud.mp3"};
        for (String path : saved) {
            new File(path).getParentFile().mkdirs();
            java.nio.file.Files.copy(song.toPath(), new File(path).toPath());
        }
        // Covers the case of a folder that exists but is empty: its tab must list no names.
        new File(StoragePaths.mergedSongDir).mkdirs();
        DashboardActivity dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dash.findViewById(R.id.CollectionTile).performClick();
        MyCollectionActivity c = TestSupport.next(dash);

        String[] titles = {"Cut", "Mix", "Merge", "Convert", "Mute", "Split", "Reverse", "Speed", "Video to Audio", "Bitrate", "Volume"};
        List<List<String>> lists = new ArrayList<>();
        // Every tab starts out expecting no names, and only the Mix tab (index 1) and the Volume
        // tab (index 10) are filled below.
        for (int i = 0; i < 11; i++) lists.add(List.of());
        lists.set(1, List.of("Mix a.mp3", "Mix b.mp3"));
        lists.set(10, List.of("Loud.mp3"));
        // Child 0 of a TabLayout is the strip that holds the tab views.
        ViewGroup tabs = (ViewGroup) ((TabLayout) c.findViewById(R.id.CollectionTabLayout)).getChildAt(0);
        assertEquals(11, tabs.getChildCount());
        // Walking from the last tab to the first makes every click change the page, instead of
        // starting on the tab that is already selected.
        for (int i = 10; i >= 0; i--) {
            ViewGroup tab = (ViewGroup) tabs.getChildAt(i);
            assertEquals(titles[i], ((TextView) tab.getChildAt(0)).getText().toString());
            tab.performClick();
            assertEquals(i, c.viewPager.getCurrentItem());
            // The expected lists are in sorted order, so this also checks that each page sorts its
            // names.
            assertEquals(lists.get(i), shown(c));
        }
    }

    // The file names on the pager's visible page.
    static List<String> shown(MyCollectionActivity c) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < c.viewPager.getChildCount(); i++) {
            View page = c.viewPager.getChildAt(i);
            // The pager can also keep neighbouring pages as children, so only pages that are
            // VISIBLE are read.
            if (page.getVisibility() != View.VISIBLE) continue;
            ViewGroup list = page.findViewById(R.id.CollectionFileList);
            for (int j = 0; j < list.getChildCount(); j++) out.add(((TextView) list.getChildAt(j)).getText().toString());
        }
        return out;
    }
}
