/*
 * Pages through a list of Views supplied by the caller in a ViewPager. Each page object is the
 * View itself: it is added to the container when instantiated and removed when destroyed, so
 * isViewFromObject compares by identity.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class LoginViewPagerAdapter extends PagerAdapter {
    private List<View> views;

    public LoginViewPagerAdapter(List<View> view) {
        this.views = view;
    }

    @Override
    public int getCount() {
        // The page count is the list size at the moment it is read.
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
