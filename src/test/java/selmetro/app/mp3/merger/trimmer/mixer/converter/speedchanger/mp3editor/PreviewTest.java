/*
 * Tests the two song preview screens with the same steps, looping over SCREENS. setUp loads a 10 s
 * tagged tone through SongLoader and builds its MediaStore content URI, which the share and set-as
 * checks compare against. open starts a screen with the song and save type 1 as extras. state sums
 * up the player as one string: the time label, the seek bar progress divided by 100, and the play
 * or pause icon.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.content.ContentUris;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.os.Process;
import android.provider.MediaStore;
import android.provider.Settings;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.Serializable;
import java.time.Duration;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

@RunWith(RobolectricTestRunner.class)
public class PreviewTest {
    private static final Class<?>[] SCREENS = {SongPreviewActivity.class, SongPreviewProActivity.class};
    private SongModel song;
    private Uri uri;

    @Before
    public void setUp() {
        TestSupport.device();
        File file = TestSupport.song("tone.mp3", 10, "Tone", "Artist");
        song = SongLoader.loadSong(file.getPath(), RuntimeEnvironment.getApplication());
        // The URI is built from the id the loader gave the song, so it names the same library row
        // the screen shares or sets.
        uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id);
    }

    private SongPreviewActivity open(Class<?> screen) {
        return TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("songmodel", (Serializable) song).putExtra("saveastype", 1));
    }

    private static String state(SongPreviewActivity a) {
        // The icon is told apart by the drawable resource it was built from: ic_play_player reads
        // as play, and any other as pause.
        return a.currentTimeText.getText() + " " + a.seekBar.getProgress() / 100 + " "
                + (shadowOf(a.playButton.getDrawable()).getCreatedFromResId() == R.drawable.ic_play_player ? "play" : "pause");
    }

    // Both previews: play moves time and bar, completion resets them and the icon; share sends the file through a chooser; back closes.
    @Test
    public void playShareBack() {
        for (Class<?> screen : SCREENS) {
            SongPreviewActivity a = open(screen);
            assertEquals("Tone 00:10", TestSupport.text(a, R.id.ActivityTitleTextview) + " " + TestSupport.text(a, R.id.PreviewTotalTimeTextView));
            a.playButton.performClick();
            // 3050 ms passes the third second, so the label reads 00:03 and the bar 30.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3050));
            assertEquals("00:03 30 pause", state(a));
            // Eight more seconds pass the 10 s end, so completion resets the time, the bar and the
            // icon.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
            assertEquals("00:00 0 play", state(a));
            assertFalse(a.isPlaying);
            a.findViewById(R.id.PreviewShareTextView).performClick();
            // The share confirm shows the song title as its message, and button1 is its positive
            // button.
            assertEquals("Tone", TestSupport.message(ShadowDialog.getLatestDialog()));
            TestSupport.press(android.R.id.button1);
            Intent chooser = shadowOf(a).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals(uri, send.getParcelableExtra(Intent.EXTRA_STREAM));
            a.findViewById(R.id.ToolbarBackImageView).performClick();
            assertTrue(a.isFinishing());
        }
    }

    // Both previews: allowed, yes on the confirm makes the file the default ringtone only; denied, the prompt opens the write-settings page.
    @Test
    public void setAsSound() {
        String pkg = RuntimeEnvironment.getApplication().getPackageName();
        Intent page = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.fromParts("package", pkg, null));
        ResolveInfo settings = new ResolveInfo();
        settings.activityInfo = new ActivityInfo();
        settings.activityInfo.packageName = "com.android.settings";
        settings.activityInfo.name = "WriteSettings";
        // The write-settings page intent is registered with the package manager so that the prompt
        // below can resolve it.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(page, settings);
        AppOpsManager ops = RuntimeEnvironment.getApplication().getSystemService(AppOpsManager.class);
        for (Class<?> screen : SCREENS) {
            SongPreviewActivity a = open(screen);
            // Both defaults are cleared for each screen, so the checks see only what this screen's
            // set-as wrote.
            RingtoneManager.setActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE, null);
            RingtoneManager.setActualDefaultRingtoneUri(a, RingtoneManager.TYPE_NOTIFICATION, null);
            // With the write-settings app op allowed, the screen takes the permission as granted
            // and asks for confirmation.
            shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
            a.findViewById(R.id.PreviewSetAsTextView).performClick();
            assertTrue(TestSupport.message(ShadowDialog.getLatestDialog()).contains("Tone"));
            TestSupport.press(android.R.id.button1);
            // Only the ringtone default is set to the song. The notification default stays empty.
            assertEquals(uri, RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_RINGTONE));
            assertNull(RingtoneManager.getActualDefaultRingtoneUri(a, RingtoneManager.TYPE_NOTIFICATION));
            assertEquals(a.getString(R.string.sound_set_text), ShadowToast.getTextOfLatestToast());
            // With the app op errored, Settings.System.canWrite turns false, and set-as shows the
            // permission prompt instead.
            shadowOf(ops).setMode(AppOpsManager.OPSTR_WRITE_SETTINGS, Process.myUid(), pkg, AppOpsManager.MODE_ERRORED);
            assertFalse(Settings.System.canWrite(a));
            a.findViewById(R.id.PreviewSetAsTextView).performClick();
            assertEquals(a.getString(R.string.write_settings_message), TestSupport.message(ShadowDialog.getLatestDialog()));
            TestSupport.press(android.R.id.button1);
            Intent asked = shadowOf(a).getNextStartedActivity();
            // Action and data are compared as one string, so a mismatch shows both.
            assertEquals(page.getAction() + " " + page.getData(), asked.getAction() + " " + asked.getData());
        }
    }
}
