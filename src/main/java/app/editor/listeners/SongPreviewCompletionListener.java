package app.editor.listeners;

import android.media.MediaPlayer;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

public final class SongPreviewCompletionListener implements MediaPlayer.OnCompletionListener {
    public final SongPreviewProActivity activity;

    public SongPreviewCompletionListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // When playback ends, the screen goes back to its stopped state.
        // The update runnable is removed first, so it cannot move the bar again after it is reset
        // to zero.
        activity.seekBar.removeCallbacks(activity.updateRunnable);
        activity.isPlaying = false;
        activity.isPaused = false;
        activity.currentTimeText.setText("00:00");
        activity.seekBar.setProgress(0);
        activity.playButton.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_play_player));
    }
}
