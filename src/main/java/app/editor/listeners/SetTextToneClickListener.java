/*
 * Handles SongPreviewActivity's set-as-text-tone button by asking for confirmation in a
 * non-cancelable AlertDialog built from string resources and the song's title. On API 23 and later
 * it first checks whether the app may write system settings; if not, it shows the activity's
 * write-settings dialog instead. Both branches build the same dialog but attach different Yes
 * listeners.
 */
package app.editor.listeners;

import android.os.Build;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.util.StringHelper;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public final class SetTextToneClickListener implements View.OnClickListener {
    private final SongPreviewActivity activity;

    public SetTextToneClickListener(SongPreviewActivity songPreviewActivity) {
        this.activity = songPreviewActivity;
    }

    @Override
    public final void onClick(View v) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Settings.System.canWrite exists only from API 23, which is why it sits inside the
            // version check.
            if (Settings.System.canWrite(activity)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
                String title = activity.getResources().getString(R.string.set_as_text);
                builder.setTitle(title);
                // The message is a newline, the confirmation text, the song title, the as_ringtone
                // text, a space and a newline. The resource texts must supply their own spacing
                // around the title.
                StringBuilder message = StringHelper.startBuilder("\n");
                message.append(activity.getResources().getString(R.string.confirm_set_text));
                message.append(activity.song.getTitle());
                message.append(activity.getResources().getString(R.string.as_ringtone));
                message.append(" ");
                message.append("\n");
                builder.setMessage(message.toString());
                // Not cancelable, so back or a tap outside cannot close it; only No or Yes does.
                builder.setCancelable(false);
                // No uses the single shared dismiss listener. Yes gets
                // SongPreviewActivityAlertListener here and SongPreviewAlertDismissListener below
                // API 23.
                builder.setNegativeButton(activity.getResources().getString(R.string.no_text), SongPreviewDismissListener.instance);
                builder.setPositiveButton(activity.getResources().getString(R.string.yes_text), new SongPreviewActivityAlertListener(activity));
                builder.show();
            } else {
                SongPreviewActivity.showWriteSettingsDialog(activity);
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle);
            String title = activity.getResources().getString(R.string.set_as_text);
            builder.setTitle(title);
            StringBuilder message = StringHelper.startBuilder("\n");
            message.append(activity.getResources().getString(R.string.confirm_set_text));
            message.append(activity.song.getTitle());
            message.append(activity.getResources().getString(R.string.as_ringtone));
            message.append(" ");
            message.append("\n");
            builder.setMessage(message.toString());
            builder.setCancelable(false);
            builder.setNegativeButton(activity.getResources().getString(R.string.no_text), SongPreviewDismissListener.instance);
            builder.setPositiveButton(activity.getResources().getString(R.string.yes_text), new SongPreviewAlertDismissListener(activity));
            builder.show();
        }
    }
}
