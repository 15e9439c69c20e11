// Stand-in for ExoPlayer's TrackSelectionArray (type only).
package d.e.b.a.i1;

public class g_2 {
}
