// Stands in for the device's metadata retriever: duration (ffprobe), tags and embedded picture (jaudiotagger) of the real file.
package device;

import android.media.MediaMetadataRetriever;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.images.Artwork;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaMetadataRetriever.class)
public class MediaRetrieverShadow extends ShadowMediaMetadataRetriever {
    private Tag tag;

    @Override
    public void setDataSource(DataSource dataSource) {
        String path = DeviceMedia.pathOf(dataSource);
        tag = DeviceMedia.tag(path);
        // Only duration, title, artist and album are filled in; other keys such as bitrate or mime
        // type give null here, unlike the platform's retriever.
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(DeviceMedia.durationMs(path)));
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_TITLE, DeviceMedia.field(tag, FieldKey.TITLE));
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_ARTIST, DeviceMedia.field(tag, FieldKey.ARTIST));
        addMetadata(dataSource, MediaMetadataRetriever.METADATA_KEY_ALBUM, DeviceMedia.field(tag, FieldKey.ALBUM));
        super.setDataSource(dataSource);
    }

    @Implementation
    protected byte[] getEmbeddedPicture() {
        Artwork art = tag == null ? null : tag.getFirstArtwork();
        return art == null ? null : art.getBinaryData();
    }
}
