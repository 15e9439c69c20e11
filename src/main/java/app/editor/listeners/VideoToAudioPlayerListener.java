package app.editor.listeners;

import com.google.android.exoplayer2.source.TrackGroupArray;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.VideoToAudioActivity;

/**
 * Forwards some callbacks to d.e.b.a.p0 helpers and leaves B, G, g, n and o empty; only f acts on
 * the activity.
 */
public class VideoToAudioPlayerListener implements d.e.b.a.q0.a {

    public final VideoToAudioActivity activity;

    public VideoToAudioPlayerListener(VideoToAudioActivity activity) {
        this.activity = activity;
    }

    @Override
    public void B(TrackGroupArray trackGroupArray, d.e.b.a.i1.g_2 trackSelections) {
    }

    @Override
    public void E(boolean isLoading) {
        d.e.b.a.p0.i(this, isLoading);
    }

    @Override
    public void G(d.e.b.a.n0 parameters) {
    }

    @Override
    public void K(boolean playWhenReady) {
        d.e.b.a.p0.a(this, playWhenReady);
    }

    @Override
    public void c() {
        d.e.b.a.p0.h(this);
    }

    @Override
    public void e(int value) {
        d.e.b.a.p0.d(this, value);
    }

    /**
     * Nothing happens when playWhenReady is false; playbackState is not read.
     */
    @Override
    public void f(boolean playWhenReady, int playbackState) {
        // Request audio focus whenever playback is set to run
        if (playWhenReady) {
            activity.audioManager.requestAudioFocus(activity.audioFocusListener, 3, 2);
        }
    }

    @Override
    public void g(boolean value) {

    }

    @Override
    public void h(int value) {
        d.e.b.a.p0.f(this, value);
    }

    @Override
    public void n(int value) {

    }

    @Override
    public void o(d.e.b.a.b0 error) {

    }

    @Override
    public void s(d.e.b.a.x0 timeline, int reason) {
        d.e.b.a.p0.j(this, timeline, reason);
    }
}
