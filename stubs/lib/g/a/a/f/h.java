// Stand-in for jaudiotagger's ReadOnlyFileException (translated from it by the g.a wrappers).
package g.a.a.f;

public class h extends Exception {
    public h(Throwable cause) {
        super(cause);
    }
}
