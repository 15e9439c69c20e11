/*
 * Lets the user pick a speed from 50 to 200 percent on a range bar, preview the song with
 * ExoPlayer, and save a re-timed copy. Saving pauses a playing preview and asks for a name and
 * type through MergeMp3's dialog. It then builds an ffmpeg atempo command and passes it, with the
 * output path, type and expected duration, to PerformCommand through its static fields.
 * pausePlayer calls the player without a null check, so initPlayer must have run first.
 * releasePlayer stops the 100 ms position poll and frees the player.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

import app.editor.listeners.AlbumArtTarget;
import app.editor.listeners.PlayPauseClickListener;
import app.editor.listeners.ProgressSeekBarListener;
import app.editor.listeners.SpeedChangerDecrementListener;
import app.editor.listeners.SpeedChangerIncrementListener;
import app.editor.listeners.SpeedChangerRangeListener;
import app.files.FileNameBuilder;
import app.paths.StoragePaths;
import app.util.StringHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

/**
 * Changes the speed of a song: the bar's right value is the speed in % (50 to 200), saved through
 * ffmpeg's atempo filter. Shows the song's embedded picture and plays the song as a preview.
 */
public class SpeedChangerActivity extends AppCompatActivity {
    public SongModel song;
    public BMPEProgressBar speedBar;
    public TextView speedTextView;
    public ImageView albumArt, playPauseButton;
    public SeekBar seekBar;
    public SimpleExoPlayer player;
    public boolean isPaused;
    /**
     * A Handler made with no argument uses the thread creating the activity, which is the main
     * thread, so the poll can update views.
     */
    public final Handler handler = new Handler();

    /** Shows the play position; at the end the preview pauses and goes back to the start. */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            // The maximum is set again on every tick, so the bar follows the duration once the
            // player reports it.
            seekBar.setMax((int) player.getDuration());
            seekBar.setProgress((int) player.getCurrentPosition());
            // When the position reaches the duration, the poll stops, playback pauses, and the
            // player seeks to 0 in the current window so the next play starts over.
            if (player.getCurrentPosition() < player.getDuration()) {
                handler.postDelayed(this, 100);
            } else {
                pausePlayer();
                player.seekTo(player.getCurrentWindowIndex(), 0);
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(R.layout.activity_speed_changer);
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        ((TextView) findViewById(R.id.SongTitleTextView)).setText(song.getTitle());
        speedBar = findViewById(R.id.SpeedProgressBar);
        speedTextView = findViewById(R.id.SpeedTextView);
        albumArt = findViewById(R.id.AlbumArtImageView);
        playPauseButton = findViewById(R.id.PlayPauseImageView);
        seekBar = findViewById(R.id.PlayProgressBar);
        speedBar.setNotifyWhileDragging(true);
        speedBar.setRangeValues(50, 200);
        // The right thumb holds the speed, and 100 means normal speed.
        speedBar.setSelectedRightValue(100);
        updateSpeed(100);
        speedBar.setOnRangeSeekBarChangeListener(new SpeedChangerRangeListener(this));
        findViewById(R.id.SpeedDownTextView).setOnClickListener(new SpeedChangerDecrementListener(this));
        findViewById(R.id.SpeedUpTextView).setOnClickListener(new SpeedChangerIncrementListener(this));
        playPauseButton.setOnClickListener(new PlayPauseClickListener(this));
        seekBar.setOnSeekBarChangeListener(new ProgressSeekBarListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(v -> onBackPressed());
        findViewById(R.id.SaveTextView).setOnClickListener(v -> {
            // pausePlayer is called only when a player exists and is playing, because pausePlayer
            // itself does not check.
            if (player != null && !isPaused) pausePlayer();
            MergeMp3.showSaveDialog(this, song.getTitle() + " Speed", this::saveSpeed);
        });

        // try-with-resources closes the retriever whether or not reading the picture succeeds.
        try (MediaMetadataRetriever retriever = new MediaMetadataRetriever()) {
            retriever.setDataSource(song.getPath());
            byte[] picture = retriever.getEmbeddedPicture();
            // If there is no embedded picture, or BitmapFactory cannot decode the bytes, bitmap is
            // null and the art is left unchanged.
            Bitmap bitmap = picture == null ? null : BitmapFactory.decodeByteArray(picture, 0, picture.length);
            // The decoded bitmap is passed directly to AlbumArtTarget's ready callback.
            if (bitmap != null) new AlbumArtTarget(this).onResourceReady(bitmap, null);
        } catch (Exception e) {
            // Any failure reading the file is only logged, and the screen still opens.
            e.printStackTrace();
        }
    }

    /** Shows the speed in %. */
    public void updateSpeed(Number percent) {
        // Accepts any Number, so a boxed value from the range bar can be passed as is. For
        // example, 150 shows "150 %".
        speedTextView.setText(percent + " %");
    }

    public void initPlayer() {
        player = ExoPlayerFactory.newSimpleInstance(this, new DefaultTrackSelector(), new DefaultLoadControl());
        player.prepare(new ExtractorMediaSource(Uri.fromFile(new File(song.getPath())), new DefaultDataSourceFactory(this, "mediaPlayerSample", null), new DefaultExtractorsFactory(), null, null));
        // playWhenReady makes the preview start by itself as soon as the player has buffered.
        player.setPlayWhenReady(true);
        isPaused = false;
        playPauseButton.setImageResource(R.drawable.ic_paus_player);
        // This starts the position poll, which stops itself at the end of the song.
        handler.post(updateRunnable);
    }

    public void pausePlayer() {
        player.setPlayWhenReady(false);
        isPaused = true;
        playPauseButton.setImageResource(R.drawable.ic_play_player);
        handler.removeCallbacks(updateRunnable);
    }

    public void releasePlayer() {
        handler.removeCallbacks(updateRunnable);
        if (player != null) {
            player.release();
            player = null;
        }
    }

    /** Saves the tempo change under the name and type asked by the shared save dialog, through PerformCommand. */
    public void saveSpeed(String name, int type) {
        String path = song.getPath();
        // The output keeps the input's extension, taken from the last dot. For example,
        // "/music/song.m4a" gives ".m4a", and a path with no dot gets ".mp3".
        String outputPath = FileNameBuilder.build(StoragePaths.mp3SpeedDir, name, path.contains(".") ? path.substring(path.lastIndexOf(".")) : ".mp3");
        // The right thumb's value, for example 150 for one and a half times the speed.
        long speed = speedBar.getSelectedRightValue().longValue();
        CmdModel.CommandBuilder builder = StringHelper.newCommand("-y");
        builder.addOption("-i", path);
        // The percent is turned into a factor. For example, 150 gives atempo=1.5 and 50 gives
        // atempo=0.5.
        builder.addOption("-af", "atempo=" + speed / 100.0);
        builder.addOption(StringHelper.withTag("metadata_tag", StringHelper.startBuilder("-")), "title=" + name);
        builder.addOutput(outputPath);
        // The preview player is freed before PerformCommand starts.
        releasePlayer();
        PerformCommand.cmdModel = builder.build();
        PerformCommand.outputPath = outputPath;
        PerformCommand.saveAsType = type;
        // The output lasts duration × 100 / speed. For example, 240000 ms at 150 gives 160000 ms,
        // and multiplying by 100L keeps the product in long arithmetic.
        PerformCommand.durationMs = song.duration * 100L / speed;
        startActivity(new Intent(this, PerformCommand.class));
        finish();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Leaving the screen pauses a playing preview but keeps the player, so it can resume
        // later.
        if (player != null && !isPaused) pausePlayer();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // When the player was never created, only the poll is removed.
        releasePlayer();
    }

    /** Tints the frame of the album art with the picture's average colour. */
    public class BitmapTask extends AsyncTask<Bitmap, Void, Integer> {
        public BitmapTask(Void unused) {
        }

        @Override
        protected Integer doInBackground(Bitmap... bitmaps) {
            // Scaling to 1×1 with filtering blends the whole picture into one pixel, and that
            // pixel's ARGB value is computed off the main thread.
            return Bitmap.createScaledBitmap(bitmaps[0], 1, 1, true).getPixel(0, 0);
        }

        @Override
        protected void onPostExecute(Integer color) {
            // onPostExecute runs on the main thread, so the view's background can be set here.
            albumArt.setBackgroundColor(color);
        }
    }
}
