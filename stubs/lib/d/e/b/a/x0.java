// Stand-in for ExoPlayer's Timeline (type only).
package d.e.b.a;

public abstract class x0 {
}
