// Stand-in for Glide's SimpleTarget/CustomTarget (obfuscated name as the code uses it): type only.
package d.d.a.s.g;

public abstract class g_2<Z> {
    public abstract void f(Object resource, d.d.a.s.f.c_2 transition);
}
