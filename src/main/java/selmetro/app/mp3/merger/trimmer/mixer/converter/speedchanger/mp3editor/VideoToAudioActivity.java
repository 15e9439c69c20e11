/*
 * Lets the user pick a time range and an output audio format for a video passed in through the
 * intent, while previewing that video in an ExoPlayer. onCreate reads the VideoModel and wires the
 * range seek bar, nudge buttons and format radio buttons to listeners that each receive this
 * activity. It then prepares the player on the video path. Range changes go through
 * updateRangeLabels, which refreshes both time labels and pauses the player at the new start. The
 * player pauses on pause or focus loss and is released on back or destroy.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.content.Context;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.ui.SimpleExoPlayerView;
import com.google.android.exoplayer2.upstream.BandwidthMeter;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.TransferListener;
import com.google.android.exoplayer2.util.Util;
import com.google.android.gms.ads.AdView;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.view.BMPEProgressBar;

import app.editor.listeners.StartPointDownClickListener;
import app.editor.listeners.EndPointDownClickListener;
import app.editor.listeners.StartPointUpClickListener;
import app.editor.listeners.VideoToAudioRangeClickListener;
import app.editor.listeners.VideoToAudioBackClickListener;
import app.editor.listeners.SaveVideoDialogClickListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.InterstitialLoader;
import editor.app.audio.mp3.studio.core.base.main.common.model.VideoModel;
import app.editor.listeners.VideoToAudioPlayerListener;
import app.editor.listeners.VideoToAudioRangeListener;
import app.editor.listeners.DurationClickListener;
import app.paths.AppUtils;

import java.util.ArrayList;

public class VideoToAudioActivity extends AppCompatActivity{

    public static final int MODE = 0;

    public RadioButton aacRadioButton,mp3RadioButton, wavRadioButton, flacRadioButton, oggRadioButton;
    public TextView extractNowTextView, endPointTextView, startPointTextView, durationGapTextView;
    public BMPEProgressBar rangeSeekBar;
    public ImageView toolbarBackImageView,startDownImageView, startUpImageView, endDownImageView, endUpImageView;
    public LinearLayout topBannerLayout;
    public SimpleExoPlayer player;
    /**
     * Whether the player starts as soon as it is ready. Focus loss and range changes set it false,
     * and releasePlayer refreshes it from the player.
     */
    public boolean shouldPlay = true;
    public DataSource.Factory dataSourceFactory;
    public BandwidthMeter bandwidthMeter;
    public SimpleExoPlayerView playerView;
    public VideoModel videoModel;
    /**
     * Stays "aac" until a format button is checked; after that it holds that button's label text.
     */
    public String outputFormat = "aac";
    public AudioManager audioManager;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

         Mp3EditorApplication.prepareActivity(this);

        setContentView(R.layout.activity_video_to_audio);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);

        videoModel = (VideoModel) getIntent().getSerializableExtra("_video_model");

        // With no model or a zero duration, the screen stops here after the toast, with no
        // listeners or player set up. onDestroy still works because player and adView both stay
        // null.
        if (videoModel == null || videoModel.duration==0) {
            AppUtils.showToast(VideoToAudioActivity.this,getResources().getString(R.string.wrong_warning)+"");
            return;
        }


        startPointTextView = (TextView) findViewById(R.id.VideoAudioStartPointTextview);
        startDownImageView = (ImageView) findViewById(R.id.VideoAudioStartDownImageView);
        startUpImageView = (ImageView) findViewById(R.id.VideoAudioStartUpImageView);
        endDownImageView = (ImageView) findViewById(R.id.VideoAudioEndDownImageView);
        endPointTextView = (TextView) findViewById(R.id.VideoAudioEndPointTextview);
        endUpImageView = (ImageView) findViewById(R.id.VideoAudioEndUpImageView);

        extractNowTextView = (TextView) findViewById(R.id.ExtractNowTextView);
        toolbarBackImageView = (ImageView) findViewById(R.id.ToolbarBackImageView);

        topBannerLayout = (LinearLayout) findViewById(R.id.TopBannerAdLayout);

        rangeSeekBar = (BMPEProgressBar) findViewById(R.id.VideoAudioPointProgressSeekbar);
        durationGapTextView = (TextView) findViewById(R.id.DurationGapTextView);
        aacRadioButton = (RadioButton) findViewById(R.id.AACRadioButton);
        mp3RadioButton = (RadioButton) findViewById(R.id.mp3RadioButton);
        wavRadioButton = (RadioButton) findViewById(R.id.WavRadioButton);
        flacRadioButton = (RadioButton) findViewById(R.id.FlacRadioButton);
        oggRadioButton = (RadioButton) findViewById(R.id.OggRadioButton);

        // One font is loaded from assets and shared by all five format buttons.
        Typeface font = Typeface.createFromAsset(getAssets(), "Light.ttf");
        aacRadioButton.setTypeface(font);
        mp3RadioButton.setTypeface(font);
        wavRadioButton.setTypeface(font);
        flacRadioButton.setTypeface(font);
        oggRadioButton.setTypeface(font);

        //ads
        if(AppUtils.isNetworkAvailable(this)) {
            // When this returns a view, the ad container is made visible and the view is added to
            // the top banner. When it returns null, the container is left untouched.
            adView = d.e.b.c.a.a(this);
            if(adView!=null){

                findViewById(R.id.AdMediaLinearLayout).setVisibility(View.VISIBLE);
                topBannerLayout.addView(adView);
            }

            InterstitialLoader.setupScreen(this);

            }

        // All five buttons share one listener, and that listener makes them act as a single
        // exclusive group.
        aacRadioButton.setOnCheckedChangeListener(formatCheckListener);
        mp3RadioButton.setOnCheckedChangeListener(formatCheckListener);
        wavRadioButton.setOnCheckedChangeListener(formatCheckListener);
        flacRadioButton.setOnCheckedChangeListener(formatCheckListener);
        oggRadioButton.setOnCheckedChangeListener(formatCheckListener);

        rangeSeekBar.setNotifyWhileDragging(true);
        // The bar spans 0 to the full duration, so the labels below start with the whole clip
        // selected.
        rangeSeekBar.setRangeValues(0, videoModel.duration);
        durationGapTextView.setText(AppUtils.getDurationGapText(VideoToAudioActivity.this));
        endPointTextView.setText(AppUtils.formatTime(Long.valueOf(videoModel.duration))+"");
        startPointTextView.setText(AppUtils.formatTime(Long.valueOf(0L))+"");

        // Because notify-while-dragging is on, updates arrive here continuously during a drag, not
        // only on release.
        rangeSeekBar.setOnRangeSeekBarChangeListener(new VideoToAudioRangeListener(this));

        durationGapTextView.setOnClickListener(new DurationClickListener(this));
        startDownImageView.setOnClickListener(new StartPointDownClickListener(this));

        endDownImageView.setOnClickListener(new EndPointDownClickListener(this));

        startUpImageView.setOnClickListener(new StartPointUpClickListener(this));
        endUpImageView.setOnClickListener(new VideoToAudioRangeClickListener(this));

        toolbarBackImageView.setOnClickListener(new VideoToAudioBackClickListener(this));
        extractNowTextView.setOnClickListener(new SaveVideoDialogClickListener(this));

        // It is reset before the player is built, so a new screen starts playing once the media is
        // ready.
        shouldPlay = true;

        bandwidthMeter = new DefaultBandwidthMeter();
        String userAgent = Util.getUserAgent(this, "mediaPlayerSample");
        // The bandwidth meter also serves as the transfer listener, so it measures reads made
        // through this factory.
        dataSourceFactory = new DefaultDataSourceFactory(this, userAgent, (TransferListener) bandwidthMeter);


            // A fresh activity has no player yet, so this block runs. It first requests transient
            // audio focus, which audioFocusListener then tracks.
            if (player == null) {

                //set audio focus
                audioManager.requestAudioFocus(audioFocusListener,
                        AudioManager.STREAM_MUSIC,
                        AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);

                playerView = (SimpleExoPlayerView) findViewById(R.id.player_view);
                playerView.requestFocus();

                DefaultTrackSelector trackSelector = new DefaultTrackSelector();

                player = ExoPlayerFactory.newSimpleInstance(this, trackSelector, new DefaultLoadControl());

                // register the player event listener
                VideoToAudioPlayerListener playerListener = new VideoToAudioPlayerListener(this);
                player.addListener(playerListener);

                playerView.setPlayer(player);
                // With shouldPlay true, playback begins by itself once prepare has buffered
                // enough.
                player.setPlayWhenReady(shouldPlay);

                DefaultExtractorsFactory extractors = new DefaultExtractorsFactory();

                // A plain file path parses to a URI with no scheme, and the default data source
                // factory reads that as a local file.
                Uri uri = Uri.parse(videoModel.path);

                // The two trailing nulls mean no handler or listener is given for load events.
                ExtractorMediaSource mediaSource = new ExtractorMediaSource(uri,
                        dataSourceFactory,extractors, null, null);

                player.prepare(mediaSource);
            }



    }

    /**
     * Releases the player and gives up the audio focus it took. Setting the field to null makes a
     * second call do nothing, so releasing in onBackPressed and again in onDestroy is harmless.
     */
    private void releasePlayer() {
        if (player != null) {
            shouldPlay = player.getPlayWhenReady();
            player.release();
            player = null;
            audioManager.abandonAudioFocus(audioFocusListener);
        }
    }

    @Override
    public void onBackPressed() {

        // super finishes the activity first. Releasing right after stops audio at once instead of
        // waiting for onDestroy.
        super.onBackPressed();
        releasePlayer();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releasePlayer();

        if(adView!=null)
            adView.destroy();
    }

    @Override
    public void onPause() {
        super.onPause();

        // This only pauses; the player and its position are kept. onResume restarts only the ad,
        // not playback.
        if(player!=null)
            player.setPlayWhenReady(false);

        if(adView!=null)
            adView.pause();
    }

    @Override
    public void onResume() {
        super.onResume();

        if(adView!=null)
            adView.resume();
    }

    public CompoundButton.OnCheckedChangeListener formatCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
            // Only a button turning on matters. Clearing all five fires this listener with
            // isChecked false for the others, which is ignored, and the clicked button is then
            // checked again so exactly one stays on. For example, checking mp3RadioButton stores
            // its label text in outputFormat and leaves it as the only checked button.
            if(isChecked){
                outputFormat = compoundButton.getText().toString();
                aacRadioButton.setChecked(false);
                mp3RadioButton.setChecked(false);
                wavRadioButton.setChecked(false);
                flacRadioButton.setChecked(false);
                oggRadioButton.setChecked(false);

                compoundButton.setChecked(true);
            }

        }
    };

    public AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                // Full and transient loss both pause playback and clear shouldPlay. Gains and
                // can-duck changes fall through unhandled, so playback does not restart by itself
                // when focus returns.
                case AudioManager.AUDIOFOCUS_LOSS:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                    //focus lost: pause playback
                    if (player != null) {
                        player.setPlayWhenReady(false);
                        shouldPlay = false;
                    }
                    break;
            }
        }
    };

    /**
     * The first layout draws the closed spinner and the second draws each row of the open list.
     * Each item is shown by its toString.
     */
    public static void populateSpinner(VideoToAudioActivity activity, Spinner spinner, ArrayList spinner_items)
    {
        ArrayAdapter adapter = new ArrayAdapter(activity,R.layout.spinner_view_one, spinner_items);
        adapter.setDropDownViewResource(R.layout.spinner_view_second);
        spinner.setAdapter(adapter);
    }

    public static void updateRangeLabels(VideoToAudioActivity activity, Number minValue, Number maxValue) {
        // Both values pass through their string form, so they must be whole numbers: a Double
        // prints with a decimal point and would fail Long.valueOf.
        String minString = String.valueOf(minValue);
        String maxString = String.valueOf(maxValue);

        activity.startPointTextView.setText(""+AppUtils.formatTime(Long.valueOf(minString)));
        activity.endPointTextView.setText(""+AppUtils.formatTime(Long.valueOf(maxString)));

        if(activity.player!=null) {
            // Integer.parseInt requires the start to fit in an int. For example, a minimum of
            // 15000 seeks the current window to 15000 ms, leaves the player paused there and
            // clears shouldPlay.
            long startMs=Integer.parseInt(minString);
            activity.player.seekTo(activity.player.getCurrentWindowIndex(),startMs);
            activity.player.setPlayWhenReady(false);
            activity.shouldPlay = false;
        }

    }

}
