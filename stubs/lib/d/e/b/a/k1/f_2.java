// Stand-in for ExoPlayer's BandwidthMeter (type only).
package d.e.b.a.k1;

public interface f_2 {
}
