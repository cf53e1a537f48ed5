/*
 * The constructor resolves fifteen fields from the source view and throws IllegalStateException as
 * soon as one id is missing or has the wrong type. unbind() sets all fifteen back to null, removes
 * the four listeners and clears the retained views, and it can succeed only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

/**
 * Binds the new trajectory screen's filter, order-info and bottom-panel views. Each of the four
 * clickable views routes to its own click method.
 */
public class OnwayTruckTrajectoryNewActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind(); a null here makes a repeated unbind() throw.
     */
    private OnwayTruckTrajectoryNewActivity target;

    /**
     * Retained only so unbind() can remove the listeners attached below.
     */
    private View viewCheckOnwayInfo;
    private View viewFilterOrder;
    private View viewFilterTime;
    private View viewAction;

    @UiThread
    public OnwayTruckTrajectoryNewActivity_ViewBinding(OnwayTruckTrajectoryNewActivity target, View source) {
        this.target = target;

        View view;
        target.mTvFilterIconTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_icon_time, "field 'mTvFilterIconTime'", TextView.class);
        target.mTvFilterIconOrder = Utils.findRequiredViewAsType(source, R.id.tv_filter_icon_order, "field 'mTvFilterIconOrder'", TextView.class);
        target.mTvFilterTime = Utils.findRequiredViewAsType(source, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
        target.mTvFilterOrder = Utils.findRequiredViewAsType(source, R.id.tv_filter_order, "field 'mTvFilterOrder'", TextView.class);
        target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
        // The quoted description string only appears in the exception text when the lookup or cast
        // fails.
        view = Utils.findRequiredView(source, R.id.layout_filter_time, "field 'mLayoutFilterTime' and method 'onClickView'");
        target.mLayoutFilterTime = Utils.castView(view, R.id.layout_filter_time, "field 'mLayoutFilterTime'", LinearLayout.class);
        viewFilterTime = view;
        // Taps on the time filter row reach clickTime, and repeat taps delivered before the
        // listener re-enables are dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickTime();
            }
        });

        view = Utils.findRequiredView(source, R.id.layout_filter_order, "field 'mLayoutFilterOrder' and method 'onClickView'");
        target.mLayoutFilterOrder = Utils.castView(view, R.id.layout_filter_order, "field 'mLayoutFilterOrder'", LinearLayout.class);
        viewFilterOrder = view;
        // Taps on the order filter row reach clickOrder.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickOrder();
            }
        });

        // Cast to the support library's CardView, so the layout must use that class for this id.
        target.mLayoutOrderInfo = Utils.findRequiredViewAsType(source, R.id.layout_order_info, "field 'mLayoutOrderInfo'", CardView.class);
        target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
        target.mTvArriveTime = Utils.findRequiredViewAsType(source, R.id.tv_arrive_time, "field 'mTvArriveTime'", TextView.class);
        target.mLayoutBottom = Utils.findRequiredViewAsType(source, R.id.layout_bottom, "field 'mLayoutBottom'", LinearLayout.class);
        target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.tv_driver_name, "field 'mTvDriverName'", TextView.class);
        target.mTvTruckCode = Utils.findRequiredViewAsType(source, R.id.tv_truck_code, "field 'mTvTruckCode'", TextView.class);
        target.mTvTruckType = Utils.findRequiredViewAsType(source, R.id.tv_truck_type, "field 'mTvTruckType'", TextView.class);
        // The info image is both a field and the trigger for clickShowInfo.
        view = Utils.findRequiredView(source, R.id.img_btn_check_onway_info, "field 'mImgBtnCheckOnwayInfo' and method 'onClickView'");
        target.mImgBtnCheckOnwayInfo = Utils.castView(view, R.id.img_btn_check_onway_info, "field 'mImgBtnCheckOnwayInfo'", ImageView.class);
        viewCheckOnwayInfo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShowInfo();
            }
        });

        // The action text has no field on the activity; it is looked up only to route taps to
        // clickShipmentDetail and to be kept for unbind().
        view = Utils.findRequiredView(source, R.id.tv_action, "method 'onClickView'");
        viewAction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickShipmentDetail();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OnwayTruckTrajectoryNewActivity target = this.target;
        // A second unbind() fails here before anything is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvFilterIconTime = null;
        target.mTvFilterIconOrder = null;
        target.mTvFilterTime = null;
        target.mTvFilterOrder = null;
        target.mLayoutFilter = null;
        target.mLayoutFilterTime = null;
        target.mLayoutFilterOrder = null;
        target.mLayoutOrderInfo = null;
        target.mTvOrderId = null;
        target.mTvArriveTime = null;
        target.mLayoutBottom = null;
        target.mTvDriverName = null;
        target.mTvTruckCode = null;
        target.mTvTruckType = null;
        target.mImgBtnCheckOnwayInfo = null;

        // Each anonymous listener captured the activity through the constructor parameter, so
        // removing it drops that reference.
        viewFilterTime.setOnClickListener(null);
        viewFilterTime = null;
        viewFilterOrder.setOnClickListener(null);
        viewFilterOrder = null;
        viewCheckOnwayInfo.setOnClickListener(null);
        viewCheckOnwayInfo = null;
        viewAction.setOnClickListener(null);
        viewAction = null;
    }
}
