package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Runs the waiting action once the interstitial is closed or could not be shown; an ad is shown once.
 */
public class AdCallbackWrapper extends FullScreenContentCallback {
    public final Runnable action;

    public AdCallbackWrapper(Runnable action) {
        this.action = action;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        InterstitialLoader.interstitial = null;
        action.run();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        InterstitialLoader.interstitial = null;
        action.run();
    }
}
