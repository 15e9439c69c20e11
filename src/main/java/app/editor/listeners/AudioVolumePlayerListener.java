/*
 * ExoPlayer event listener for the volume screen. Its one real behaviour is to request audio focus
 * through the activity's AudioManager whenever playback is set to run, and the activity's
 * focusListener then receives the focus changes. Every other callback either falls through to the
 * interface default or has an empty body, so loading, parameter, repeat and error events are
 * ignored here.
 */
package app.editor.listeners;

import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;

public class AudioVolumePlayerListener implements Player.EventListener {
    public final AudioVolumeActivity activity;

    public AudioVolumePlayerListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
    }

    /**
     * Runs on every state change while playWhenReady is true, buffering and ready alike, so one
     * play can issue several focus requests. The grant result returned by requestAudioFocus is
     * discarded here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        if(playWhenReady) {
            // Request audio focus for playback
            activity.audioManager.requestAudioFocus(activity.focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }
    @Override public void onIsPlayingChanged(boolean isPlaying) {
        Player.EventListener.super.onIsPlayingChanged(isPlaying);
    }
    @Override
    public void onSeekProcessed() {
        Player.EventListener.super.onSeekProcessed();
    }
    @Override
    public void onPlaybackSuppressionReasonChanged(int playbackSuppressionReason) {
        Player.EventListener.super.onPlaybackSuppressionReasonChanged(playbackSuppressionReason);
    }
    @Override
    public void onLoadingChanged(boolean isLoading) {}
    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {}
    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }
    @Override
    public void onRepeatModeChanged(int repeatMode) {}
    /**
     * Empty body, so playback errors get no handling from this listener.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {}
}
