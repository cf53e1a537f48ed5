/*
 * Binds every view field of the driver detail activity from a source view and routes clicks on
 * seven views to its onViewClicked. Each of those seven gets a debouncing listener, and the
 * header's right-icon string is read from resources. The constructor must run before the activity
 * touches any bound field. unbind nulls those fields, removes the listeners, and throws if it is
 * called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class DriverDetailNewActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value here marks the binding as already cleared.
     */
    private DriverDetailNewActivity target;

    /**
     * These hold the clickable views so unbind can remove their listeners. The header row has no
     * field on the activity, so its only reference is kept here.
     */
    private View view2131297719;
    private View view2131297550;
    private View view2131297894;
    private View view2131297504;
    private View view2131296644;
    private View view2131296658;
    private View view2131296801;

    @UiThread
    public DriverDetailNewActivity_ViewBinding(final DriverDetailNewActivity target, View source) {
        this.target = target;

        View view;
        target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
        // A view that is both a field and a click target is looked up once, cast for the field,
        // and then kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_header_back, "field 'tvHeaderBack' and method 'onViewClicked'");
        target.tvHeaderBack = Utils.castView(view, R.id.tv_header_back, "field 'tvHeaderBack'", TextView.class);
        view2131297719 = view;
        // The debouncing listener drops clicks that come in quick succession and passes the rest
        // to onViewClicked with the clicked view.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.imgDriverAvatar = Utils.findRequiredViewAsType(source, R.id.img_driver_avatar, "field 'imgDriverAvatar'", ImageView.class);
        target.imgDriverVerify = Utils.findRequiredViewAsType(source, R.id.img_driver_verify, "field 'imgDriverVerify'", ImageView.class);
        target.tvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'tvDriverName'", TextView.class);
        target.rvTruckInfo = Utils.findRequiredViewAsType(source, R.id.rv_truck_info, "field 'rvTruckInfo'", RecyclerView.class);
        target.tvCooperationCount = Utils.findRequiredViewAsType(source, R.id.tv_cooperation_count, "field 'tvCooperationCount'", TextView.class);
        target.tvAddDaysCount = Utils.findRequiredViewAsType(source, R.id.tv_add_days_count, "field 'tvAddDaysCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_check_truck, "field 'tvCheckTruck' and method 'onViewClicked'");
        target.tvCheckTruck = Utils.castView(view, R.id.tv_check_truck, "field 'tvCheckTruck'", TextView.class);
        view2131297550 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_more, "field 'tvMore' and method 'onViewClicked'");
        target.tvMore = Utils.castView(view, R.id.tv_more, "field 'tvMore'", TextView.class);
        view2131297894 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_button, "field 'tvButton' and method 'onViewClicked'");
        target.tvButton = Utils.castView(view, R.id.tv_button, "field 'tvButton'", TextView.class);
        view2131297504 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'mLayoutCar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.img_location, "field 'mImgLocation' and method 'onViewClicked'");
        target.mImgLocation = Utils.castView(view, R.id.img_location, "field 'mImgLocation'", ImageView.class);
        view2131296644 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", NestedScrollView.class);
        target.mImgTop = Utils.findRequiredViewAsType(source, R.id.img_top, "field 'mImgTop'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.img_phone, "field 'mImgPhone' and method 'onViewClicked'");
        target.mImgPhone = Utils.castView(view, R.id.img_phone, "field 'mImgPhone'", ImageView.class);
        view2131296658 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The header row is bound only for its click and is never stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_header, "method 'onViewClicked'");
        view2131296801 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });

        // The string is resolved through the source view's context, not the activity.
        Context context = source.getContext();
        target.iconRight = context.getResources().getString(R.string.icon_right);
    }

    @CallSuper
    @Override
    public void unbind() {
        DriverDetailNewActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields stops the activity from holding views after unbinding.
        target.viewStatusBar = null;
        target.tvHeaderBack = null;
        target.imgDriverAvatar = null;
        target.imgDriverVerify = null;
        target.tvDriverName = null;
        target.rvTruckInfo = null;
        target.tvCooperationCount = null;
        target.tvAddDaysCount = null;
        target.tvCheckTruck = null;
        target.tvMore = null;
        target.tvButton = null;
        target.mLayoutCar = null;
        target.mImgLocation = null;
        target.mScrollView = null;
        target.mImgTop = null;
        target.mImgPhone = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the activity.
        view2131297719.setOnClickListener(null);
        view2131297719 = null;
        view2131297550.setOnClickListener(null);
        view2131297550 = null;
        view2131297894.setOnClickListener(null);
        view2131297894 = null;
        view2131297504.setOnClickListener(null);
        view2131297504 = null;
        view2131296644.setOnClickListener(null);
        view2131296644 = null;
        view2131296658.setOnClickListener(null);
        view2131296658 = null;
        view2131296801.setOnClickListener(null);
        view2131296801 = null;
    }
}
