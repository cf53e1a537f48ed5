/*
 * Pages the first-run splash screens, one inflated page per position with an image chosen from the
 * position. Only the last page shows its two exits. One goes to login, and the other opens the
 * insurance screen with an "enter" extra of 1. Both write false to the "first_run_key" preference
 * and then finish the host. The host context must therefore be an Activity.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.ui.Insurance.PingAnInsuranceActivity;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;

public class SplashAdapter extends PagerAdapter {
    Context context;
    LayoutInflater inflater;
    /**
     * The page count is fixed at construction, and it also decides which page is last (count - 1).
     */
    int count;

    public SplashAdapter(Context context, int count) {
        this.count = count;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is inflated for every page instance, so visibility is set explicitly in both
        // branches below.
        View view = inflater.inflate(R.layout.splash_item, null);
        ImageView imageView = view.findViewById(R.id.iv_splash);
        LinearLayout ll_ping = view.findViewById(R.id.ll_ping);
        // The image resource is looked up by the page index as a string, e.g. "0" for the first
        // page.
        imageView.setImageResource(ImageUtils.getSplashResId(context, position + ""));
        TextView button = view.findViewById(R.id.btn_splash);
        // Only the last page gets the exits. Example: with count 3, the exits appear on page 2
        // only.
        if (position == count - 1) {
            button.setVisibility(View.VISIBLE);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is written before the new screen starts and before the
                    // cast-and-finish. A context that is not an Activity would throw a
                    // ClassCastException at that cast, after the new screen has already started.
                    PrefsHelper.putBooleanPref(context, "first_run_key", false);
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
            ll_ping.setVisibility(View.VISIBLE);
            ll_ping.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrefsHelper.putBooleanPref(context, "first_run_key", false);
                    Intent intent = new Intent(context, PingAnInsuranceActivity.class);
                    // Unlike the login exit, this path marks its Intent with "enter" = 1 for the
                    // receiving screen.
                    intent.putExtra("enter", 1);
                    context.startActivity(intent);
                    ((Activity) context).finish();
                }
            });
        } else {
            button.setVisibility(View.GONE);
            ll_ping.setVisibility(View.GONE);
        }
        // The inflated view itself is returned as the page key, which is what the identity check
        // in isViewFromObject and the removal in destroyItem rely on.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
