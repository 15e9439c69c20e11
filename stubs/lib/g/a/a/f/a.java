// Stand-in for jaudiotagger's CannotReadException (translated from it by the g.a wrappers).
package g.a.a.f;

public class a extends Exception {
    public a(Throwable cause) {
        super(cause);
    }
}
