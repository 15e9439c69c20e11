// Stand-in for ExoPlayer's DefaultBandwidthMeter.
package d.e.b.a.k1;

public class o implements f_2, c0 {
}
