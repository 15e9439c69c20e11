// Stands in for the device's media scanner: MediaScannerConnection.scanFile puts each file into the media library.
package device;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;

@Implements(MediaScannerConnection.class)
public class MediaScanner {

    @Implementation
    protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
        DeviceMedia.install();
        for (int i = 0; i < paths.length; i++) {
            String path = paths[i];
            Uri uri = scan(context.getContentResolver(), path, mimeTypes != null && i < mimeTypes.length ? mimeTypes[i] : null);
            if (callback != null) {
                // Each file is scanned before scanFile returns, unlike the platform, where
                // scanFile only starts an asynchronous scan; the callbacks still wait for the main
                // looper.
                new Handler(Looper.getMainLooper()).post(() -> callback.onScanCompleted(path, uri));
            }
        }
    }

    // Inserts or updates the row whose _data is path; returns its Uri (null when the file is gone).
    private static Uri scan(ContentResolver resolver, String path, String mimeType) {
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        if (mimeType == null) {
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(dot + 1).toLowerCase());
        }
        Tag tag = DeviceMedia.tag(path);
        String title = DeviceMedia.field(tag, FieldKey.TITLE);
        String year = DeviceMedia.field(tag, FieldKey.YEAR);
        ContentValues v = new ContentValues();
        v.put("_data", path);
        v.put("title", title != null ? title : dot > 0 ? name.substring(0, dot) : name);
        v.put("artist", DeviceMedia.field(tag, FieldKey.ARTIST));
        v.put("album", DeviceMedia.field(tag, FieldKey.ALBUM));
        v.put("year", year != null && year.matches("\\d{4}.*") ? Integer.valueOf(year.substring(0, 4)) : null);
        v.put("duration", DeviceMedia.durationMs(path));
        v.put("date_modified", file.lastModified() / 1000);
        v.put("mime_type", mimeType);
        v.put("_size", file.length());
        // Every file is marked as music whatever folder it is in, where the platform's scanner
        // judges this from the folder.
        v.put("is_music", 1);
        Uri table = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        try (Cursor c = resolver.query(table, new String[]{"_id"}, "_data=?", new String[]{path}, null)) {
            if (c.moveToFirst()) {
                Uri row = ContentUris.withAppendedId(table, c.getLong(0));
                resolver.update(row, v, null, null);
                return row;
            }
        }
        return resolver.insert(table, v);
    }
}
