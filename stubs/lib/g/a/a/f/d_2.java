// Stand-in for jaudiotagger's InvalidAudioFrameException (translated from it by the g.a wrappers).
package g.a.a.f;

public class d_2 extends Exception {
    public d_2(Throwable cause) {
        super(cause);
    }
}
