// Stand-in for ExoPlayer's SimpleExoPlayer: a plain player that plays no sound; it keeps source, play state, window and position.
package com.google.android.exoplayer2;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;

import com.google.android.exoplayer2.source.ExtractorMediaSource;

import java.util.concurrent.CopyOnWriteArrayList;

public class SimpleExoPlayer implements Player {
    /** The listeners that get the play-state changes. */
    private final CopyOnWriteArrayList<Player.EventListener> listeners = new CopyOnWriteArrayList<>();
    private final Context context;
    private ExtractorMediaSource source;
    private boolean playWhenReady;
    private int window;
    private long position, startedAt, duration;

    public SimpleExoPlayer(Context context) {
        this.context = context;
    }

    public void addListener(Player.EventListener listener) {
        listeners.addIfAbsent(listener);
    }

    private boolean running() {
        return playWhenReady && source != null;
    }

    public long getCurrentPosition() {
        // Position is clock time since the last play or seek, capped at the duration; nothing is
        // decoded.
        long pos = running() ? position + SystemClock.elapsedRealtime() - startedAt : position;
        return duration > 0 ? Math.min(pos, duration) : pos;
    }

    public long getDuration() {
        return duration;
    }

    /** Reads the duration of the media and starts at position 0. */
    public void prepare(ExtractorMediaSource mediaSource) {
        source = mediaSource;
        duration = 0;
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(context, mediaSource.uri);
            String value = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            if (value != null) duration = Long.parseLong(value);
        } catch (Exception e) {
            duration = 0;
        }
        seekTo(0, 0);
    }

    /** Tells the listeners when the state changes. */
    public void setPlayWhenReady(boolean play) {
        if (play == playWhenReady) return;
        position = getCurrentPosition();
        startedAt = SystemClock.elapsedRealtime();
        playWhenReady = play;
        // Only idle (1) or ready (3) is reported, and only when play changes; ExoPlayer also
        // reports buffering and ended.
        int state = source == null ? 1 : 3;
        for (Player.EventListener listener : listeners) listener.onPlayerStateChanged(play, state);
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public void seekTo(int windowIndex, long positionMs) {
        window = windowIndex;
        position = positionMs;
        startedAt = SystemClock.elapsedRealtime();
    }

    public int getCurrentWindowIndex() {
        return window;
    }

    public void release() {
        position = getCurrentPosition();
        source = null;
    }
}
