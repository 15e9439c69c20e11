/*
 * Asks the user to confirm setting the previewed song as the ringtone. On Android M and later the
 * app must hold the write-settings permission first: with it the confirm dialog opens, without it
 * the activity's permission request runs instead. Below M the same dialog is shown at once, but
 * its yes button goes to SongPreviewProAlertListener rather than SongPreviewProSaveListener.
 */
package app.editor.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewProActivity;

import app.util.StringHelper;

public final class SongPreviewRingtoneListener implements View.OnClickListener {
    public final SongPreviewProActivity activity;

    public SongPreviewRingtoneListener(SongPreviewProActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // canWrite reports whether the system lets this app change system settings, which
            // setting a ringtone requires.
            boolean canWrite = Settings.System.canWrite(activity);
            if (canWrite) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                CharSequence title = activity.getResources().getString(R.string.set_as_text);
                builder.setTitle(title);
                // The message is built from StringHelper.startBuilder with "\n", then the confirm
                // text, the song title, the ringtone text and " \n".
                StringBuilder message = StringHelper.startBuilder("\n").append(activity.getResources().getString(R.string.confirm_set_text)).append(activity.song.getTitle()).append(activity.getResources().getString(R.string.as_ringtone)).append(" \n");
                builder.setMessage(message.toString());
                // Not cancelable, so the dialog closes only through yes or no; no uses the shared
                // dismiss listener.
                builder.setCancelable(false);
                builder.setNegativeButton(activity.getResources().getString(R.string.no_text), SongPreviewProDismissListener.instance);
                builder.setPositiveButton(activity.getResources().getString(R.string.yes_text), new SongPreviewProSaveListener(activity));
                builder.show();
                return;
            }
            // Without the permission no dialog is shown; the click ends after the request.
            SongPreviewProActivity.requestWriteSettings(activity);
            return;
        }
        // Below M, write-settings is granted at install rather than at run time, so the dialog is
        // built directly.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
        CharSequence title = activity.getResources().getString(R.string.set_as_text);
        builder.setTitle(title);
        StringBuilder message = StringHelper.startBuilder("\n").append(activity.getResources().getString(R.string.confirm_set_text)).append(activity.song.getTitle()).append(activity.getResources().getString(R.string.as_ringtone)).append(" \n");
        builder.setMessage(message.toString());
        builder.setCancelable(false);
        builder.setNegativeButton(activity.getResources().getString(R.string.no_text), SongPreviewProDismissListener.instance);
        builder.setPositiveButton(activity.getResources().getString(R.string.yes_text), new SongPreviewProAlertListener(activity));
        builder.show();
    }
}
