package app.editor.listeners;

import android.media.AudioManager;

import com.google.android.exoplayer2.source.TrackGroupArray;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.AudioVolumeActivity;

public class AudioVolumePlayerListener implements d.e.b.a.q0.a {
    public final AudioVolumeActivity activity;

    public AudioVolumePlayerListener(AudioVolumeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void s(d.e.b.a.x0 timeline, int reason) {
        d.e.b.a.p0.j(this, timeline, reason);
    }

    @Override
    public void B(TrackGroupArray trackGroups, d.e.b.a.i1.g_2 trackSelections) {
    }

    @Override
    public void f(boolean playWhenReady, int playbackState) {
        if(playWhenReady) {
            // Request audio focus for playback
            activity.audioManager.requestAudioFocus(activity.focusListener,
                    // Use the music stream.
                    AudioManager.STREAM_MUSIC,
                    // Request transient focus.
                    AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        }
    }

    @Override public void E(boolean isLoading) {
        d.e.b.a.p0.i(this,isLoading);
    }
    @Override public void K(boolean await) {
        d.e.b.a.p0.a(this,await);
    }
    @Override
    public void c() {
        d.e.b.a.p0.h(this);
    }
    @Override
    public void e(int stage) {
        d.e.b.a.p0.d(this,stage);
    }
    @Override
    public void g(boolean loading) {}
    @Override
    public void G(d.e.b.a.n0 error) {}
    @Override
    public void h(int repeatMode) {
        d.e.b.a.p0.f(this,repeatMode);
    }
    @Override
    public void n(int repeatMode) {}
    @Override
    public void o(d.e.b.a.b0 playbackParameters) {}
}
