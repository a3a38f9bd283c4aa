/*
 * Builds one View per list element through bindData, tags each page with its position and
 * remembers the page ViewPager last made primary.
 */
package net.alvinor.base.clean.presentation.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 每页一个 View 的 PagerAdapter；页面的 tag 是它的位置
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {
    protected List<T> dataList = new ArrayList<>();
    /**
     * Updated on every setPrimaryItem call, so it always points to the page last shown.
     */
    private View primaryItem;

    public void set(List<T> data) {
        // Keeps the caller's list itself rather than a copy, so later changes to that list affect
        // this adapter.
        dataList = data == null ? new ArrayList<T>() : data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        return dataList.get(position);
    }

    /**
     * 当前显示的页面
     */
    public View getPrimaryItem() {
        return primaryItem;
    }

    /**
     * Must return a new View without a parent, since instantiateItem adds it to the container.
     */
    protected abstract View bindData(int position);

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = bindData(position);
        // The tag lets code find the page for a position, for example with
        // findViewWithTag(position).
        view.setTag(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // getItemPosition keeps PagerAdapter's default, so pages already created stay in place
        // after set.
        primaryItem = (View) object;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
