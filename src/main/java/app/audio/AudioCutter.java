package app.audio;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * The project's own MP3 cutter: finds the MPEG 1/2/2.5 Layer III frames of a file (after any
 * ID3v2 tag) with their offsets and start times, and copies the frames of a time span.
 */
public class AudioCutter {
    public interface CutProgressListener {
        /** Gets the part of the file read so far (0 to 1); returning false stops the read. */
        boolean reportProgress(double fraction);
    }

    // kbps by bitrate index: MPEG1 Layer III, MPEG2/2.5 Layer III
    static final int[] BITRATE_V1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    static final int[] BITRATE_V2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};
    // Hz by the header's version bits: 0 MPEG2.5, 1 reserved, 2 MPEG2, 3 MPEG1
    static final int[][] SAMPLE_RATES = {{11025, 12000, 8000}, null, {22050, 24000, 16000}, {44100, 48000, 32000}};

    public File file;
    public int frameCount;
    public long[] offsets = new long[256];
    public int[] lengths = new int[256];
    public double[] times = new double[256]; // start of each frame, ms
    public double durationMs;

    public static AudioCutter create(String path, CutProgressListener listener) throws IOException {
        AudioCutter cutter = new AudioCutter();
        cutter.file = new File(path);
        cutter.readFrames(listener);
        return cutter;
    }

    /** Length in bytes of the Layer III frame this header starts, or 0 when it is no such header. */
    static int frameLength(int h) {
        int version = h >> 19 & 3, bitrate = h >> 12 & 15, rate = h >> 10 & 3;
        if ((h >>> 21) != 0x7ff || version == 1 || (h >> 17 & 3) != 1 || bitrate == 0 || bitrate == 15 || rate == 3) {
            return 0;
        }
        int kbps = (version == 3 ? BITRATE_V1 : BITRATE_V2)[bitrate];
        return (version == 3 ? 144000 : 72000) * kbps / SAMPLE_RATES[version][rate] + (h >> 9 & 1);
    }

    void readFrames(CutProgressListener listener) throws IOException {
        long size = file.length();
        try (DataInputStream in = new DataInputStream(new BufferedInputStream(new FileInputStream(file)))) {
            long pos = 0;
            byte[] buf = new byte[2048];
            in.mark(10);
            if (size >= 10) {
                in.readFully(buf, 0, 10);
                if (buf[0] == 'I' && buf[1] == 'D' && buf[2] == '3') {
                    // ID3v2: the size is four 7-bit bytes and leaves out the 10-byte header (and footer)
                    int tagSize = (buf[6] & 0x7f) << 21 | (buf[7] & 0x7f) << 14 | (buf[8] & 0x7f) << 7 | buf[9] & 0x7f;
                    pos = 10 + in.skipBytes(tagSize + ((buf[5] & 0x10) != 0 ? 10 : 0));
                } else {
                    in.reset();
                }
            }
            int header = 0, got = 0, b;
            while ((b = in.read()) >= 0) {
                header = header << 8 | b;
                pos++;
                int len = ++got >= 4 ? frameLength(header) : 0;
                if (len == 0) continue;
                try {
                    in.readFully(buf, 0, len - 4);
                } catch (EOFException e) {
                    break; // a cut-off last frame is left out
                }
                int version = header >> 19 & 3;
                int sampleRate = SAMPLE_RATES[version][header >> 10 & 3];
                boolean mono = (header >> 6 & 3) == 3;
                int sideInfo = version == 3 ? (mono ? 17 : 32) : (mono ? 9 : 17);
                String tag = frameCount == 0 ? new String(buf, sideInfo, 4, StandardCharsets.US_ASCII) : "";
                // A leading Xing/Info frame holds the encoder's frame count, not sound: it is not kept
                if (!tag.equals("Xing") && !tag.equals("Info")) {
                    addFrame(pos - 4, len, (version == 3 ? 1152 : 576) * 1000.0 / sampleRate);
                }
                pos += len - 4;
                got = 0;
                if (!listener.reportProgress((double) pos / size)) break;
            }
        }
    }

    void addFrame(long offset, int length, double frameMs) {
        if (frameCount == offsets.length) {
            offsets = Arrays.copyOf(offsets, frameCount * 2);
            lengths = Arrays.copyOf(lengths, frameCount * 2);
            times = Arrays.copyOf(times, frameCount * 2);
        }
        offsets[frameCount] = offset;
        lengths[frameCount] = length;
        times[frameCount++] = durationMs;
        durationMs += frameMs;
    }

    /** Copies the frames that start in [startMs, startMs + lengthMs) to out. */
    public void writeFile(File out, int startMs, int lengthMs) throws IOException {
        byte[] buf = new byte[2048];
        try (RandomAccessFile in = new RandomAccessFile(file, "r"); FileOutputStream os = new FileOutputStream(out)) {
            for (int i = 0; i < frameCount; i++) {
                if (times[i] < startMs || times[i] >= startMs + lengthMs) continue;
                in.seek(offsets[i]);
                in.readFully(buf, 0, lengths[i]);
                os.write(buf, 0, lengths[i]);
            }
        }
    }
}
