/*
 * Binds a row by clearing its ll_other_cars container and adding one freshly inflated
 * item_other_car view; the CustomerModel item itself is not read.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerModel;

/**
 * 运车资源列表adapter
 */

public class CarSourceMyAdapter extends BaseQuickAdapter<CustomerModel, BaseViewHolder> {

    LayoutInflater inflater;
    /**
     * Overwritten on every bind, so it refers only to the child added most recently.
     */
    private View itemView;


    /**
     * Passes 0 as the layout id; only this package or subclasses can create instances.
     */
    protected CarSourceMyAdapter() {
        super(0);
    }

    /**
     * Each bind clears ll_other_cars and then appends a freshly inflated child, so recycled
     * rows do not accumulate children.
     */
    @Override
    protected void convert(BaseViewHolder helper, final CustomerModel item) {

        inflater = LayoutInflater.from(mContext);
        LinearLayout linearLayout = helper.getView(R.id.ll_other_cars);
        itemView = inflater.inflate(R.layout.item_other_car, null);
        linearLayout.removeAllViews();
        linearLayout.addView(itemView);

    }
}
