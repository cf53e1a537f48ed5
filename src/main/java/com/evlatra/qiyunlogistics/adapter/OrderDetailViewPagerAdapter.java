/*
 * Pages a caller-supplied list of views for the order detail screen, with one title per page. Each
 * view is added to the container when instantiated and returned as its own key. That is why
 * isViewFromObject compares by identity and destroyItem removes the same view.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * 描述：订单详情
 */

public class OrderDetailViewPagerAdapter extends PagerAdapter {
    private List<View> pages; //用于需要显示的多个视图对象
    private String[] titles;

    public OrderDetailViewPagerAdapter(List<View> pages, String[] titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView(pages.get(position));
    }

    @Override
    public int getCount() {
        // Null or empty page lists count as zero pages.
        if (pages != null && pages.size() > 0) {
            return pages.size();
        } else {
            return 0;
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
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
