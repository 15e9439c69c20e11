/*
 * Glide target that, once a bitmap has loaded, shows it in the activity's album art view and then
 * passes that same bitmap to a new BitmapTask bound to the activity.
 */
package app.editor.listeners;

import android.graphics.Bitmap;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SpeedChangerActivity;

public class AlbumArtTarget extends SimpleTarget<Bitmap> {
    public final SpeedChangerActivity activity;

    public AlbumArtTarget(SpeedChangerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        activity.albumArt.setImageBitmap(resource);
        activity.new BitmapTask(null).execute(resource);
    }
}
