/*
 * Lists the orders behind a loan payment, with the carrier, order number, amount inside an
 * HTML-styled tip, route and truck code. Each row also has a button whose clicks go to the
 * adapter's child-click listener. payDateType is fixed at construction and gives every row the
 * same look: 0 shows PayDate in red under arrive_pay_date, and 1 shows PlanPayDate in
 * charge_un_payed under order_pay_date. Resources come from the application instance rather than
 * from the row's context.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderPaymentInfo;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class LoanAdapter extends BaseQuickAdapter<OrderPaymentInfo, BaseViewHolder> {
    private Typeface font;
    private int payDateType;

    public LoanAdapter(@Nullable List<OrderPaymentInfo> data, int payDateType, Typeface font) {
        super(R.layout.item_loan_detail, data);
        this.font = font;
        this.payDateType = payDateType;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderPaymentInfo item) {
        Resources res = QiyunApplication.getInstance().getResources();

        helper.setText(R.id.tv_carrier, StringUtils.formatString(res, R.string.carrier_name, item.CarrierName))
                .setText(R.id.tv_order_code, StringUtils.formatString(res, R.string.item_order_number, item.OrderBillCode))
                .setText(R.id.tv_pay, HtmlUtils.fromHtml(StringUtils.formatString(res, R.string.order_pay_tip, StringUtils.formatMoney(Float.parseFloat(item.RelationMoney)))))
                .setText(R.id.tv_origin, item.StartAddressInfo + " - " + item.EndAddressInfo)
                .setText(R.id.tv_order_car_type, item.TruckCode)
                .setTypeface(R.id.tv_already_pay, font);
        helper.addOnClickListener(R.id.btn_already_pay);

        // A payDateType other than 0 or 1 sets no date text and no colours.
        if (payDateType == 0) {
            helper.setTextColor(R.id.tv_already_pay, ColorUtils.getColor(res, R.color.red))
                    .setTextColor(R.id.tv_date_info, ColorUtils.getColor(res, R.color.red))
                    .setText(R.id.tv_date_info, StringUtils.formatString(res, R.string.arrive_pay_date, DateUtils.toDateOnly(item.PayDate)));
        } else if (payDateType == 1) {
            helper.setTextColor(R.id.tv_already_pay, ColorUtils.getColor(res, R.color.charge_un_payed))
                    .setTextColor(R.id.tv_date_info, ColorUtils.getColor(res, R.color.charge_un_payed))
                    .setText(R.id.tv_date_info, StringUtils.formatString(res, R.string.order_pay_date, DateUtils.toDateOnly(item.PlanPayDate)));
        }
    }
}
