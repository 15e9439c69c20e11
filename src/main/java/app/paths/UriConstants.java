/*
 * Holds the MediaStore content URI for audio on shared external storage.
 */
package app.paths;

import android.net.Uri;
import android.provider.MediaStore;

public class UriConstants {

    public static final Uri baseUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
}
