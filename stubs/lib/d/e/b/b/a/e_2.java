// Stand-in for AdMob's AdRequest and its Builder.
package d.e.b.b.a;

public class e_2 {
    public e_2(a builder) {
    }

    public static class a {
    }
}
