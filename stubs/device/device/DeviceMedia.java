// Stands in for the device's media services' shared parts: provider install, file probing (ffprobe, jaudiotagger), scan-and-wait.
package device;

import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.Tag;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.logging.Level;
import java.util.logging.Logger;

public class DeviceMedia {
    private static MediaProvider provider; // the last test's, closed when the next one installs its own
    private static final Logger TAGGER_LOG = Logger.getLogger("org.jaudiotagger"); // held, so its level stays

    static {
        TAGGER_LOG.setLevel(Level.OFF);
    }

    /** Registers the media library provider for this test (once), in place of Robolectric's scoped-storage FakeMediaProvider. */
    public static void install() {
        if (!(ShadowContentResolver.getProvider(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI) instanceof MediaProvider)) {
            if (provider != null) {
                provider.shutdown();
            }
            provider = Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        }
    }

    /** Scans one file through MediaScannerConnection, runs the main looper, returns its media Uri. */
    public static Uri scan(String path) {
        Uri[] out = new Uri[1];
        MediaScannerConnection.scanFile(RuntimeEnvironment.getApplication(), new String[]{path}, null, (p, uri) -> out[0] = uri);
        ShadowLooper.idleMainLooper();
        return out[0];
    }

    /** The file behind a player/retriever data source: a path, a file:// Uri or a content://media Uri. */
    static String pathOf(DataSource ds) {
        String s = ReflectionHelpers.getField(ds, "dataSource");
        if (s.startsWith("file:")) {
            return Uri.parse(s).getPath();
        }
        if (s.startsWith("content:")) {
            try (Cursor c = RuntimeEnvironment.getApplication().getContentResolver().query(Uri.parse(s), new String[]{"_data"}, null, null, null)) {
                return c != null && c.moveToFirst() ? c.getString(0) : s;
            }
        }
        return s;
    }

    /** Duration in ms by Debian's ffprobe; 0 when it cannot read the file. */
    public static int durationMs(String path) {
        try {
            Process p = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries", "format=duration", "-of", "csv=p=0", path).start();
            String out = new String(p.getInputStream().readAllBytes()).trim();
            p.waitFor();
            return (int) Math.round(Double.parseDouble(out) * 1000);
        } catch (Exception e) {
            return 0;
        }
    }

    /** The file's tag (jaudiotagger), or null when it has none or cannot be read. */
    static Tag tag(String path) {
        try {
            return AudioFileIO.read(new File(path)).getTag();
        } catch (Exception e) {
            return null;
        }
    }

    static String field(Tag tag, org.jaudiotagger.tag.FieldKey key) {
        String v = tag == null ? "" : tag.getFirst(key);
        return v.isEmpty() ? null : v;
    }
}
