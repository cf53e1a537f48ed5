/*
 * Connects CarSourceListActivity to its layout and later disconnects it. The constructor finds
 * each required view in source and stores it in the activity's fields. It also wires header_left,
 * tv_img_search and img_add_customer to finishActivity, gotoSearch and clickAddCustomer through
 * debouncing click listeners. unbind reverses this by nulling the fields and removing those
 * listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CarSourceListActivity_ViewBinding implements Unbinder {
    private CarSourceListActivity target;
    /**
     * These three fields keep the clicked views (header_left, tv_img_search and img_add_customer,
     * in that order) so unbind can detach their listeners.
     */
    private View view2131297724;
    private View view2131297023;
    private View view2131296740;

    @UiThread
    public CarSourceListActivity_ViewBinding(final CarSourceListActivity target, View source) {
        this.target = target;

        View view;
        target.mSwCarsource = Utils.findRequiredViewAsType(source, R.id.sw_carsource, "field 'mSwCarsource'", SwipeRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mTvIconSearch = Utils.findRequiredViewAsType(source, R.id.tv_icon_search, "field 'mTvIconSearch'", TextView.class);
        target.mTvImgAdd = Utils.findRequiredViewAsType(source, R.id.tv_img_add, "field 'mTvImgAdd'", TextView.class);
        // header_left is both a field and a click target, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'finishActivity'");
        target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", TextView.class);
        view2131297724 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finishActivity();
            }
        });
        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center, "field 'mHeaderCenter'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_img_search, "method 'gotoSearch'");
        view2131297023 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoSearch();
            }
        });
        view = Utils.findRequiredView(source, R.id.img_add_customer, "method 'clickAddCustomer'");
        view2131296740 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickAddCustomer();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CarSourceListActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mSwCarsource = null;
        target.mRvList = null;
        target.mTvIconSearch = null;
        target.mTvImgAdd = null;
        target.mHeaderLeft = null;
        target.mHeaderCenter = null;
        // Removing the listeners drops their references to the activity held through target.
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297023.setOnClickListener(null);
        view2131297023 = null;
        view2131296740.setOnClickListener(null);
        view2131296740 = null;
    }
}
