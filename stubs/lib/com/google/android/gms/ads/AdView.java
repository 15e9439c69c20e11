// Stand-in for AdMob's AdView: an empty banner of zero size; it loads and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(context);
    }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(0, 0);
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }

    /** no ad is ever filled, so the listener hears of a failed load */
    public void setAdListener(AdListener listener) {
        post(() -> listener.onAdFailedToLoad(new LoadAdError()));
    }
}
