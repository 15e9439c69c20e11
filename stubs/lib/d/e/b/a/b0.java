// Stand-in for ExoPlayer's ExoPlaybackException (type only).
package d.e.b.a;

public class b0 extends Exception {
}
