// Stand-in for AndroidX viewpager's PagerAdapter (getCount under the obfuscated name c()).
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    public abstract int c();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract View instantiatePage(ViewGroup container, int position);
}
