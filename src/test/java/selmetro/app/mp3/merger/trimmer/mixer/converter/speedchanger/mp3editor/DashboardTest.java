/*
 * Robolectric tests of the dashboard. One checks that each tile opens the right screen and that
 * the help, share and purchase buttons act. The other checks that premium status depends on the
 * purchased product. open() starts a new DashboardActivity and idles the main looper twice, and
 * tap() clicks a view and returns the activity it started. tearDown calls clearPurchasesForTest
 * after each test, because premiumOnlyWithPurchase gives purchases.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {
    DashboardActivity dash;

    @Before
    public void setUp() {
        TestSupport.device();
    }

    @After
    public void tearDown() {
        d.b.a.a.c_2.clearPurchasesForTest();
    }

    Activity tap(int tile) {
        dash.findViewById(tile).performClick();
        return TestSupport.next(dash);
    }

    void open() {
        dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        // A second idle runs any tasks that the first pass posted.
        ShadowLooper.idleMainLooper();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tilesHelpSharePurchase() {
        File song = TestSupport.song("a.mp3", 2, "Alpha", "Ann");
        open();
        int[] tiles = {R.id.CutTile, R.id.SplitTile, R.id.MuteTile, R.id.VolumeTile, R.id.BitrateTile, R.id.SpeedTile};
        // Paired by index with tiles. Each of these tiles goes through SongSelector, which must
        // pass on the tool's class name in the "tool" extra.
        Class<?>[] tools = {Mp3Trimmer.class, AudioSplitActivity.class, AudioMuteActivity.class, AudioVolumeActivity.class, AudioBitrateActivity.class, SpeedChangerActivity.class};
        for (int i = 0; i < tiles.length; i++) {
            SongSelector sel = (SongSelector) tap(tiles[i]);
            assertEquals(tools[i].getName(), sel.getIntent().getStringExtra("tool"));
            ((ViewGroup) sel.songRecycler.getChildAt(0)).getChildAt(0).performClick();
            Activity tool = TestSupport.next(sel);
            assertSame(tools[i], tool.getClass());
            assertEquals(song.getPath(), ((SongModel) tool.getIntent().getSerializableExtra("songmodel")).getPath());
            assertTrue(sel.isFinishing());
        }
        assertTrue(tap(R.id.MixTile) instanceof Mp3Mixer);
        assertTrue(tap(R.id.MergeTile) instanceof MergeMp3);
        assertTrue(tap(R.id.CollectionTile) instanceof MyCollectionActivity);
        assertTrue(tap(R.id.SettingsTextView) instanceof AppSettingActivity);
        // The video tile opens the sound picker instead, titled with the video_audio string.
        Activity picker = tap(R.id.VideoTile);
        assertTrue(picker instanceof SoundPickerActivity);
        assertEquals(dash.getString(R.string.video_audio), picker.getIntent().getCharSequenceExtra("arg_title").toString());

        dash.findViewById(R.id.HelpTextView).performClick();
        assertEquals(dash.getString(R.string.help_text), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        dash.findViewById(R.id.ShareTextView).performClick();
        Intent chooser = shadowOf(dash).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the real ACTION_SEND intent in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must end with the store address built from the package name.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + dash.getPackageName()));

        dash.findViewById(R.id.PurchaseTextView).performClick();
        // With no purchase, the purchase button shows wrong_warning and premium stays off.
        assertEquals(dash.getString(R.string.wrong_warning), ShadowToast.getTextOfLatestToast());
        assertFalse(Mp3EditorApplication.isPro(dash));
    }

    @Test
    public void premiumOnlyWithPurchase() {
        open();
        assertFalse(Mp3EditorApplication.isPro(dash));
        // A purchase of another product must not turn premium on, even after the dashboard is
        // reopened.
        d.b.a.a.c_2.givePurchaseForTest("another_product");
        open();
        assertFalse(Mp3EditorApplication.isPro(dash));
        // Only this product id counts. Premium is polled with runUntil because it does not turn on
        // straight after open(), and it must also be saved under IsPreminumVersion.
        d.b.a.a.c_2.givePurchaseForTest("best_mp3_editor_");
        open();
        TestSupport.runUntil(() -> Mp3EditorApplication.isPro(dash));
        assertTrue(android.preference.PreferenceManager.getDefaultSharedPreferences(dash).getBoolean("IsPreminumVersion", false));
        dash.findViewById(R.id.PurchaseTextView).performClick();
        // Once premium is on, the purchase button reports that purchases were restored.
        assertEquals("Purchases Restored!", ShadowToast.getTextOfLatestToast());
    }
}
