// Stand-in for AndroidX fragment's FragmentPagerAdapter (obfuscated name as the code uses it).
package c.l.a;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.PagerAdapter;

public abstract class o extends PagerAdapter {
    public final i fragmentManager;

    public o(i fm) {
        this.fragmentManager = fm;
    }

    public Fragment getItem(int position) {
        return null;
    }

    @Override
    public View instantiatePage(ViewGroup container, int position) {
        Fragment fragment = getItem(position);
        if (fragment == null) return null;
        if (fragment.getView() == null) fragment.createView(container.getContext(), LayoutInflater.from(container.getContext()), container, (Bundle) null);
        return fragment.getView();
    }
}
