/*
 * Robolectric tests of the speed changer screen. Each test opens SpeedChangerActivity on a freshly
 * made mp3 and sets the speed, first by dragging the speed bar and then with the "+" and "-"
 * controls. It then saves through the save dialog and checks that the output length scales
 * inversely with the speed. setUp grants storage and installs the media library before every test.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

import app.paths.StoragePaths;
import device.DeviceMedia;

@RunWith(RobolectricTestRunner.class)
public class SpeedTest {
    @Before
    public void setUp() {
        TestSupport.device();
    }

    /**
     * Clicks a speed control, then checks that the bar value and the "N %" label agree. Calling it
     * twice with the same value, as in the bounds test, shows that the control clamps at that end.
     */
    private void click(SpeedChangerActivity a, int id, long speed) {
        a.findViewById(id).performClick();
        assertEquals(speed, a.speedBar.getSelectedRightValue());
        assertEquals(speed + " %", a.speedTextView.getText().toString());
    }

    // A 6 s song with a cover: the cover is shown; 200 % ("+" stays there) gives about 3 s.
    @Test
    public void doublesSpeed() {
        File dir = new File(Environment.getExternalStorageDirectory(), "Music"), cover = new File(dir, "cover.png"), song = new File(dir, "art.mp3");
        dir.mkdirs();
        // A single 8x8 frame; the album-art width checked below is this 8.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "color=red:s=8x8", "-frames:v", "1", cover.getPath());
        // Maps the sine audio and the PNG into one file, writing ID3v2.3 with a front-cover
        // comment so the image is embedded as cover art.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=duration=6", "-i", cover.getPath(), "-map", "0", "-map", "1", "-c:v", "png",
                "-id3v2_version", "3", "-metadata:s:v", "comment=Cover (front)", "-metadata", "title=Art", song.getPath());
        // Scans the file so the media library knows it before the screen loads it.
        DeviceMedia.scan(song.getPath());
        SpeedChangerActivity a = TestSupport.open(SpeedChangerActivity.class, song);
        assertEquals(8, ((BitmapDrawable) a.albumArt.getDrawable()).getBitmap().getWidth());
        // The bar spans 50..200; the thumb moves from 100 to 200.
        TestSupport.drag(a.speedBar, 50, 200, 100, 200);
        click(a, R.id.SpeedUpTextView, 200);
        String out = TestSupport.saveAs(a, TestSupport.saveDialog(a, R.id.SaveTextView), "Fast");
        assertEquals(StoragePaths.mp3SpeedDir + "/Fast.mp3", out);
        // A 6 s source at 200 % gives 6000 / 2 = 3000 ms, allowing ±150 ms.
        assertEquals(3000, TestSupport.durationMs(out), 150);
    }

    // "-" stops at 50 %; an empty name is refused; 50 % gives about 12 s.
    @Test
    public void speedBounds() {
        SpeedChangerActivity a = TestSupport.open(SpeedChangerActivity.class, TestSupport.song("tone.mp3", 6, "Tone", "Me"));
        // Drags to 51, so the first "-" reaches 50 and the second must stay there.
        TestSupport.drag(a.speedBar, 50, 200, 100, 51);
        click(a, R.id.SpeedDownTextView, 50);
        click(a, R.id.SpeedDownTextView, 50);
        Dialog s = TestSupport.saveDialog(a, R.id.SaveTextView);
        TestSupport.refusesEmptyName(a, s);
        // At 50 %, 6000 ms becomes 12000 ms, allowing ±200 ms.
        assertEquals(12000, TestSupport.durationMs(TestSupport.saveAs(a, s, "Slow")), 200);
    }
}
