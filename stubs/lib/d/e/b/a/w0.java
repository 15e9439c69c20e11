// Stand-in for ExoPlayer's SimpleExoPlayer: a plain player that plays no sound; it keeps source, play state, window and position.
package d.e.b.a;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import java.util.concurrent.CopyOnWriteArrayList;

public class w0 extends t implements q0 {
    /** The player core; its listener holders get the play-state changes. */
    public static final class Impl {
        public final CopyOnWriteArrayList<t.a> h = new CopyOnWriteArrayList<>();
    }

    public final Impl c = new Impl();
    private final Context context;
    private d.e.b.a.g1.p source;
    private boolean playWhenReady;
    private int window;
    private long position, startedAt, duration;

    public w0(Context context) {
        this.context = context;
    }

    public void n() {
    }

    private boolean running() {
        return playWhenReady && source != null;
    }

    public long getCurrentPosition() {
        long pos = running() ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public long getDuration() {
        return duration;
    }

    /** prepare: reads the duration of the media and starts at position 0 */
    public void d(d.e.b.a.g1.p mediaSource) {
        source = mediaSource;
        duration = 0;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(context, mediaSource.a);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) duration = Long.parseLong(value);
        } catch (Exception e) {
            duration = 0;
        }
        s0(0, 0);
    }

    /** setPlayWhenReady: tells the listeners when the state changes */
    public void n0(boolean play) {
        if (play == playWhenReady) return;
        position = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        playWhenReady = play;
        int state = source == null ? 1 : 3;
        for (t.a holder : c.h) holder.a.f(play, state);
    }

    public boolean u0() {
        return playWhenReady;
    }

    public void s0(int windowIndex, long positionMs) {
        window = windowIndex;
        position = positionMs;
        startedAt = SystemClock.elapsedRealtime();
    }

    public int M0() {
        return window;
    }

    /** release */
    public void e() {
        position = getCurrentPosition();
        source = null;
    }
}
