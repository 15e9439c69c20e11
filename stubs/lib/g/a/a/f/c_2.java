// Stand-in for jaudiotagger's CannotWriteException (translated from it by the g.a wrappers).
package g.a.a.f;

public class c_2 extends Exception {
    public c_2(Throwable cause) {
        super(cause);
    }
}
