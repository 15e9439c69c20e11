// Stand-in for ExoPlayer's Player interface and its EventListener.
package d.e.b.a;

import com.google.android.exoplayer2.source.TrackGroupArray;

public interface q0 {
    interface a {
        default void B(TrackGroupArray trackGroups, d.e.b.a.i1.g_2 trackSelections) {}
        default void E(boolean isLoading) {}
        default void G(n0 parameters) {}
        default void K(boolean value) {}
        default void c() {}
        default void e(int value) {}
        /** onPlayerStateChanged */
        default void f(boolean playWhenReady, int playbackState) {}
        default void g(boolean value) {}
        default void h(int value) {}
        default void n(int value) {}
        default void o(b0 error) {}
        default void s(x0 timeline, int reason) {}
    }
}
