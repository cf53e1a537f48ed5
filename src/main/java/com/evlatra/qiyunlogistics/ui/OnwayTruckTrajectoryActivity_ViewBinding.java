/*
 * Binds the trajectory screen's header layout and its left and centre texts onto the activity's
 * fields, and sends taps on the left text to Back() through a debouncing listener. unbind() nulls
 * those fields, detaches the listener and fails if run twice.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OnwayTruckTrajectoryActivity_ViewBinding implements Unbinder {
    private OnwayTruckTrajectoryActivity target;

    private View viewHeaderLeft;

    @UiThread
    public OnwayTruckTrajectoryActivity_ViewBinding(OnwayTruckTrajectoryActivity target, View source) {
        this.target = target;

        View view;
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        // The left header text is both a field and the click target, so it is found once and then
        // cast.
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        viewHeaderLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.Back();
            }
        });

        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OnwayTruckTrajectoryActivity target = this.target;
        // A second call throws here, before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLayoutHeader = null;
        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;

        // Removing the listener drops its captured reference to the activity.
        viewHeaderLeft.setOnClickListener(null);
        viewHeaderLeft = null;
    }
}
