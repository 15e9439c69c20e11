/*
 * Receives the result of each interstitial load and stores it in the static
 * InterstitialLoader.interstitial field, which AdCallbackWrapper sets back to null once the ad
 * closes or fails to show.
 */
package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * Keeps a loaded interstitial in InterstitialLoader.interstitial for the next command.
 */
public class AdLoadListener extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialLoader.interstitial = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        // If a newer load fails, the field is cleared, so it never keeps an ad from an earlier
        // load.
        InterstitialLoader.interstitial = null;
    }
}
