/*
 * Runs one FFmpeg command taken from static fields, shows its progress, and then hands the
 * finished file to a preview screen. cmdModel and durationMs are read statically, so they must be
 * set before this activity starts. onCreate shows the total duration and starts the command either
 * at once or, when an interstitial is already loaded, from that ad's callback after it is shown.
 * The log and completion callbacks receive this activity. When a media scan completes, the scanner
 * client loads the song and opens a preview screen. Back asks for confirmation before cancelling,
 * and onDestroy cancels FFmpeg and clears the log callback.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.AdCallbackWrapper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.AdLoadListener;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads.InterstitialLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.editorlib.CmdModel;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.loader.SongLoader;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.model.SongModel;
import app.paths.AppUtils;

import app.editor.listeners.DismissPerformCommandListener;
import app.editor.listeners.CancelCommandListener;
import app.editor.listeners.FfmpegLogCallback;
import app.editor.listeners.PerformCommandBackListener;
import app.editor.listeners.PerformCommandCallback;
import app.editor.listeners.CancelEncodingListener;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class PerformCommand extends AppCompatActivity {
    /**
     * Passed through unchanged to whichever preview screen opens, as the "saveastype" extra.
     */
    public static int saveAsType;
    /**
     * Static, so it must be assigned before this activity is created. runCommand shows a warning
     * dialog when it is null or has no arguments.
     */
    public static CmdModel cmdModel;
    /**
     * Total length in milliseconds, formatted once into totalTextView during onCreate.
     */
    public static long durationMs;
    public static String outputPath;
    public ImageView backImageView;
    /**
     * True when an interstitial was ready at creation. In that case the command starts from the ad
     * callback instead of at the end of onCreate.
     */
    public boolean adLoaded = false;
    public AdView adView;
    public LinearLayout topBannerLayout;
    public TextView progressTextView;
    public TextView percentageTextView;
    public TextView totalTextView;
    public MediaScannerConnection.MediaScannerConnectionClient mediaScannerClient = new MediaScannerConnection.MediaScannerConnectionClient() {

        @Override
        public void onMediaScannerConnected() {
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {

            // This runs after the media scanner has indexed the output file path. It loads that file
            // as a SongModel, opens a preview screen and closes this one.
            SongModel songModel = SongLoader.loadSong(path, PerformCommand.this);
            // Pro users and users who get no ads both go to SongPreviewProActivity. Only non-pro
            // users who are shown ads reach SongPreviewActivity. Every branch finishes this
            // screen, so back from the preview does not return to the progress view.
            if (Mp3EditorApplication.isPro(PerformCommand.this)) {
                Intent intent = new Intent(PerformCommand.this, SongPreviewProActivity.class);
                intent.putExtra("songmodel", (Serializable) songModel);
                intent.putExtra("saveastype", saveAsType);
                startActivity(intent);
                PerformCommand.this.finish();
            } else {
                if (AppUtils.shouldShowAds(PerformCommand.this)) {
                    Intent intent = new Intent(PerformCommand.this, SongPreviewActivity.class);
                    intent.putExtra("songmodel", (Serializable) songModel);
                    intent.putExtra("saveastype", saveAsType);
                    startActivity(intent);
                    PerformCommand.this.finish();
                } else {
                    Intent intent = new Intent(PerformCommand.this, SongPreviewProActivity.class);
                    intent.putExtra("songmodel", (Serializable) songModel);
                    intent.putExtra("saveastype", saveAsType);
                    startActivity(intent);
                    PerformCommand.this.finish();
                }
            }
        }
    };

    /**
     * Static so any Activity can show it. The dialog is not cancelable, so it can be left only
     * through its OK button, whose CancelEncodingListener receives the context.
     */
    public static void showWarningDialog(Activity context, String msg) {
        AlertDialog.Builder alert = new AlertDialog.Builder(context, R.style.MyAlertDialogStyle);
        StringBuilder alertTitle = new StringBuilder("");
        alertTitle.append(context.getResources().getString(R.string.warning_label));
        // dialog title
        alert.setTitle(alertTitle.toString());
        // The leading newline puts a blank line between the title and the message text.
        msg = "\n" + msg;
        // dialog message, not cancelable
        alert.setMessage(msg);
        alert.setCancelable(false);
        StringBuilder buttonTitle = new StringBuilder("");
        buttonTitle.append(context.getResources().getString(R.string.alert_ok_button));
        // positive button
        alert.setPositiveButton(buttonTitle.toString(),
                new CancelEncodingListener(context));
        // show the dialog
        AlertDialog dialog = alert.show();
        // Fonts are applied after show(), because the dialog's title, message and button views
        // exist only once it is shown.
        Typeface regularTypeface = Typeface.createFromAsset(context.getAssets(),
                "Regular.ttf");
        Typeface lightTypeface = Typeface.createFromAsset(context.getAssets(),
                "Light.ttf");
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
        Button positive = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button negative = (Button) dialog.getWindow().findViewById(android.R.id.button2);
        messageView.setTypeface(lightTypeface);
        titleView.setTypeface(regularTypeface);
        negative.setTypeface(regularTypeface);
        positive.setTypeface(regularTypeface);
    }

    /**
     * Replaces the default back action with a yes/no confirmation. No only dismisses through the
     * shared DismissPerformCommandListener, while Yes hands this activity to
     * CancelCommandListener.
     */
    @Override
    public void onBackPressed() {

        AlertDialog.Builder alert = new AlertDialog.Builder(this, R.style.MyAlertDialogStyle);
        StringBuilder alertTitle = new StringBuilder("");
        alertTitle.append(getResources().getString(R.string.progress_dialog_cancel));
        // dialog title
        alert.setTitle(alertTitle.toString());

        StringBuilder dialogMessage = new StringBuilder("\n");
        dialogMessage.append(getResources().getString(R.string.cancel_task_message));
        // dialog message, not cancelable
        alert.setMessage(dialogMessage.toString());

        alert.setCancelable(false);
        StringBuilder negativeButtonTitle = new StringBuilder("");
        negativeButtonTitle.append(getResources().getString(R.string.no_text));
        // negative button
        alert.setNegativeButton(negativeButtonTitle.toString(), DismissPerformCommandListener.INSTANCE);
        StringBuilder positiveButtonTitle = new StringBuilder("");
        positiveButtonTitle.append(getResources().getString(R.string.yes_text));
        // positive button
        alert.setPositiveButton(positiveButtonTitle.toString(),
                new CancelCommandListener(PerformCommand.this));
        // show the dialog
        AlertDialog dialog = alert.show();

        Typeface regularTypeface = Typeface.createFromAsset(getAssets(), "Regular.ttf");
        Typeface lightTypeface = Typeface.createFromAsset(getAssets(), "Light.ttf");
        TextView messageView = (TextView) dialog.findViewById(android.R.id.message);
        TextView titleView = (TextView) dialog.findViewById(R.id.alertTitle);
        Button positive = (Button) dialog.getWindow().findViewById(android.R.id.button1);
        Button negative = (Button) dialog.getWindow().findViewById(android.R.id.button2);
        messageView.setTypeface(lightTypeface);
        titleView.setTypeface(regularTypeface);
        negative.setTypeface(regularTypeface);
        positive.setTypeface(regularTypeface);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Mp3EditorApplication.prepareActivity(this);
        // Keeps the screen on for as long as this screen is visible, so the display does not turn
        // off during a long run.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // The shared interstitial is read once here. If one is present, runCommand is wrapped in
        // AdCallbackWrapper and the ad is shown before the layout is even set.
        adLoaded = (InterstitialLoader.interstitial != null);
        if (adLoaded) {
            // the command is started from the interstitial's callback
            AdCallbackWrapper callback = new AdCallbackWrapper(() -> runCommand());
            if (InterstitialLoader.interstitial != null) {
                InterstitialLoader.interstitial.setFullScreenContentCallback(callback);
                InterstitialLoader.interstitial.show(PerformCommand.this);
            }
        }

        setContentView(R.layout.activity_perform_command);
        topBannerLayout = (LinearLayout) findViewById(R.id.TopBannerAdLayout);

        backImageView = (ImageView) findViewById(R.id.ToolbarBackImageView);
        progressTextView = (TextView) findViewById(R.id.ProgressTextView);

        percentageTextView = (TextView) findViewById(R.id.PercentageTextView);
        totalTextView = (TextView) findViewById(R.id.TotalTextView);

        // Besides the banner, non-pro users also start loading another interstitial, and
        // AdLoadListener handles the result.
        if (AppUtils.shouldShowAds(this)) {
            adView = d.e.b.c.a.a(this);
            if (adView != null) {
                findViewById(R.id.AdMediaLinearLayout).setVisibility(View.VISIBLE);
                topBannerLayout.addView(adView);
            }
            if (!Mp3EditorApplication.isPro(PerformCommand.this)) {
                InterstitialAd.load(this, "ca-app-pub-0000000000000000/0000000000",
                        new AdRequest.Builder().build(),
                        new AdLoadListener());
            }
        }

        progressTextView.setText("00:00:00.00");

        // If formatting throws, totalTime stays null and String.format prints the text "null" in
        // totalTextView.
        String totalTime = null;
        try {
            // The duration is formatted as a Date. Subtracting the default zone's raw offset
            // cancels the zone shift, so 65000 ms shows as 00:01:05.000. SSS prints milliseconds
            // with three digits, so 65042 ms shows as 00:01:05.042.
            totalTime = new SimpleDateFormat("HH:mm:ss.SSS", Locale.ENGLISH)
                    .format(durationMs - TimeZone.getDefault().getRawOffset());
        } catch (Exception e) {
            // total time stays unformatted
        }
        totalTextView.setText(String.format("%s", totalTime));

        backImageView.setOnClickListener(new PerformCommandBackListener(this));
        // Without a ready interstitial the command starts here, after all views have been bound.
        if (!adLoaded) {
            runCommand();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adView != null) {
            adView.pause();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (adView != null) {
            adView.destroy();
        }
        // Cancels FFmpeg work still running when the screen is destroyed, whether through back,
        // cancel or the hand-off to a preview.
        FFmpeg.cancel();
        // The log callback holds this screen; it is dropped with it.
        Config.enableLogCallback(null);
    }


    /**
     * Checks cmdModel, converts its argument list to an array and starts FFmpeg asynchronously, so
     * this method returns before the command finishes.
     */
    public final void runCommand() {

        // A null model and an empty argument list both end in the warning dialog, whose OK button
        // goes to CancelEncodingListener.
        if (cmdModel == null) {
            PerformCommand.this.showWarningDialog(PerformCommand.this, new StringBuilder("").append(getResources().getString(R.string.wrong_warning)).toString());
            return;
        }

        if (cmdModel.getArgs().size() == 0) {
            PerformCommand.this.showWarningDialog(PerformCommand.this, new StringBuilder("").append(getResources().getString(R.string.wrong_warning)).toString());
            return;
        }
        ArrayList<String> args = cmdModel.getArgs();

        String[] cmdArguments = args.toArray(new String[args.size()]);

        // The log callback is installed before execution begins so that output from the start of
        // the run reaches it. onDestroy resets it to null.
        Config.enableLogCallback(new FfmpegLogCallback(this));
        // Receives this activity so it can act on the command's result.
        PerformCommandCallback callback = new PerformCommandCallback(this);

        // executeAsync takes the run's id with incrementAndGet, which gives each run its own id from
        // the shared counter, even if runs start on different threads. It runs the task on
        // THREAD_POOL_EXECUTOR, in parallel instead of on AsyncTask's default serial queue, so it
        // does not wait behind other AsyncTasks.
        FFmpeg.executeAsync(cmdArguments, callback);
    }
}
