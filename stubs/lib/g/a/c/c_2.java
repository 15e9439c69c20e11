// Stand-in for jaudiotagger's FieldKey (the keys callers use; same names as org.jaudiotagger.tag.FieldKey).
package g.a.c;

public enum c_2 {
    TITLE, ARTIST, ALBUM, YEAR, COMMENT
}
