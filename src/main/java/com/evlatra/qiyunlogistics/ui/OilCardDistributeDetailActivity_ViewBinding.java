/*
 * Connects OilCardDistributeDetailActivity to its layout. The constructor finds five required
 * views in source, casts each to its type, and stores it in the matching activity field. It also
 * makes a click on the left header view call back(). unbind reverses all of this, clearing the
 * fields and the click listener, and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardDistributeDetailActivity_ViewBinding implements Unbinder {
    private OilCardDistributeDetailActivity target;

    private View backView;

    @UiThread
    public OilCardDistributeDetailActivity_ViewBinding(OilCardDistributeDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the text names the field and
        // method in that error.
        target.mTvHeaderLeft = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'"), R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        // Kept only so unbind can remove the click listener later.
        backView = view;
        // The debouncing listener ignores further clicks that come in straight after one already
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.back();
            }
        });

        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.tv_layout_header, "field 'mTvLayoutHeader'", RelativeLayout.class);
        target.mTbDistribute = Utils.findRequiredViewAsType(source, R.id.tb_distribute, "field 'mTbDistribute'", TabLayout.class);
        target.mVpDistribute = Utils.findRequiredViewAsType(source, R.id.vp_distribute, "field 'mVpDistribute'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OilCardDistributeDetailActivity target = this.target;
        // A second call finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mTvLayoutHeader = null;
        target.mTbDistribute = null;
        target.mVpDistribute = null;

        // Removing the listener drops the anonymous class's reference to the activity.
        backView.setOnClickListener(null);
        backView = null;

    }
}
