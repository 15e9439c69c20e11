// Stand-in for ExoPlayer's PlaybackParameters (type only).
package d.e.b.a;

public class n0 {
}
