/*
 * Binds each repayment record into a list row: the bill code, repaid total, repay date and pay
 * date are formatted through string resources, and the shared typeface is applied to three labels.
 * Each row depends only on its own item.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.RepaymentRecordModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class RepaymentRecordAdapter extends BaseQuickAdapter<RepaymentRecordModel, BaseViewHolder> {
    private Resources resources;
    private Typeface typeface;

    public RepaymentRecordAdapter(Context context, List<RepaymentRecordModel> data, Typeface typeface) {
        super(R.layout.item_repayment_record, data);
        this.typeface = typeface;
        resources = context.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, RepaymentRecordModel item) {
        // Every field is set on each bind, so a recycled holder never shows stale values. Both
        // dates are formatted with the same dot-date conversion.
        helper.setTypeface(R.id.tv_repay_record_overdue_hint, typeface)
                .setTypeface(R.id.tv_repay_record_interest, typeface)
                .setTypeface(R.id.tv_repay_record_money, typeface)
                .setText(R.id.tv_repay_record_bill_num, StringUtils.formatString(resources, R.string.hk_repay_record_bill_num, item.RepayBillCode))
                .setText(R.id.tv_repay_record_repay_money, StringUtils.formatString(resources, R.string.hk_repay_record_repay_money, StringUtils.formatMoney(item.TotalMoney)))
                .setText(R.id.tv_repay_record_repay_date, StringUtils.formatString(resources, R.string.hk_repay_record_repay_date, DateUtils.toDotDateFromDateTimeAlt(item.RepayDate)))
                .setText(R.id.tv_repay_record_loan_date, StringUtils.formatString(resources, R.string.hk_repay_record_loan_date, DateUtils.toDotDateFromDateTimeAlt(item.PayDate)));
    }
}
