/*
 * Dialog button handler that sends the user to the system screen where this package can be allowed
 * to modify system settings, and then dismisses the dialog.
 */
package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public final class WriteSettingsDialogListener implements DialogInterface.OnClickListener {
    private final Context context;

    public WriteSettingsDialogListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // ACTION_MANAGE_WRITE_SETTINGS exists only from API 23. Before that, the permission needs
        // no grant at run time, so the click only dismisses the dialog.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The package: URI opens the settings entry for this app itself.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            // With no matching activity, startActivity would throw, so a short toast is shown
            // instead.
            if (!(context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)) {
                Toast.makeText(context, "No app found to handle settings write permission", Toast.LENGTH_SHORT).show();
            } else {
                context.startActivity(intent);
            }
        }
        // Dismissal runs on every path: after the settings screen starts, after the toast, and
        // below API 23.
        dialogInterface.dismiss();
    }
}
