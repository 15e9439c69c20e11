// Stand-in for Glide's Transition (obfuscated name as the code uses it): type only.
package d.d.a.s.f;

public interface c_2<R> {
}
