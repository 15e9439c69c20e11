package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;

import java.io.File;

import app.editor.listeners.AudioVolumeBackListener;
import app.editor.listeners.AudioVolumePlayerListener;
import app.editor.listeners.AudioVolumeSaveListener;
import app.editor.listeners.VolumeRangeListener;
import app.editor.listeners.VolumeUpListener;
import com.android.volley.toolbox.Volley;
import d.e.b.a.g1.p;
import d.e.b.a.k1.q;
import d.e.b.a.t;
import d.e.b.a.w0;
import d.e.b.a.y;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Changes the volume of a song: the bar's right value is the level in % (0 to 200), kept in
 * volumeLevel as the factor ffmpeg's volume filter takes (100 % is 1.0). The song plays as a preview.
 */
public class AudioVolumeActivity extends c.b.c.h {
    public SongModel song;
    public BMPEProgressBar volumeSeekBar;
    public TextView volumeTextView;
    public double volumeLevel = 1.0;
    public w0 player;
    public AudioManager audioManager;

    public AudioManager.OnAudioFocusChangeListener focusListener = focusChange -> {
        if (focusChange < 0 && player != null) player.n0(false);
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_audio_volume);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        volumeSeekBar = findViewById(R.id.VolumeProgressBar);
        volumeTextView = findViewById(R.id.VolumeTextView);
        volumeSeekBar.setNotifyWhileDragging(true);
        volumeSeekBar.setRangeValues(0, 200);
        volumeSeekBar.setSelectedRightValue(100);
        applyVolume(100);
        volumeSeekBar.setOnRangeSeekBarChangeListener(new VolumeRangeListener(this));
        findViewById(R.id.VolumeUpTextView).setOnClickListener(new VolumeUpListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new AudioVolumeBackListener(this));
        findViewById(R.id.SaveTextView).setOnClickListener(new AudioVolumeSaveListener(this));

        player = Volley.j(this, new DefaultTrackSelector(), new y());
        player.c.h.addIfAbsent(new t.a(new AudioVolumePlayerListener(this)));
        player.d(new p(Uri.fromFile(new File(song.getPath())), new q(this, "mediaPlayerSample", null), new d.e.b.a.d1.f_2(), null, null));
        player.n0(true);
    }

    /** percent of the original volume, e.g. 50 gives volumeLevel 0.5 */
    public void applyVolume(Number percent) {
        volumeLevel = percent.longValue() / 100.0;
        volumeTextView.setText(percent + " %");
    }

    public void releasePlayer() {
        if (player != null) {
            player.e();
            player = null;
            audioManager.abandonAudioFocus(focusListener);
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) player.n0(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();
    }
}
