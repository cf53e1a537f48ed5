/*
 * Binds a driver's orders to rows showing the bill code, the start and end cities and a coloured
 * state label. The label depends only on shipmentState. The share button's taps are passed to the
 * host through the child-click listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderInfo;

import java.util.List;

/**
 * 可接单司机详情订单列表现实Adapter
 */
public class DriverOrderAdapter extends BaseQuickAdapter<OnWayOrderInfo, BaseViewHolder> {
    private Typeface typeface;

    public DriverOrderAdapter(@Nullable List<OnWayOrderInfo> data, Typeface typeface) {
        super(R.layout.fragment_able_drivers_order_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnWayOrderInfo item) {
        // The bill code is inserted into a resource template rather than shown raw.
        helper.setText(R.id.tv_fragment_able_drivers_order_item_id, StringUtils.formatResource(mContext.getResources(),R.string.frags_commonorder_kdh_code,item.orderBillCode));
        // Cities are joined with a hyphen, so start A and end B give "A-B".
        helper.setText(R.id.tv_fragment_able_drivers_order_item_location,item.startCity+"-"+item.endCity);


        // Only shipmentState 103 and 104 set the state text and colour; other values clear the
        // state text.
        switch (item.shipmentState){
            case 103:
                // This orange comes from a literal hex string, while the green used for 104 comes
                // from a colour resource.
                helper.setText(R.id.tv_fragment_able_drivers_order_item_state, mContext.getResources().getString(R.string.msg03))
                        .setTextColor(R.id.tv_fragment_able_drivers_order_item_state, Color.parseColor("#ff9933"));
                break;
            case 104:
                helper.setText(R.id.tv_fragment_able_drivers_order_item_state, mContext.getResources().getString(R.string.msg04))
                        .setTextColor(R.id.tv_fragment_able_drivers_order_item_state, ColorUtils.getColor(R.color.color_green));
                break;
            default:
                // Only the text is reset here; the colour stays from an earlier bind, which cannot
                // be seen while the text is empty.
                helper.setText(R.id.tv_fragment_able_drivers_order_item_state, "");
                break;
        }

        helper.addOnClickListener(R.id.share_button);

    }
}
