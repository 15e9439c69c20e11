package app.editor.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.Config;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

import java.util.concurrent.atomic.AtomicLong;

public final class CancelEncodingListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelEncodingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogI, int which) {
        String outputPath = PerformCommand.outputPath;
        AtomicLong executionIdCounter = d.c.a.c_2.a;
        Config.nativeFFmpegCancel(0L);
        dialogI.dismiss();
        activity.finish();
    }
}
