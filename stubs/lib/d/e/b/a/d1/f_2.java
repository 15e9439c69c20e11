// Stand-in for ExoPlayer's DefaultExtractorsFactory.
package d.e.b.a.d1;

public class f_2 {
}
