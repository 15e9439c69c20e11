/*
 * Screen for re-encoding one song at a chosen bitrate: it reads the song from the songmodel extra,
 * sets up a 32 to 320 kb/s bar that starts at 128, and hands dragging, back, play/pause and save
 * to listener classes that receive this activity. The inherited song, seekView, playButton and
 * audioManager fields are filled here before any listener is attached.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.os.Bundle;
import android.widget.TextView;

import app.editor.listeners.BitrateBackListener;
import app.editor.listeners.PreviewPlayPauseListener;
import app.editor.listeners.BitrateRangeListener;
import app.editor.listeners.ShowBitrateSaveDialogListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Re-encodes a song at the bitrate (kb/s) chosen with the right value of bitrateBar; the song plays
 * as a preview.
 */
public class AudioBitrateActivity extends SongPlayerActivity {
    public BMPEProgressBar bitrateBar;
    public TextView bitrateTextView;
    public boolean isPlaying;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_bitrate);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        bitrateBar = findViewById(R.id.BitrateProgressBar);
        bitrateTextView = findViewById(R.id.BitrateTextView);
        seekView = findViewById(R.id.PlayProgressBar);
        playButton = findViewById(R.id.PlayPauseImageView);
        // The playback bar's max is the song's duration, so its positions are in ms.
        seekView.setMax(song.duration);
        bitrateBar.setNotifyWhileDragging(true);
        bitrateBar.setRangeValues(32, 320);
        bitrateBar.setSelectedRightValue(128);
        // The label is written once here to match the initial 128; later values reach showBitrate
        // through the bar's listener.
        showBitrate(128);
        bitrateBar.setOnRangeSeekBarChangeListener(new BitrateRangeListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new BitrateBackListener(this));
        playButton.setOnClickListener(new PreviewPlayPauseListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new ShowBitrateSaveDialogListener(this));
    }

    /** Shows the chosen bitrate. */
    public void showBitrate(Number bitrate) {
        // Taking Number lets the bar's generic value pass straight in; e.g. 192 shows 192 kb/s.
        bitrateTextView.setText(bitrate + " kb/s");
    }
}
