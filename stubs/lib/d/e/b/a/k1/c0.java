// Stand-in for ExoPlayer's TransferListener (type only).
package d.e.b.a.k1;

public interface c0 {
}
