// Stand-in for AndroidX's ViewPager: shows one adapter page at a time (no swiping).
package androidx.viewpager.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private int offscreenPageLimit = 1;
    private final HashMap<Integer, View> pages = new HashMap<>();
    private final ArrayList<OnPageChangeListener> pageListeners = new ArrayList<>();
    private final ArrayList<OnAdapterChangeListener> adapterListeners = new ArrayList<>();

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter newAdapter) {
        PagerAdapter old = adapter;
        adapter = newAdapter;
        removeAllViews();
        pages.clear();
        currentItem = 0;
        if (adapter != null && adapter.getCount() > 0) showPage(0);
        for (OnAdapterChangeListener l : new ArrayList<>(adapterListeners)) l.onAdapterChanged(this, old, newAdapter);
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    /**
     * The limit is stored but never read; every page shown so far stays attached, while AndroidX
     * keeps only that many on each side.
     */
    public void setOffscreenPageLimit(int limit) {
        offscreenPageLimit = limit;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        // Out-of-range items are ignored, where AndroidX clamps them to the first or last page,
        // and listeners hear even a reselect of the current item.
        if (adapter == null || item < 0 || item >= adapter.getCount()) return;
        currentItem = item;
        showPage(item);
        for (OnPageChangeListener l : new ArrayList<>(pageListeners)) l.onPageSelected(item);
    }

    private void showPage(int item) {
        if (!pages.containsKey(item)) {
            View page = adapter.instantiatePage(this, item);
            pages.put(item, page);
            if (page != null) addView(page, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        for (int i : pages.keySet()) {
            View page = pages.get(i);
            if (page != null) page.setVisibility(i == item ? VISIBLE : GONE);
        }
    }

    public void addOnPageChangeListener(OnPageChangeListener l) {
        pageListeners.add(l);
    }

    public void addOnAdapterChangeListener(OnAdapterChangeListener l) {
        adapterListeners.add(l);
    }

    public interface OnPageChangeListener {
        void onPageSelected(int position);
    }

    public interface OnAdapterChangeListener {
        void onAdapterChanged(ViewPager viewPager, PagerAdapter oldAdapter, PagerAdapter newAdapter);
    }
}
