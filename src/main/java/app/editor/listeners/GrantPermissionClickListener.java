/*
 * Dialog button handler that asks again for write and read access to external storage through
 * ActivityCompat.
 */
package app.editor.listeners;

import android.Manifest;
import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.StartupActivity;

/**
 * Positive button of the permission dialog: asks for both storage permissions again (code 101).
 */
public final class GrantPermissionClickListener implements DialogInterface.OnClickListener {
    public final StartupActivity activity;

    public GrantPermissionClickListener(StartupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The answer arrives later in the activity's onRequestPermissionsResult with request code
        // 101, so that handler has to check for this same code.
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 101);
    }
}
