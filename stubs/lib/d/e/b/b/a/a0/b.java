// Stand-in for AdMob's InterstitialAdLoadCallback.
package d.e.b.b.a.a0;

import com.google.android.gms.ads.LoadAdError;

public abstract class b {
    public void onAdLoaded(a interstitialAd) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
