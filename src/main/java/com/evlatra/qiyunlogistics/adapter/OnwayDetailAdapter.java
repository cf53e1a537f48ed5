/*
 * Pages a fixed list of prebuilt views in a ViewPager, with a parallel array of tab titles.
 * instantiateItem adds a view and returns that same view as the page key, which is why
 * isViewFromObject is an identity test.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class OnwayDetailAdapter extends PagerAdapter {
    private List<View> pages;
    private String[] titles;

    public OnwayDetailAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        // A null or empty page list reports zero pages.
        if (pages != null && pages.size() > 0) {
            return pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // titles needs an entry for every page position.
        return titles[position];
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(pages.get(position));
        return pages.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
