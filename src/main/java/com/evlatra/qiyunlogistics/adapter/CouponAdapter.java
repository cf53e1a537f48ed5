/*
 * Binds CouponModel rows into item_coupon: price, serial, dotted expiry date, minimum-spend HTML,
 * a type name taken from the filterItems map, remaining amount and usage state.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class CouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
    private Context context;
    /**
     * Filter descriptions keyed by couponType. Every couponType shown needs an entry, because
     * convert reads appDescription from the lookup without a null check.
     */
    private Map<Integer, FilterItemModel> filterItems;

    public CouponAdapter(Context context, @Nullable List<CouponModel> data, Map<Integer, FilterItemModel> filterItems) {
        super(R.layout.item_coupon, data);
        this.context = context;
        this.filterItems = filterItems;
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponModel data) {
        holder
                .setText(R.id.coupon_price, StringUtils.formatPrice(data.balance))
                .setText(R.id.coupon_code, StringUtils.formatString(context.getResources(), R.string.coupon_code, data.couponSerial))
                .setText(R.id.coupon_date, StringUtils.formatString(context.getResources(), R.string.coupon_date, DateUtils.toDotDateOnly(data.expiredTime)))
                .setText(R.id.coupon_min_money, HtmlUtils.fromHtml(StringUtils.formatString(context.getResources(), R.string.coupon_min_money, StringUtils.formatPrice(data.totalMoney))));
        holder.setText(R.id.coupon_name, StringUtils.formatString(mContext.getResources(), R.string.coupon_description_from_server, filterItems.get(data.couponType).appDescription));
        // amountUsed may be null; a null value is shown as unused.
        if (data.amountUsed == null || data.amountUsed == 0) {
            holder.setText(R.id.coupon_left_money, R.string.coupon_left_money_unused);
        } else {
            holder.setText(R.id.coupon_left_money, HtmlUtils.fromHtml(StringUtils.formatString(context.getResources(), R.string.coupon_left_money, StringUtils.formatPrice(data.amountUsed))));
        }
        // Only limits 0 and 10 set a label; other values leave whatever text the reused row had.
        switch (data.usageLimit) {
            case 0:
                holder.setText(R.id.coupon_usage_state, R.string.coupon_usable);
                break;
            case 10:
                holder.setText(R.id.coupon_usage_state, R.string.coupon_used);
                break;

        }
    }
}
