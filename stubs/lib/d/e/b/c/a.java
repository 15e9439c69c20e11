// Stand-in for the AdMob banner factory: gives an empty banner view.
package d.e.b.c;

import android.app.Activity;

public class a {
    public static d.e.b.b.a.h a(Activity activity) {
        return new d.e.b.b.a.h(activity);
    }
}
