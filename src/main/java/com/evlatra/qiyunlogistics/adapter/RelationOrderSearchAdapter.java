/*
 * Shows customer order search results in the same row layout as the relation order list but
 * without month grouping: each row gets the order code, the order time with seconds and the start
 * and end cities.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CustomerOrderModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;

/**
 * 关联订单搜索列表
 */
public class RelationOrderSearchAdapter extends BaseQuickAdapter<CustomerOrderModel, BaseViewHolder> {
    private Typeface typeface;

    public RelationOrderSearchAdapter(Typeface typeface) {
        super(R.layout.adapter_relation_order_list, new ArrayList<CustomerOrderModel>());
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOrderModel item) {

        int position = helper.getLayoutPosition();
        // Only the first row hides the split line; every later row shows it, so results are
        // separated without month headers.
        if (position == 0) {//第一条
            helper.setGone(R.id.split, false);
        } else {
            helper.setGone(R.id.split, true);
        }
        helper.setText(R.id.txt_orderNo, StringUtils.formatWithResource(AppContextHolder.getResources(), R.string.customer_order, item.orderBillCode));
        helper.setText(R.id.txt_orderTime, DateUtils.toDotDateTimeWithSeconds(item.orderDate));
        helper.setText(R.id.txt_address,StringUtils.textOrDefault(item.startCity) + " ┈ " +StringUtils.textOrDefault(item.endCity));
    }
}
