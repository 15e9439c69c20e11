/*
 * Dialog button handler that cancels the running mobile-ffmpeg execution, dismisses the dialog and
 * then finishes the owning activity, in that order, so encoding is stopped before the screen
 * closes.
 */
package app.editor.listeners;

import android.app.Activity;
import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.FFmpeg;

public final class CancelEncodingListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public CancelEncodingListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FFmpeg.cancel();
        dialog.dismiss();
        activity.finish();
    }
}
