/*
 * Binds unpaid installment orders into rows that show destination, amount, order id, carrier, due
 * description and dealer. The remaining-time line and the delay button's text depend on the
 * adapter-wide payState, where 10 means normal and 20 means overdue. The delay button is shown
 * only for orders that are not yet delayed. Clicks on the delay and pay-now buttons are registered
 * as child clicks, so the host receives them through the adapter's child-click listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.UnpaidModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class UnpaidAdapter extends BaseQuickAdapter<UnpaidModel, BaseViewHolder> {

    /**
     * The same state applies to every row. It is read on each bind, so a change reaches only rows
     * bound after it is made.
     */
    public int payState = 10;
    Typeface typeface;

    public UnpaidAdapter(Context context, List<UnpaidModel> data, Typeface typeface) {
        super(R.layout.installment_item, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, UnpaidModel item) {
        // Resources come from the application singleton rather than from the constructor's
        // context.
        Resources resources = QiyunApplication.getInstance().getResources();
        String orderId = StringUtils.formatString(resources, R.string.dealer_order_id, item.OrderBillCode);
        String carrierName = StringUtils.formatString(resources, R.string.installment_carrier, item.CarrierName);
        TextView tvRemainingTime = holder.getView(R.id.tv_remaining_time);
        holder.setText(R.id.tv_order_destination, item.City)
                // 订单金额
                .setText(R.id.tv_order_amount, StringUtils.formatString(resources, R.string.installment_order_amount, StringUtils.formatMoney(item.Money)))
                // 订单 id
                .setText(R.id.tv_order_id, orderId)
                // 承运端
                .setText(R.id.tv_order_carrier, carrierName)
                // 还款描述
                .setText(R.id.tv_order_payment_description, item.DueType)
                .setTypeface(R.id.tv_order_price, typeface)
                .setText(R.id.tv_order_state, R.string.installment_due_soon)
                .setText(R.id.tv_dealer_name, StringUtils.formatString(resources, R.string.installment_dealer_name, item.ParentORGName))
                .setTypeface(R.id.tv_order_state, typeface);
        // A payState other than 10 or 20 leaves both the button text and the remaining-time text
        // from the holder's previous use.
        if (payState == 10) {
            holder.setText(R.id.btn_delay_pay, R.string.installment_due_normal);
            // The mode-taking Html.fromHtml overload exists from API 24. Older devices use the
            // single-argument form, which gives the same legacy parsing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvRemainingTime.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.installment_remaining_time, DateUtils.getRemainingTime(item.AutoPayDate)), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvRemainingTime.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.installment_remaining_time, DateUtils.getRemainingTime(item.AutoPayDate))));
            }

        } else if (payState == 20) {
            // The overdue state uses the warning button text and the overdue template, and still
            // derives the time from AutoPayDate.
            holder.setText(R.id.btn_delay_pay, R.string.installment_due_warning);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvRemainingTime.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.installment_remaining_overdue_time, DateUtils.getRemainingTime(item.AutoPayDate)), Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvRemainingTime.setText(Html.fromHtml(StringUtils.formatString(resources, R.string.installment_remaining_overdue_time, DateUtils.getRemainingTime(item.AutoPayDate))));
            }
        }

        // delay pay button
        if (item.IsDelayed) {
            // An order that is already delayed hides the delay button, and any other order shows
            // it. Both cases are set because holders are recycled.
            holder.setGone(R.id.btn_delay_pay, false);
        } else {
            holder.setGone(R.id.btn_delay_pay, true);
        }

        // These child-click registrations are what make the two buttons report to the adapter's
        // OnItemChildClickListener.
        holder.addOnClickListener(R.id.btn_delay_pay)
                .addOnClickListener(R.id.btn_pay_immediately);
    }

    /**
     * Rows already on screen keep their old text until they are bound again.
     */
    public void setPayState(int payState) {
        this.payState = payState;
    }
}
