// Stand-in for ExoPlayer's DefaultLoadControl.
package d.e.b.a;

public class y {
}
