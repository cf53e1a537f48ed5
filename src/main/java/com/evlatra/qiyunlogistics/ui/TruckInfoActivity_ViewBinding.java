/*
 * Binds the truck list activity's header and RecyclerView fields and routes header_left clicks to
 * onViewClicked through a debouncing listener; unbind clears them all and may run only once, since
 * it throws when target is already null.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class TruckInfoActivity_ViewBinding implements Unbinder {
    private TruckInfoActivity target;

    private View headerLeftView;

    @UiThread
    public TruckInfoActivity_ViewBinding(final TruckInfoActivity target, View source) {
        this.target = target;

        View view;
        // header_left is both a field and a click target, so it is found once with
        // findRequiredView and then cast, letting one lookup serve both uses.
        view = Utils.findRequiredView(source, R.id.header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
        target.tvHeaderLeft = Utils.castView(view, R.id.header_left, "field 'tvHeaderLeft'", TextView.class);
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
        target.rvTruckInfo = Utils.findRequiredViewAsType(source, R.id.rv_truck_info, "field 'rvTruckInfo'", RecyclerView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        TruckInfoActivity target = this.target;
        // A null target means the bindings were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderLeft = null;
        target.tvHeaderCenter = null;
        target.rvTruckInfo = null;
        target.layoutHeader = null;

        // Removing the listener stops the view from keeping the activity reachable through the
        // anonymous class.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
