package app.editor.listeners;

import android.graphics.Bitmap;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

public class AlbumArtTarget extends d.d.a.s.g.g_2<Bitmap> {
    public final SpeedChangerActivity activity;

    public AlbumArtTarget(SpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void f(Object resource, d.d.a.s.f.c_2 transition) {
        Bitmap bitmap = (Bitmap) resource;
        activity.albumArt.setImageBitmap(bitmap);
        activity.new BitmapTask(null).execute(bitmap);
    }
}
