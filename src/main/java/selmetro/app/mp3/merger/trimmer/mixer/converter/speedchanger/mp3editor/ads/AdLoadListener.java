package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads;

import com.google.android.gms.ads.LoadAdError;

/**
 * Keeps a loaded interstitial in FileNameBuilder.interstitial for the next command.
 */
public class AdLoadListener extends d.e.b.b.a.a0.b {
    @Override
    public void onAdLoaded(d.e.b.b.a.a0.a interstitialAd) {
        FileNameBuilder.interstitial = interstitialAd;
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        FileNameBuilder.interstitial = null;
    }
}
