package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.paths.AppUtils;

/**
 * Preloads the interstitial that PerformCommand shows before it runs a command.
 */
public class InterstitialLoader {
    /** The loaded interstitial, or null while none is ready. */
    public static InterstitialAd interstitial;

    public static void setupScreen(Activity activity) {
        if (AppUtils.shouldShowAds(activity)) {
            InterstitialAd.load(activity, "ca-app-pub-0000000000000000/0000000000",
                    new AdRequest.Builder().build(), new AdLoadListener());
        }
    }
}
