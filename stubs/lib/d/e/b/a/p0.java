// Stand-in for ExoPlayer's EventListener default-method companion: no-ops.
package d.e.b.a;

public class p0 {
    public static void a(q0.a listener, boolean value) {}
    public static void d(q0.a listener, int value) {}
    public static void f(q0.a listener, int value) {}
    public static void h(q0.a listener) {}
    public static void i(q0.a listener, boolean value) {}
    public static void j(q0.a listener, x0 timeline, int reason) {}
}
