/*
 * Binds the bills settled by one repayment, using the same row layout as the monthly bill list.
 * The state is red for 100 and gray otherwise. The colour is set on every bind, so recycled rows
 * don't keep the old colour.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.BillSummaryInfoModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 还款详情中本次还款涉及的账单列表adapter
 */
public class BillRepayDetailAdapter extends BaseQuickAdapter<BillSummaryInfoModel, BaseViewHolder> {
    private Typeface typeface;

    public BillRepayDetailAdapter(@Nullable List<BillSummaryInfoModel> data, Typeface typeface) {
        super(R.layout.item_bill_month, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, BillSummaryInfoModel item) {
        // Unlike the monthly list, the title puts the year first: getYearPart(billMonth), then 年,
        // then getBillMonth(), then 月. The other fields are filled the same way as in the monthly
        // list.
        holder.setText(R.id.tv_bill_month, DateUtils.getYearPart(item.billMonth) + "年" + item.getBillMonth() + "月")
                .setText(R.id.tv_bill_money, StringUtils.formatString(mContext.getResources(), R.string.money, StringUtils.formatMoney(item.billTotalMoney)))
                .setText(R.id.tv_bill_date, StringUtils.formatString(mContext.getResources(), R.string.txt_repay_date, DateUtils.formatDate(item.repaymentDate)))
                .setText(R.id.tv_bill_state, item.getBillSummaryStateStr())
                .setText(R.id.tv_arrow, R.string.icon_right_arrow)
                .setTypeface(R.id.tv_arrow, typeface);
        if (item.billSummaryState == 100) {
            holder.setTextColor(R.id.tv_bill_state, ColorUtils.getColor(mContext.getResources(), R.color.color_red));
        } else {
            holder.setTextColor(R.id.tv_bill_state, ColorUtils.getColor(mContext.getResources(), R.color.color_gray));
        }
    }
}
