// Stand-in for jaudiotagger's AudioFileIO: hands on to org.jaudiotagger.audio.AudioFileIO.
package g.a.a;

import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.audio.exceptions.CannotReadException;
import org.jaudiotagger.audio.exceptions.InvalidAudioFrameException;
import org.jaudiotagger.audio.exceptions.ReadOnlyFileException;
import org.jaudiotagger.tag.TagException;

import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public class b_2 {
    /** Held so that the silenced level stays (loggers are weakly kept). */
    static final Logger LOG = Logger.getLogger("org.jaudiotagger");

    static {
        LOG.setLevel(Level.OFF);
    }

    /** AudioFileIO.read(file). */
    public static a a(File file) throws g.a.a.f.a, IOException, g.a.c.k, g.a.a.f.h, g.a.a.f.d_2 {
        try {
            return new a(AudioFileIO.read(file));
        } catch (CannotReadException e) {
            throw new g.a.a.f.a(e);
        } catch (TagException e) {
            throw new g.a.c.k(e);
        } catch (ReadOnlyFileException e) {
            throw new g.a.a.f.h(e);
        } catch (InvalidAudioFrameException e) {
            throw new g.a.a.f.d_2(e);
        }
    }
}
