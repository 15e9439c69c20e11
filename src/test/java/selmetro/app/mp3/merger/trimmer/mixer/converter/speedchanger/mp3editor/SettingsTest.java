/*
 * Checks that the seek step chosen in settings carries over to the video-to-audio tool. The test
 * makes an 8 s video with ffmpeg and raises the step from 1 to 5 s in settings. It then opens the
 * clip from the dashboard and moves the range with the arrows.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import editor.app.audio.mp3.studio.core.base.main.common.model.VideoModel;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Test
    public void seekStepMovesVideoArrows() {
        TestSupport.device();
        File movies = new File(Environment.getExternalStorageDirectory(), "Movies");
        movies.mkdirs();
        File video = new File(movies, "clip.mp4");
        // lavfi makes an 8 s 64x64 test picture and a sine tone, and -shortest ends the file with
        // the shorter stream.
        TestSupport.ffmpeg("-f", "lavfi", "-i", "testsrc=duration=8:size=64x64:rate=10", "-f", "lavfi", "-i", "sine=duration=8",
                "-shortest", "-c:v", "mpeg4", "-c:a", "aac", video.getPath());
        DashboardActivity dash = TestSupport.start(new Intent(RuntimeEnvironment.getApplication(), DashboardActivity.class));
        dash.findViewById(R.id.SettingsTextView).performClick();
        AppSettingActivity settings = TestSupport.next(dash);
        TextView current = settings.findViewById(R.id.CurrentStepTextView);
        assertEquals("1.000 s", current.getText().toString());
        TestSupport.tapText(settings.findViewById(R.id.SeekStepRadioGroup), "5.000 s");
        assertEquals("5.000 s", current.getText().toString());
        settings.findViewById(R.id.ToolbarBackImageView).performClick();
        assertTrue(settings.isFinishing());

        dash.findViewById(R.id.VideoTile).performClick();
        TestSupport.browse(dash, "Movies", "clip.mp4");
        VideoToAudioActivity v = TestSupport.next(dash);
        VideoModel m = (VideoModel) v.getIntent().getSerializableExtra("_video_model");
        assertEquals("clip.mp4", m.name);
        assertEquals(video.getPath(), m.path);
        // The model's duration is read from the clip, so it is close to 8000 ms, within 100.
        assertEquals(8000, m.duration, 100);
        assertEquals("5.000 s", v.durationGapTextView.getText().toString());
        v.startUpImageView.performClick();
        // One press moves the start by the 5000 ms step, and the down arrow then returns it to 0.
        assertEquals("5.000", v.startPointTextView.getText().toString());
        assertEquals(5000L, v.rangeSeekBar.getSelectedLeftValue());
        v.startDownImageView.performClick();
        assertEquals("0.000", v.startPointTextView.getText().toString());
        v.endDownImageView.performClick();
        // The end moves down from the full length by the same step, to about 3000 ms here.
        assertEquals(m.duration - 5000, v.rangeSeekBar.getSelectedRightValue().longValue());
    }
}
