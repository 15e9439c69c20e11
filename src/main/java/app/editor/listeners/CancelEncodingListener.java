package app.editor.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.FFmpeg;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

public final class CancelEncodingListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelEncodingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogI, int which) {
        String outputPath = PerformCommand.outputPath;
        FFmpeg.cancel();
        dialogI.dismiss();
        activity.finish();
    }
}
