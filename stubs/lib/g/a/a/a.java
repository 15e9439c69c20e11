// Stand-in for jaudiotagger's AudioFile: wraps org.jaudiotagger.audio.AudioFile.
package g.a.a;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.exceptions.CannotWriteException;

public class a {
    public final AudioFile file;

    public a(AudioFile file) {
        this.file = file;
    }

    /** getTagOrCreateAndSetDefault() */
    public g.a.c.j e() {
        return new g.a.c.j(file.getTagOrCreateAndSetDefault());
    }

    /** setTag(tag) */
    public void f(g.a.c.j tag) {
        file.setTag(tag.tag);
    }

    /** commit() */
    public void b() throws g.a.a.f.c_2 {
        try {
            file.commit();
        } catch (CannotWriteException e) {
            throw new g.a.a.f.c_2(e);
        }
    }
}
