/*
 * Dialog button handler that sends the user to the system screen for this app's write-settings
 * permission, then closes the dialog.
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

public final class WriteSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;

    public WriteSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The data URI is "package:" plus this app's package name, so the settings screen
            // opens for this app.
            Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
            // A handler is checked first, because startActivity throws ActivityNotFoundException
            // when no app can take the intent.
            if (!(context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0)) {
                Toast.makeText(context, "No app found to handle settings write permission", Toast.LENGTH_SHORT).show();
            } else {
                context.startActivity(intent);
            }
        }
        // The dialog is dismissed in every case, including below M, where nothing is launched.
        dialog.dismiss();
    }
}
