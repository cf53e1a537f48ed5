/*
 * Binds coupon usage records into item_promotion_assign as a timeline grouped by month. Each row
 * shows date, time, amount, a type icon, and a status looked up in filterItems by assignState. The
 * month header and its container show on the first record and wherever the year-month differs from
 * the previous record in getData(). Records of one month must therefore sit next to each other to
 * get one header per month.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponUseModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CouponUseAdapter extends BaseQuickAdapter<CouponUseModel, BaseViewHolder> {
    Map<Integer, FilterItemModel> filterItems;
    private Context context;

    public CouponUseAdapter(Context context, @Nullable List<CouponUseModel> data, Map<Integer, FilterItemModel> filterItems) {
        super(R.layout.item_promotion_assign, data);
        this.context = context;
        this.filterItems = filterItems;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponUseModel data) {
        // Subtracting one makes position index getData() when one row comes before the data at
        // layout position 0.
        int position = holder.getLayoutPosition() - 1;
        QiyunApplication.getInstance().getResources();
        View v = holder.getView(R.id.coupon_use_item_container);
        if (position == 0) {
            v.setVisibility(View.GONE);
        } else {
            v.setVisibility(View.VISIBLE);
        }
        String strDate = DateUtils.toMonthDay(data.inputDate);
        String strTime = DateUtils.toTimeOfDay(data.inputDate);
        // Group text defaults to the year-month in Chinese form; the first row may replace it with
        // the this-month label below.
        String strDateLine = DateUtils.toChineseYearMonth(data.inputDate);
        holder.setText(R.id.coupon_item_date, strDate).setText(R.id.coupon_item_time, strTime).setText(R.id.coupon_item_group, strDateLine);
        holder.setText(R.id.coupon_item_value, StringUtils.formatMoney(data.money));
        switch (data.couponType) {
            case 0:
                holder.setImageResource(R.id.coupon_item_value_type, R.mipmap.bag_condition);
                break;
            case 1:
                holder.setImageResource(R.id.coupon_item_value_type, R.mipmap.bag_discount);
                break;
        }
        // assignState must have an entry in filterItems, because appDescription is read without a
        // null check.
        holder.setText(R.id.tv_status, filterItems.get(data.assignState).appDescription);
        //同一个月的记录只在第一条显示月份分组
        if (position == 0) {
            // On the first record the header always shows, labelled this month when the record
            // falls in the current month.
            if (DateUtils.isCurrentMonth(this.getData().get(position).inputDate)) {
                holder.setGone(R.id.coupon_item_group, true).setText(R.id.coupon_item_group, R.string.waybill_this_month).setGone(R.id.coupon_use_item_container, true);
            } else {
                holder.setGone(R.id.coupon_item_group, true).setGone(R.id.coupon_use_item_container, true);
            }
        } else {
            // For later records, two consecutive records in the same month hide the header and
            // container on the second. A change of month shows them again.
            if (DateUtils.toYearMonth(this.getData().get(position).inputDate).equals(DateUtils.toYearMonth(this.getData().get(position - 1).inputDate))) {
                holder.setGone(R.id.coupon_item_group, false).setGone(R.id.coupon_use_item_container, false);
            } else {
                holder.setGone(R.id.coupon_item_group, true).setGone(R.id.coupon_use_item_container, true);
            }
        }
    }
}
