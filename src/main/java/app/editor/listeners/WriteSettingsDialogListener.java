package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

/**
 * Positive action of the write-settings prompt. It opens the system page where this app can be
 * granted permission to modify system settings.
 */
public final class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    private final Context context;

    public WriteSettingsDialogListener(Context context2) {
        this.context = context2;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context2 = this.context;
        int i2 = SongPreviewActivity.staticMarker;
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.fromParts("package", context2.getPackageName(), null));
            // 65536 is PackageManager.MATCH_DEFAULT_ONLY. With no matching activity, startActivity
            // would throw, so a short toast is shown instead.
            if (!(context2.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)) {
                Toast.makeText(context2, "No app found to handle settings write permission", 0).show();
            } else {
                context2.startActivity(intent);
            }
        }
        // Dismissed in every case, including below API 23 where nothing is launched.
        dialogInterface.dismiss();
    }
}
