package selmetro.app.mp3.merger.trimmer.mixer.converter.speedchanger.mp3editor.ads;

import android.app.Activity;

import app.paths.AppUtils;

/**
 * Preloads the interstitial that PerformCommand shows before it runs a command.
 */
public class FileNameBuilder {
    /** The loaded interstitial, or null while none is ready. */
    public static d.e.b.b.a.a0.a interstitial;

    public static void setupScreen(Activity activity) {
        if (AppUtils.shouldShowAds(activity)) {
            d.e.b.b.a.a0.a.a(activity, "ca-app-pub-0000000000000000/0000000000",
                    new d.e.b.b.a.e_2(new d.e.b.b.a.e_2.a()), new AdLoadListener());
        }
    }
}
