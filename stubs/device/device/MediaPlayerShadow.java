// Stands in for the device's media player engine: any file set as data source plays for its real duration (ffprobe).
package device;

import android.media.MediaPlayer;

import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

@Implements(MediaPlayer.class)
public class MediaPlayerShadow extends ShadowMediaPlayer {

    @Override
    public void doSetDataSource(DataSource dataSource) {
        if (getMediaInfo(dataSource) == null) {
            addMediaInfo(dataSource, new MediaInfo(DeviceMedia.durationMs(DeviceMedia.pathOf(dataSource)), 0));
        }
        super.doSetDataSource(dataSource);
    }
}
