/*
 * Binds CouponModel rows into item_fill_coupon for choosing a coupon. amountUsedState decides
 * whether a row is selectable. A selectable row takes its check image from isChecked and forwards
 * taps on coupon_check to the adapter's child-click callback. The rest of convert fills price,
 * serial, expiry, minimum spend, type name, remaining amount and usage state.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class ChooseCouponAdapter extends BaseQuickAdapter<CouponModel, BaseViewHolder> {
    public ChooseCouponAdapter(@Nullable List<CouponModel> data) {
        super(R.layout.item_fill_coupon, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, CouponModel data) {
        int priceState = data.amountUsedState;
        // State 1 rows hide coupon_line and are clickable. State 0 rows show coupon_line with an
        // unchecked image and get no listener. Any other value changes neither view.
        if (priceState == 1) {
            if (data.isChecked) {
                holder.setGone(R.id.coupon_line, false).setImageResource(R.id.coupon_check, R.mipmap.checked_orange);
            } else {
                holder.setGone(R.id.coupon_line, false).setImageResource(R.id.coupon_check, R.mipmap.non_checked);
            }
            holder.addOnClickListener(R.id.coupon_check);
        } else if (priceState == 0) {
            holder.setGone(R.id.coupon_line, true).setImageResource(R.id.coupon_check, R.mipmap.non_checked);
        }
        holder
                .setText(R.id.coupon_price, StringUtils.formatPrice(data.balance))
                .setText(R.id.coupon_code, StringUtils.formatString(mContext.getResources(), R.string.coupon_code, data.couponSerial))
                .setText(R.id.coupon_date, StringUtils.formatString(mContext.getResources(), R.string.coupon_date, DateUtils.toDateOnlyChecked(data.expiredTime)));
        // Skipped when totalMoney is null, so the reused row keeps its previous text.
        if (data.totalMoney != null) {
            holder.setText(R.id.coupon_min_money, HtmlUtils.fromHtml(StringUtils.formatString(mContext.getResources(), R.string.coupon_min_money, StringUtils.formatPrice(data.totalMoney))));
        }
        switch (data.couponType) {
            case 0:
                holder.setText(R.id.coupon_name, R.string.coupon_name_discount);
                break;
            case 1:
                holder.setText(R.id.coupon_name, R.string.coupon_name_cash);
                break;
            default:
                holder.setText(R.id.coupon_name, R.string.coupon_name_not_available);
        }
        // amountUsed is boxed: null leaves the view as is, 0 shows the unused label, and any other
        // value is formatted into the HTML left-money text.
        if (data.amountUsed != null) {
            if (data.amountUsed == 0) {
                holder.setText(R.id.coupon_left_money, R.string.coupon_left_money_unused);
            } else {
                holder.setText(R.id.coupon_left_money, HtmlUtils.fromHtml(StringUtils.formatString(mContext.getResources(), R.string.coupon_left_money, StringUtils.formatPrice(data.amountUsed))));
            }
        }

        // Only limits 0 and 10 set a label; other values leave the previous text.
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
