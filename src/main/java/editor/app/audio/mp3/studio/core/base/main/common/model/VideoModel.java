package editor.app.audio.mp3.studio.core.base.main.common.model;

import java.io.Serializable;

/** A video file picked for VideoToAudioActivity; duration in ms. */
public class VideoModel implements Serializable {

    public String name;
    public String path;
    public long duration;

    public VideoModel(String name, String path, long duration) {
        this.name = name;
        this.path = path;
        this.duration = duration;
    }
}
