package app.editor.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.widget.Toast;

/**
 * Dialog button handler that sends the user to this app's system screen for modifying settings.
 */
public final class WriteSettingsListener implements DialogInterface.OnClickListener {
    public final Context context;

    public WriteSettingsListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Context context = this.context;
        // The intent is only sent on API 23 and above; on older versions the dialog is simply
        // dismissed.
        if (Build.VERSION.SDK_INT >= 23) {
            Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS", Uri.fromParts("package", context.getPackageName(), (String) null));
            // Checking for a handler first avoids ActivityNotFoundException from startActivity.
            if (!(context.getPackageManager().queryIntentActivities(intent, 65536).size() > 0)) {
                Toast.makeText(context, "No app found to handle settings write permission", 0).show();
            } else {
                context.startActivity(intent);
            }
        }
        dialog.dismiss();
    }
}
