package app.editor.listeners;

import android.content.DialogInterface;

import com.arthenica.mobileffmpeg.FFmpeg;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.PerformCommand;

/**
 * Cancels the running FFmpeg execution and closes the command screen.
 */
public final class CancelCommandListener implements DialogInterface.OnClickListener {

    public final PerformCommand command;

    public CancelCommandListener(PerformCommand command) {
        this.command = command;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The running FFmpeg command is cancelled before the dialog closes and the command screen
        // finishes.
        FFmpeg.cancel();
        dialog.dismiss();
        command.finish();
    }
}
