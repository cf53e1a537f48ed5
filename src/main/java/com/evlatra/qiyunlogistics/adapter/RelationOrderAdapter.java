/*
 * Lists customer orders grouped by order month, showing the order code, the order time with
 * seconds and the start and end cities. The month header appears on the first row, with
 * current_month replacing the month text in the current month, and on any row whose month differs
 * from the previous row.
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

public class RelationOrderAdapter extends BaseQuickAdapter<CustomerOrderModel, BaseViewHolder> {
    private Typeface typeface;

    public RelationOrderAdapter(Typeface typeface) {
        super(R.layout.adapter_relation_order_list, new ArrayList<CustomerOrderModel>());
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomerOrderModel item) {
        helper.setText(R.id.txt_month, DateUtils.toChineseYearMonth(item.orderDate));
        // The layout position also indexes getData(), so the neighbour lookups assume no header
        // views.
        int position = helper.getLayoutPosition();
        if (position == 0) {//第一条
            if (DateUtils.isCurrentMonth(getData().get(position).orderDate)) {
                helper.setGone(R.id.txt_month, true).setText(R.id.txt_month, R.string.current_month);
                helper.setGone(R.id.split, false);
            } else {
                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.split, false);
            }
        } else {

            //当前month=上一条month
            if (DateUtils.isSameMonth(getData().get(position).orderDate,
                    getData().get(position - 1).orderDate)) {
                // The split line is shown only between rows of the same month; it is hidden at the
                // first row and wherever a new month header begins.
                helper.setGone(R.id.txt_month, false);
                helper.setGone(R.id.split, true);
            } else {
                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.split, false);
            }

        }
        helper.setText(R.id.txt_orderNo, StringUtils.formatWithResource(AppContextHolder.getResources(), R.string.customer_order, item.orderBillCode));
        helper.setText(R.id.txt_orderTime, DateUtils.toDotDateTimeWithSeconds(item.orderDate));
        helper.setText(R.id.txt_address,StringUtils.textOrDefault(item.startCity) + " ┈ " +StringUtils.textOrDefault(item.endCity));
    }
}
