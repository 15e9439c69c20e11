// Stand-in for AdMob's AdView: an empty banner of zero size; it loads and shows no ad.
package d.e.b.b.a;

import android.content.Context;
import android.view.View;

public class h extends View {
    public h(Context context) {
        super(context);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    /** destroy */
    public void a() {
    }

    /** pause */
    public void c() {
    }

    /** resume */
    public void d() {
    }

    /** setAdListener: no ad is ever filled, so the listener hears of a failed load */
    public void setAdListener(com.google.android.gms.ads.AdListener listener) {
        post(() -> listener.onAdFailedToLoad(new com.google.android.gms.ads.LoadAdError()));
    }
}
