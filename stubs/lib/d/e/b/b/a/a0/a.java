// Stand-in for AdMob's InterstitialAd: a load never fills an ad.
package d.e.b.b.a.a0;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.LoadAdError;

public abstract class a {
    /** load: reports on the main thread that no ad was filled */
    public static void a(Context context, String adUnitId, d.e.b.b.a.e_2 request, b callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(new LoadAdError()));
    }

    /** setFullScreenContentCallback */
    public abstract void b(d.e.b.b.a.l callback);

    /** show */
    public abstract void c(Activity activity);
}
