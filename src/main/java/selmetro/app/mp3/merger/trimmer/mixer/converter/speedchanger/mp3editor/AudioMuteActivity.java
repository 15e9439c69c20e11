/*
 * Screen for silencing part of a song: the range slider spans 0 to the song's duration in ms, two
 * labels show its ends, and the arrow buttons shift one end by the stored seek step. Three arrows
 * use moveRange directly while the end-up arrow, dragging, back, play/pause and save go to
 * listener classes given this activity. beforeStart positions the inherited player at the range's
 * start.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import java.util.ArrayList;

import app.editor.listeners.AudioMuteBackClickListener;
import app.editor.listeners.AudioMuteRangeListener;
import app.editor.listeners.PreviewPlayPauseListener;
import app.editor.listeners.MuteSaveClickListener;
import app.editor.listeners.MuteEndUpClickListener;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Mutes a range (ms) of a song. The arrows move the range's ends by the seek step; the preview
 * plays from the start of the range (SongPlayerActivity's preview).
 */
public class AudioMuteActivity extends SongPlayerActivity {
    public BMPEProgressBar rangeSlider;
    public TextView startPointTextView, endPointTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_mute);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        rangeSlider = findViewById(R.id.MuteRangeProgressBar);
        startPointTextView = findViewById(R.id.StartPointTextView);
        endPointTextView = findViewById(R.id.EndPointTextView);
        seekView = findViewById(R.id.PlayProgressBar);
        playButton = findViewById(R.id.PlayPauseImageView);
        seekView.setMax(song.duration);
        rangeSlider.setNotifyWhileDragging(true);
        // The whole song starts selected, and the labels below are set to the same 0 and duration.
        rangeSlider.setRangeValues(0, song.duration);
        updateRangeLabels(0, song.duration);
        rangeSlider.setOnRangeSeekBarChangeListener(new AudioMuteRangeListener(this));
        // The seek step is read from settings on every click, so a change made in settings applies
        // without recreating this screen.
        findViewById(R.id.StartDownTextView).setOnClickListener(v -> moveRange(-AppUtils.getSeekStep(this), 0));
        findViewById(R.id.StartUpTextView).setOnClickListener(v -> moveRange(AppUtils.getSeekStep(this), 0));
        findViewById(R.id.EndDownTextView).setOnClickListener(v -> moveRange(0, -AppUtils.getSeekStep(this)));
        findViewById(R.id.EndUpTextView).setOnClickListener(new MuteEndUpClickListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new AudioMuteBackClickListener(this));
        playButton.setOnClickListener(new PreviewPlayPauseListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new MuteSaveClickListener(this));
    }

    /**
     * Takes Number so slider values can be passed in directly; both ends are shown through
     * AppUtils.formatTime.
     */
    public void updateRangeLabels(Number start, Number end) {
        startPointTextView.setText(AppUtils.formatTime(start.longValue()));
        endPointTextView.setText(AppUtils.formatTime(end.longValue()));
    }

    /** Moves the range's ends by the given ms; a move past 0 or across the other end is dropped. */
    public void moveRange(long startShift, long endShift) {
        // The shifts are added to the thumbs' current values, read fresh on each call.
        long start = rangeSlider.getSelectedLeftValue().longValue() + startShift;
        long end = rangeSlider.getSelectedRightValue().longValue() + endShift;
        // Both ends move or neither does: e.g. start 500 with a shift of -1000 gives -500 and
        // nothing changes; start 1500 and end 2000 with an end shift of -1000 give end 1000 below
        // start, also dropped.
        if (start >= 0 && start <= end) {
            // Labels are set from the computed values rather than read back from the slider.
            updateRangeLabels(start, end);
            rangeSlider.setSelectedLeftValue(start);
            rangeSlider.setSelectedRightValue(end);
        }
    }

    /**
     * Fills a spinner with items, using one layout for the closed view and another for the
     * drop-down rows.
     */
    public static void setupSpinner(AudioMuteActivity activity, Spinner spinner, ArrayList<String> items) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(activity, R.layout.spinner_view_one, items);
        adapter.setDropDownViewResource(R.layout.spinner_view_second);
        spinner.setAdapter(adapter);
    }

    @Override
    public void beforeStart() {
        // intValue narrows the long ms value to the int that MediaPlayer.seekTo takes.
        mediaPlayer.seekTo(rangeSlider.getSelectedLeftValue().intValue());
    }
}
