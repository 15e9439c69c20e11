// Stand-in for AndroidX viewpager's PagerAdapter.
package androidx.viewpager.widget;

import android.view.View;
import android.view.ViewGroup;

/**
 * Pages come as Views from instantiatePage; AndroidX's adapter instead returns an Object from
 * instantiateItem.
 */
public abstract class PagerAdapter {
    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    public abstract View instantiatePage(ViewGroup container, int position);
}
