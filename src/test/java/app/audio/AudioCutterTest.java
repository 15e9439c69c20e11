package app.audio;

import static org.junit.Assert.*;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AudioCutterTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** A 2 s CBR tone (with its Info frame, no ID3 tag). */
    private File mp3(String name, int rate, int kbps) {
        File f = new File(dir.getRoot(), name);
        TestSupport.ffmpeg("-f", "lavfi", "-i", "sine=duration=2", "-ar", "" + rate, "-b:a", kbps + "k", "-id3v2_version", "0", f.getPath());
        return f;
    }

    private static int packets(File f) throws Exception {
        java.lang.Process p = new ProcessBuilder("ffprobe", "-v", "error", "-count_packets", "-show_entries", "stream=nb_read_packets",
                "-of", "csv=p=0", f.getPath()).start();
        return Integer.parseInt(new String(p.getInputStream().readAllBytes()).trim());
    }

    // MPEG1 and MPEG2 CBR files: every audio frame with its length and start time, the Info frame left out, progress up to 1.
    @Test
    public void frames() throws Exception {
        for (int[] kind : new int[][]{{44100, 128, 1152, 144000}, {22050, 64, 576, 72000}}) {
            File f = mp3(kind[0] + ".mp3", kind[0], kind[1]);
            double[] last = {0};
            AudioCutter c = AudioCutter.create(f.getPath(), p -> (last[0] = p) >= 0);
            double frameMs = kind[2] * 1000.0 / kind[0];
            int base = kind[3] * kind[1] / kind[0];
            assertEquals(packets(f), c.frameCount);
            assertEquals(1.0, last[0], 0);
            assertTrue(c.offsets[0] > 0);
            for (int i = 0; i < c.frameCount; i++) {
                assertEquals(i + 1 < c.frameCount ? c.offsets[i + 1] : f.length(), c.offsets[i] + c.lengths[i]);
                assertEquals(base + 0.5, c.lengths[i], 0.5);
                assertEquals(i * frameMs, c.times[i], 1e-6);
            }
            assertEquals(c.frameCount * frameMs, c.durationMs, 1e-6);
        }
    }

    // An ID3v2 tag holding a frame-like header is skipped: the same frames, shifted by the tag's size.
    @Test
    public void id3() throws IOException {
        File plain = mp3("plain.mp3", 44100, 128);
        byte[] tag = new byte[430];
        System.arraycopy(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 3, 36, (byte) 0xFF, (byte) 0xFB, (byte) 0x90, (byte) 0xC4}, 0, tag, 0, 14);
        File tagged = dir.newFile("tagged.mp3");
        Files.write(tagged.toPath(), tag);
        Files.write(tagged.toPath(), Files.readAllBytes(plain.toPath()), java.nio.file.StandardOpenOption.APPEND);
        AudioCutter a = AudioCutter.create(plain.getPath(), p -> true);
        AudioCutter b = AudioCutter.create(tagged.getPath(), p -> true);
        assertEquals(a.frameCount, b.frameCount);
        assertEquals(a.offsets[0] + 430, b.offsets[0]);
    }

    // A listener answering false ends the read at once; writeFile copies the frames starting in [start, start + length).
    @Test
    public void stopAndLength() throws Exception {
        File f = mp3("a.mp3", 44100, 128);
        int[] calls = {0};
        assertEquals(2, AudioCutter.create(f.getPath(), p -> ++calls[0] < 3).frameCount);
        assertEquals(3, calls[0]);
        AudioCutter c = AudioCutter.create(f.getPath(), p -> true);
        File out = new File(dir.getRoot(), "cut.mp3");
        c.writeFile(out, 500, 1000);
        // frames of 26.12 ms: numbers 20 (522 ms) to 57 (1489 ms)
        assertEquals(c.offsets[58] - c.offsets[20], out.length());
        assertEquals(38, AudioCutter.create(out.getPath(), p -> true).frameCount);
        assertEquals(1000, TestSupport.durationMs(out.getPath()), 27);
    }
}
