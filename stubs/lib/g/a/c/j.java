// Stand-in for jaudiotagger's Tag: wraps org.jaudiotagger.tag.Tag.
package g.a.c;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagException;

public class j {
    public final Tag tag;

    public j(Tag tag) {
        this.tag = tag;
    }

    /** setField(key, values) */
    public void d(c_2 key, String... values) throws k {
        try {
            tag.setField(FieldKey.valueOf(key.name()), values);
        } catch (TagException e) {
            throw new k(e);
        }
    }
}
