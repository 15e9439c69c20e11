// Stand-in for Material's TabLayout: a strip of title tabs (child 0) kept in step with a ViewPager.
package com.google.android.material.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

public class TabLayout extends HorizontalScrollView {
    private final LinearLayout strip;
    private ViewPager viewPager;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        strip = new LinearLayout(context);
        addView(strip);
    }

    public void setupWithViewPager(ViewPager pager) {
        // A null pager is not accepted here, while Material's setupWithViewPager(null) unlinks the
        // tabs.
        viewPager = pager;
        pager.addOnAdapterChangeListener((vp, oldAdapter, newAdapter) -> populate());
        pager.addOnPageChangeListener(this::select);
        populate();
    }

    private void populate() {
        strip.removeAllViews();
        PagerAdapter adapter = viewPager.getAdapter();
        if (adapter == null) return;
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < adapter.getCount(); i++) {
            LinearLayout tab = new LinearLayout(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(pad, pad, pad, pad);
            TextView title = new TextView(getContext());
            title.setText(adapter.getPageTitle(i));
            title.setTextColor(0xFF212121);
            tab.addView(title);
            final int position = i;
            tab.setOnClickListener(v -> viewPager.setCurrentItem(position));
            strip.addView(tab);
        }
        select(viewPager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < strip.getChildCount(); i++) {
            // Selection shows as a light-blue background rather than Material's indicator, and the
            // strip does not scroll to the chosen tab.
            strip.getChildAt(i).setBackgroundColor(i == position ? 0xFFBBDEFB : 0x00000000);
            strip.getChildAt(i).setSelected(i == position);
        }
    }
}
