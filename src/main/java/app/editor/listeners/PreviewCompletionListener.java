/*
 * Media player completion callback for the song preview screen; it returns the screen's shared
 * playback fields and controls to their stopped state.
 */
package app.editor.listeners;

import android.media.MediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

/**
 * Resets the preview controls once playback has finished.
 */
public final class PreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongPreviewActivity activity;

    public PreviewCompletionListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        // Pending updates are removed first, so a scheduled updateRunnable cannot redraw the time
        // or the seek bar after they are reset below.
        activity.seekBar.removeCallbacks(activity.updateRunnable);
        // Clearing both flags marks the preview as stopped rather than paused.
        activity.isPlaying = false;
        activity.isPaused = false;
        activity.currentTimeText.setText("00:00");
        activity.seekBar.setProgress(0);
        activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_player));
    }
}
