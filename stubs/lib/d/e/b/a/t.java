// Stand-in for ExoPlayer's BasePlayer; only its listener holder is used.
package d.e.b.a;

public abstract class t {
    public static final class a {
        public final q0.a a;

        public a(q0.a listener) {
            this.a = listener;
        }

        @Override public boolean equals(Object o) {
            return o instanceof a && ((a) o).a.equals(a);
        }

        @Override public int hashCode() {
            return a.hashCode();
        }
    }
}
