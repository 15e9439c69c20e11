/*
 * ExoPlayer event listener for VideoToAudioActivity whose only effect is asking AudioManager for
 * transient music focus whenever playback is set to run. The activity's audioManager and
 * audioFocusListener must exist before the player reports any state.
 */
package app.editor.listeners;

import android.media.AudioManager;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * Passes some callbacks on to the EventListener defaults and leaves onTracksChanged,
 * onPlaybackParametersChanged, onLoadingChanged, onRepeatModeChanged and onPlayerError empty; only
 * onPlayerStateChanged acts on the activity.
 */
public class VideoToAudioPlayerListener implements Player.EventListener {

    /**
     * Held so that the state callback can reach the activity's audioManager and its focus
     * listener.
     */
    public final VideoToAudioActivity activity;

    public VideoToAudioPlayerListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroupArray, TrackSelectionArray trackSelections) {
    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        // These callbacks call the interface's default methods explicitly, so they behave as if
        // they were not overridden.
        Player.EventListener.super.onShuffleModeEnabledChanged(shuffleModeEnabled);
    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters parameters) {
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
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
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // Request audio focus whenever playback is set to run
        if (playWhenReady) {
            // playbackState is not read, so every state change with playWhenReady true, such as
            // buffering and then ready, repeats the request. The grant result is not checked and
            // focus is never abandoned here; focus changes reach activity.audioFocusListener.
            activity.audioManager.requestAudioFocus(activity.audioFocusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPositionDiscontinuity(int reason) {
        Player.EventListener.super.onPositionDiscontinuity(reason);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {
        Player.EventListener.super.onTimelineChanged(timeline, reason);
    }
}
