// Stand-in for an unidentified banner helper (not part of AdMob's API; the real class is not
// known): gives an empty AdMob AdView for the activity.
package d.e.b.c;

import android.app.Activity;

import com.google.android.gms.ads.AdView;

public class a {
    public static AdView a(Activity activity) {
        return new AdView(activity);
    }
}
