/*
 * Binds in-transit trucks for the main screen, with each row listing the truck's orders beneath
 * the plate and driver. Plate styling follows the same yellow/blue rule as the all-cars list. The
 * order list is rebuilt by inflating one item_orders view per entry of orderInfoList into
 * ll_order_detail, each labelled with the order code and a shipment-state tag. Resources are
 * captured once from the constructor's context and reused for formatting.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;

import java.util.List;

/**
 * 描述：在途列表
 */

public class OnWayMainListAdapter extends BaseQuickAdapter<OnWayTruckInfo, BaseViewHolder> {
    Typeface typeface;
    Resources resources;

    public OnWayMainListAdapter(Context context, List<OnWayTruckInfo> data, Typeface typeface) {
        super(R.layout.item_onway_main, data);
        this.typeface = typeface;
        resources = context.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, OnWayTruckInfo item) {
        int layoutPosition = helper.getLayoutPosition();
        helper.setText(R.id.tv_code, item.truckCode)
                .setText(R.id.tv_dirver, StringUtils.formatWithArg(resources, R.string.driver_is, item.driverName));
        String colorType = StringUtils.getPlateColor(item.truckCodeType);
        if ("yellow".equals(colorType)) {
            helper.setBackgroundRes(R.id.tv_code, R.drawable.yellow_card).
                    setTextColor(R.id.tv_code, Color.BLACK);
        } else if ("blue".equals(colorType)) {
            helper.setBackgroundRes(R.id.tv_code, R.drawable.blue_card).
                    setTextColor(R.id.tv_code, Color.WHITE);
        }
        LinearLayout ll_order_detail = helper.getView(R.id.ll_order_detail);
        // Rows are recycled, so the container is emptied first. Without this, a reused row would
        // keep the previous truck's order lines and append the new ones after them.
        ll_order_detail.removeAllViews();
        // orderInfoList must be non-null; an empty list simply leaves the container empty.
        for (int i = 0; i < item.orderInfoList.size(); i++) {
            // Inflated with a null parent, so the view gets no layout params from the container
            // during inflation and is attached afterwards by addView.
            View inflate = mLayoutInflater.inflate(R.layout.item_orders, null);
            TextView tv_order_no = inflate.findViewById(R.id.tv_order_no);
            TextView tv_car_state = inflate.findViewById(R.id.tv_car_state);
            int shipmentState = item.orderInfoList.get(i).shipmentState;
            // 104 shows the signed label in gray and 103 the awaiting-signature label in orange;
            // other states leave the tag as the layout defines it.
            switch (shipmentState) {
                case 104:
                    tv_car_state.setText(R.string.sign);
                    tv_car_state.setTextColor(Color.parseColor("#999999"));
                    break;
                case 103:
                    tv_car_state.setText(R.string.daiqianshou);
                    tv_car_state.setTextColor(Color.parseColor("#FF9933"));
                    break;
            }
            tv_order_no.setText(StringUtils.formatWithArg(mContext.getResources(), R.string.orderbill, item.orderInfoList.get(i).orderBillCode));
            ll_order_detail.addView(inflate);
        }
        helper.setGone(R.id.ll_phone, StringUtils.isEmpty(item.driverPhone) ? false : true).addOnClickListener(R.id.ll_phone);
    }
}
