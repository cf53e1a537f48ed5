/*
 * Pages over a fixed list of ready-made views with matching titles. The views are added to and
 * removed from the pager container by position, and each view object serves as its own page key.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class ViewPagerAdapter extends PagerAdapter {
    private List<View> views;
    private String[] titles;

    public ViewPagerAdapter(List<View> views, String[] titles) {
        this.views = views;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is removed by position from the list, not by the passed object. This matches
        // because instantiateItem returns that same view.
        container.removeView(views.get(position));
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 pages, so the other methods are never asked for a position.
        if (views != null && views.size() > 0) {
            return views.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles must have at least as many entries as views, or this index throws.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The same view instance is added again each time the page is re-created, so each view
        // must be out of the container before it is added again.
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
