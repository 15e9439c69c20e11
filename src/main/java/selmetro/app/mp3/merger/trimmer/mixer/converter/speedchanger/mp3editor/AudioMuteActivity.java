package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.editor.listeners.AudioMuteBackClickListener;
import app.editor.listeners.AudioMuteRangeListener;
import app.editor.listeners.MuteSaveClickListener;
import app.editor.listeners.PlayPauseClickListener2;
import app.editor.listeners.TrimRangeClickListener;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Mutes a range (ms) of a song. The arrows move the range's ends by the seek step; the preview
 * plays from the start of the range.
 */
public class AudioMuteActivity extends c.b.c.h {
    public SongModel audioFile;
    public BMPEProgressBar rangeSlider;
    public TextView startPointTextView, endPointTextView;
    public ProgressBar progressBar;
    public ImageView playButton;
    public MediaPlayer mediaPlayer;
    public boolean isPaused;
    public AudioManager audioManager;
    public final Handler handler = new Handler();

    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                progressBar.setProgress(mediaPlayer.getCurrentPosition());
                handler.postDelayed(this, 100);
            }
        }
    };

    public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange < 0) pausePlayback();
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_mute);
        audioFile = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(audioFile.getTitle());
        rangeSlider = findViewById(R.id.MuteRangeProgressBar);
        startPointTextView = findViewById(R.id.StartPointTextView);
        endPointTextView = findViewById(R.id.EndPointTextView);
        progressBar = findViewById(R.id.PlayProgressBar);
        playButton = findViewById(R.id.PlayPauseImageView);
        progressBar.setMax(audioFile.duration);
        rangeSlider.setNotifyWhileDragging(true);
        rangeSlider.setRangeValues(0, audioFile.duration);
        updateRangeLabels(0, audioFile.duration);
        rangeSlider.setOnRangeSeekBarChangeListener(new AudioMuteRangeListener(this));
        findViewById(R.id.StartDownTextView).setOnClickListener(v -> moveRange(-AppUtils.getSeekStep(this), 0));
        findViewById(R.id.StartUpTextView).setOnClickListener(v -> moveRange(AppUtils.getSeekStep(this), 0));
        findViewById(R.id.EndDownTextView).setOnClickListener(v -> moveRange(0, -AppUtils.getSeekStep(this)));
        findViewById(R.id.EndUpTextView).setOnClickListener(new TrimRangeClickListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new AudioMuteBackClickListener(this));
        playButton.setOnClickListener(new PlayPauseClickListener2(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new MuteSaveClickListener(this));
    }

    public void updateRangeLabels(Number start, Number end) {
        startPointTextView.setText(AppUtils.formatTime(start.longValue()));
        endPointTextView.setText(AppUtils.formatTime(end.longValue()));
    }

    /** Moves the range's ends by the given ms; a move past 0 or across the other end is dropped. */
    public void moveRange(long startShift, long endShift) {
        long start = rangeSlider.getSelectedLeftValue().longValue() + startShift;
        long end = rangeSlider.getSelectedRightValue().longValue() + endShift;
        if (start >= 0 && start <= end) {
            updateRangeLabels(start, end);
            rangeSlider.setSelectedLeftValue(start);
            rangeSlider.setSelectedRightValue(end);
        }
    }

    public static void setupSpinner(AudioMuteActivity activity, Spinner spinner, ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_view_one, items);
        adapter.setDropDownViewResource(R.layout.spinner_view_second);
        spinner.setAdapter(adapter);
    }

    public void startPlayback() {
        try {
            if (mediaPlayer == null) {
                mediaPlayer = new MediaPlayer();
                mediaPlayer.setDataSource(audioFile.getPath());
                mediaPlayer.prepare();
                mediaPlayer.setOnCompletionListener(mp -> playButton.setImageResource(R.drawable.ic_play_player));
            }
        } catch (Exception e) {
            mediaPlayer = null;
            AppUtils.showToast(this, getString(R.string.wrong_warning));
            return;
        }
        audioManager.requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        mediaPlayer.seekTo(rangeSlider.getSelectedLeftValue().intValue());
        mediaPlayer.start();
        isPaused = false;
        playButton.setImageResource(R.drawable.ic_paus_player);
        handler.post(progressRunnable);
    }

    public void pausePlayback() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            isPaused = true;
            playButton.setImageResource(R.drawable.ic_play_player);
            handler.removeCallbacks(progressRunnable);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        pausePlayback();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(progressRunnable);
        if (mediaPlayer != null) mediaPlayer.release();
        mediaPlayer = null;
    }
}
