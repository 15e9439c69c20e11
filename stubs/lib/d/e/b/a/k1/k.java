// Stand-in for ExoPlayer's DataSource (outer of the factory type).
package d.e.b.a.k1;

public interface k {
    interface a {
    }
}
