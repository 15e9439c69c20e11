// Stand-in for jaudiotagger's TagException (translated from it by the g.a wrappers).
package g.a.c;

public class k extends Exception {
    public k(Throwable cause) {
        super(cause);
    }
}
