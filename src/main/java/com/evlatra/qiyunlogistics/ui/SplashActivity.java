/*
 * Shows a pager of splash pages with a centred white circle indicator under it. The status bar is
 * made transparent or translucent before super.onCreate, and StatusBarTint is applied once the
 * views are set up.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.SplashAdapter;
import com.evlatra.qiyunlogistics.widget.StatusBarTint;
import com.evlatra.viewpagerindicator.CirclePageIndicator;

public class SplashActivity extends BaseActivity {
    @BindView(R.id.vp_splash)
    ViewPager mVpSplash;
    @BindView(R.id.circle_indicator)
    CirclePageIndicator mCircleIndicator;

    SplashAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and setContentView, so the window flags are set before any
        // content exists.
        setupStatusBar();
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        adapter = new SplashAdapter(this, 4);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        float density = dm.density;

        mVpSplash.setAdapter(adapter);
        mCircleIndicator.setViewPager(mVpSplash);

        mCircleIndicator.setStrokeColor(Color.parseColor("#ffffff"));
        mCircleIndicator.setFillColor(Color.parseColor("#ffffff"));
        // Radius and spacing are given in dp and scaled by density. Example: at density 2.0 the
        // radius is 6 px and the extra spacing is 20 px.
        mCircleIndicator.setRadius(3 * density);
        mCircleIndicator.setExtraSpacing(10 * density);
        mCircleIndicator.setCentered(true);
        StatusBarTint.with(this).init();
    }

    protected void setupStatusBar() {
        // On Lollipop and later, layout extends under a transparent status bar. KitKat gets the
        // translucent flag instead, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            getWindow().setStatusBarColor(getResources().getColor(R.color.transparent));
        }
        else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }
    }
}
