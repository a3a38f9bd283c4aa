/*
 * Shows a fixed, caller-owned list of Views as ViewPager pages, adding each view only when it is
 * not already attached.
 */
package net.alvinor.base.clean.presentation.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * 以现成 View 列表为页面的 PagerAdapter
 */
public class MViewPagerAdapter extends PagerAdapter {
    /**
     * The caller's list is kept as is; views are removed from the pager but never dropped from it.
     */
    private final ArrayList<View> views;

    public MViewPagerAdapter(ArrayList<View> views) {
        this.views = views;
    }

    public View getCurrentView(int position) {
        return views.get(position);
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = views.get(position);
        // A view already attached would make addView throw IllegalStateException, so it is reused
        // as it stands.
        if (view.getParent() == null) {
            container.addView(view);
        }
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Only detaches the view; it stays in the list and can be added again.
        container.removeView((View) object);
    }

    /**
     * POSITION_NONE makes ViewPager drop and re-add every page on notifyDataSetChanged, so edits
     * to the list show up.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
