/*
 * Binds payment-receipt rows for orders: order code, driver, phone, credit and offline amounts,
 * sign-off time and a review-state label. The paymentState string drives both the wording of the
 * credit line and the state label. It must be non-null, because equals is called on it. Taps on
 * the phone icon reach the host through the base adapter's child-click listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentModel;

import java.util.List;

/**
 * 描述：作业回单
 */

public class OrderPaymentAdapter extends BaseQuickAdapter<OrderPaymentModel, BaseViewHolder> {
    private Typeface typeface;

    public OrderPaymentAdapter(@Nullable List<OrderPaymentModel> data, Typeface typeface) {
        super(R.layout.item_order_payment, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPaymentModel item) {
        helper.setText(R.id.tv_order_no, StringUtils.formatWithArg(mContext.getResources(), R.string.order_payment_order_no, item.orderBillCode))
                .setText(R.id.tv_dirver, StringUtils.formatWithArg(mContext.getResources(), R.string.order_payment_driver, item.driverName))
                .setText(R.id.tv_phone, item.driverPhone);
        // A zero credit amount hides the credit line. Otherwise a failed review ("3") uses the
        // plain credit text. Other states use the HTML-formatted shouxiandanjie text when
        // IsTurnToUnrelation is 1 or 2, and the plain text for any other value.
        if (item.creditMoney != 0) {
            helper.setGone(R.id.tv_touxin, true);
            if (item.paymentState.equals("3")) {
                helper.setText(R.id.tv_touxin, StringUtils.formatWithArg(mContext.getResources(), R.string.isnotShouxinMoney, StringUtils.formatMoney(item.creditMoney)));
            } else {
                if (item.IsTurnToUnrelation == 1 || item.IsTurnToUnrelation == 2) {
                    helper.setText(R.id.tv_touxin, HtmlUtils.fromHtml(StringUtils.formatWithArg(mContext.getResources(), R.string.shouxiandanjie, StringUtils.formatMoney(item.creditMoney))));
                } else {
                    helper.setText(R.id.tv_touxin, StringUtils.formatWithArg(mContext.getResources(), R.string.isnotShouxinMoney, StringUtils.formatMoney(item.creditMoney)));
                }
            }

        } else {
            helper.setGone(R.id.tv_touxin, false);
        }
        // The offline amount line appears only when the amount is non-zero.
        if (item.offlineMoney != 0) {
            helper.setGone(R.id.tv_xianxia, true).setText(R.id.tv_xianxia, StringUtils.formatWithArg(mContext.getResources(), R.string.isShouxinXianxiaMoney, StringUtils.formatMoney(item.offlineMoney)));
        } else {
            helper.setGone(R.id.tv_xianxia, false);
        }

        // The sign-off date has its 'T' separator replaced with a space before
        // DateUtils.formatDate. An empty date still shows the label, with a blank value.
        if (!StringUtils.isEmpty(item.realEndDate)) {
            helper.setText(R.id.tv_end_times, StringUtils.formatWithArg(mContext.getResources(), R.string.qianshoutime, DateUtils.formatDate(item.realEndDate.replace("T", " "))));
        } else {
            helper.setText(R.id.tv_end_times, StringUtils.formatWithArg(mContext.getResources(), R.string.qianshoutime, ""));
        }

        // Both icon text views use the typeface passed to the constructor instead of the default
        // font.
        helper.setTypeface(R.id.tv_img_phone, typeface).setTypeface(R.id.tv_img_time, typeface);
        helper.addOnClickListener(R.id.tv_img_phone);
        if (item.paymentState.equals("1")) {//审核中
            helper.setGone(R.id.tv_state, true)
                    .setText(R.id.tv_state, R.string.verifying)
                    .setTextColor(R.id.tv_state, ColorUtils.getColor(mContext.getResources(), R.color.order_tkbg));

        } else if (item.paymentState.equals("2")) {//待回款
            helper.setGone(R.id.tv_state, true)
                    .setText(R.id.tv_state, R.string.daihuikuan)
                    .setTextColor(R.id.tv_state, ColorUtils.getColor(mContext.getResources(), R.color.blue_bg));
        } else if (item.paymentState.equals("3")) {//审核失败
            helper.setGone(R.id.tv_state, true).setText(R.id.tv_state, R.string.failed).setTextColor(R.id.tv_state, Color.parseColor("#F44838"));
        } else {
            // Any state other than "1", "2" or "3" hides the label.
            helper.setGone(R.id.tv_state, false);
        }

    }
}
