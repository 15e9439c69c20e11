// Stand-in for AdMob's FullScreenContentCallback.
package d.e.b.b.a;

public abstract class l {
    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent() {
    }
}
