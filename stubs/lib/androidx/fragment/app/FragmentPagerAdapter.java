// Stand-in for AndroidX fragment's FragmentPagerAdapter.
package androidx.fragment.app;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    public final FragmentManager fragmentManager;

    public FragmentPagerAdapter(FragmentManager fm) {
        this.fragmentManager = fm;
    }

    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public View instantiatePage(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) return null;
        // Pages come straight from the fragment, without the FragmentManager transactions AndroidX
        // uses.
        if (fragment.getView() == null) fragment.createView(container.getContext(), LayoutInflater.from(container.getContext()), container, (Bundle) null);
        return fragment.getView();
    }
}
