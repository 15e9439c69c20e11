/*
 * Ad listener for SongPreviewActivity that hides the ad placeholder when loading fails. GONE,
 * unlike INVISIBLE, also gives up the placeholder's space in the layout, while other ad events
 * keep AdListener's empty defaults.
 */
package app.editor.listeners;

import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.R;
import selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.SongPreviewActivity;

public class SongPreviewAdListener extends AdListener {
    public final SongPreviewActivity activity;

    public SongPreviewAdListener(SongPreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        View adPlaceholder = activity.findViewById(R.id.fl_adplaceholder);
        adPlaceholder.setVisibility(View.GONE);
    }
}
