/*
 * Variant of the result screen with its own layout and its own listener set. It overrides only the
 * two hooks that SongPreviewActivity.onCreate calls, so the parent's playback, MediaStore marking
 * and seek bar code run unchanged. requestWriteSettings shows the same permission prompt as the
 * parent's dialog, but wired to this variant's listeners.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor;

import android.app.AlertDialog;

import app.editor.listeners.BackClickListener;
import app.editor.listeners.SharePromptListener;
import app.editor.listeners.SongPreviewCompletionListener;
import app.editor.listeners.SongPreviewProDismissListener;
import app.editor.listeners.SongPreviewRingtoneListener;
import app.editor.listeners.WriteSettingsListener;

/** The result screen for pro users and when no ad can be shown: SongPreviewActivity without the ad. */
public class SongPreviewProActivity extends SongPreviewActivity {

    /** Asks to open the system page that lets this app change the default sounds. */
    public static void requestWriteSettings(SongPreviewProActivity activity) {
        new AlertDialog.Builder(activity, R.style.MyAlertDialogStyle).setTitle(R.string.permission_text)
                .setMessage(R.string.write_settings_message).setCancelable(false)
                .setNegativeButton(R.string.no_text, SongPreviewProDismissListener.instance)
                .setPositiveButton(R.string.yes_text, new WriteSettingsListener(activity)).show();
    }

    @Override
    public void bindActions() {
        mediaPlayer.setOnCompletionListener(new SongPreviewCompletionListener(this));
        findViewById(R.id.ToolbarBackImageView).setOnClickListener(new BackClickListener(this));
        findViewById(R.id.PreviewSetAsTextView).setOnClickListener(new SongPreviewRingtoneListener(this));
        findViewById(R.id.PreviewShareTextView).setOnClickListener(
                v -> showShareDialog(new SharePromptListener(this), SongPreviewProDismissListener.instance));
    }

    @Override
    public int layoutId() {
        return R.layout.activity_song_preview_pro;
    }
}
