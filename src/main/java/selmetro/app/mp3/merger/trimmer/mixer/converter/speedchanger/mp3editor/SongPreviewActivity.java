/*
 * Result screen for a saved song. It reads the song and the save type from the intent, marks the
 * song's MediaStore row as an alarm, notification or ringtone when asked, and prepares a
 * MediaPlayer whose duration sets the seek bar range. playPause toggles playback together with a
 * 100 ms poll that moves the bar and the elapsed time, and user drags on the bar seek the player.
 * onCreate calls layoutId and bindActions, which are the two hooks a subclass overrides to change
 * the layout and the listeners.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.AlertDialog;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

import app.editor.listeners.DismissSongPreviewListener;
import app.editor.listeners.PreviewCompletionListener;
import app.editor.listeners.SetTextToneClickListener;
import app.editor.listeners.SongPreviewAdListener;
import app.editor.listeners.SongPreviewBackListener;
import app.editor.listeners.SongPreviewShareListener;
import app.editor.listeners.WriteSettingsDialogListener;
import app.paths.AppUtils;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;

import java.util.Locale;

/**
 * The result screen after a save: plays the saved song ("songmodel"), sets it as a sound, shares
 * it, and shows an ad in fl_adplaceholder. SongPreviewProActivity is the same without the ad.
 */
public class SongPreviewActivity extends AppCompatActivity {
    public SongModel song;
    public int saveAsType;
    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public ImageView playButton;
    public boolean isPlaying;
    public boolean isPaused;
    public AdView adView;
    /**
     * The poll reposts every 100 ms with no end check. In this class, only playPause (when
     * pausing) and onDestroy remove it.
     */
    public Runnable updateRunnable = new Runnable() {
        @Override
        public void run() {
            seekBar.setProgress(mediaPlayer.getCurrentPosition());
            currentTimeText.setText(clock(mediaPlayer.getCurrentPosition()));
            seekBar.postDelayed(this, 100);
        }
    };

    /**
     * Formats minutes and seconds, zero-padded, with no hour field, so minutes can pass 59. For
     * example, 3725000 ms gives 62:05.
     */
    public static String clock(long ms) {
        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }

    /** Asks to open the system page that lets this app change the default sounds. */
    public static void showWriteSettingsDialog(SongPreviewActivity activity) {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(R.string.permission_text)
                .setMessage(R.string.write_settings_message).setCancelable(false)
                .setNegativeButton(R.string.no_text, DismissSongPreviewListener.INSTANCE)
                .setPositiveButton(R.string.yes_text, new WriteSettingsDialogListener(activity)).show();
    }

    /**
     * The caller supplies both button listeners, so each screen variant can plug in its own share
     * and dismiss actions.
     */
    public void showShareDialog(DialogInterface.OnClickListener share, DialogInterface.OnClickListener no) {
        new AlertDialog.Builder(this, R.style.MyAlertDialogStyle).setTitle(R.string.preview_share_text)
                .setMessage(song.getTitle()).setNegativeButton(R.string.no_text, no)
                .setPositiveButton(R.string.yes_text, share).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        setContentView(layoutId());
        song = (SongModel) getIntent().getSerializableExtra("songmodel");
        saveAsType = getIntent().getIntExtra("saveastype", 0);
        // Only types 1 to 3 change MediaStore. Type 0, which is the default when the extra is
        // missing, and any other value leave the row unchanged.
        if (saveAsType >= 1 && saveAsType <= 3) {
            // As Mp3TrimmerSaveThread marks its rows: 1 alarm, 2 notification, 3 ringtone.
            ContentValues values = new ContentValues();
            // Exactly one of the three flags is true and IS_MUSIC is cleared. For example, type 2
            // sets notification to true and ringtone and alarm to false.
            values.put(MediaStore.Audio.AudioColumns.IS_RINGTONE, saveAsType == 3);
            values.put(MediaStore.Audio.AudioColumns.IS_NOTIFICATION, saveAsType == 2);
            values.put(MediaStore.Audio.AudioColumns.IS_ALARM, saveAsType == 1);
            values.put(MediaStore.Audio.AudioColumns.IS_MUSIC, false);
            // The row is addressed by the song's id under the external audio collection, with no
            // selection, so only that one row is updated.
            getContentResolver().update(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, song.id), values, null, null);
        }
        ((TextView) findViewById(R.id.ActivityTitleTextview)).setText(song.getTitle());
        seekBar = findViewById(R.id.PreviewSeekBar);
        currentTimeText = findViewById(R.id.PreviewCurrentTimeTextView);
        playButton = findViewById(R.id.PreviewPlayImageView);
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(song.getPath());
            mediaPlayer.prepare();
        } catch (Exception e) {
            // A failed set-up only shows a toast, and onCreate goes on with the same player
            // object.
            AppUtils.showToast(this, getString(R.string.wrong_warning));
        }
        // The bar works in milliseconds, the same unit used by the poll, by seekTo and by clock.
        seekBar.setMax(mediaPlayer.getDuration());
        ((TextView) findViewById(R.id.PreviewTotalTimeTextView)).setText(clock(mediaPlayer.getDuration()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek. The poll's own setProgress calls arrive with fromUser
                // false, so they do not feed back into seekTo.
                if (fromUser) {
                    mediaPlayer.seekTo(progress);
                    currentTimeText.setText(clock(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        playButton.setOnClickListener(v -> playPause());
        // bindActions is called last, once the player and all views exist, because the listeners
        // it attaches refer to them.
        bindActions();
    }

    /** Completion, back, set-as-sound, share and the ad of this screen. */
    public void bindActions() {
        mediaPlayer.setOnCompletionListener(new PreviewCompletionListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new SongPreviewBackListener(this));
        findViewById(R.id.PreviewSetAsTextView).setOnClickListener(new SetTextToneClickListener(this));
        findViewById(R.id.PreviewShareTextView).setOnClickListener(
                v -> showShareDialog(new SongPreviewShareListener(this), DismissSongPreviewListener.INSTANCE));
        FrameLayout adPlaceholder = findViewById(R.id.fl_adplaceholder);
        // An ad view is made only when AppUtils allows ads. Otherwise adView stays null and the
        // placeholder is hidden.
        if (AppUtils.shouldShowAds(this)) {
            adView = d.e.b.c.a.a(this);
        }
        if (adView != null) {
            adPlaceholder.addView(adView);
            adView.setAdListener(new SongPreviewAdListener(this));
        } else {
            adPlaceholder.setVisibility(View.GONE);
        }
    }

    public int layoutId() {
        return R.layout.activity_song_preview;
    }

    public void playPause() {
        // The toggle follows this class's isPlaying flag rather than asking the player whether it
        // is playing.
        if (isPlaying) {
            mediaPlayer.pause();
            seekBar.removeCallbacks(updateRunnable);
            isPlaying = false;
            isPaused = true;
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_play_player));
        } else {
            mediaPlayer.start();
            isPlaying = true;
            isPaused = false;
            playButton.setImageDrawable(getResources().getDrawable(R.drawable.ic_paus_player));
            // Posting runs the poll at once, and then every 100 ms until it is removed.
            seekBar.post(updateRunnable);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        seekBar.removeCallbacks(updateRunnable);
        mediaPlayer.release();
        // adView is null when no ad was made, so it is destroyed only if it exists.
        if (adView != null) {
            adView.destroy();
        }
    }
}
