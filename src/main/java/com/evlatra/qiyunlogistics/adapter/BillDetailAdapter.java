/*
 * Binds a bill's detail list, where three row kinds (repayment, interest, usage) share one layout
 * and differ only in which views are shown. Each row carries an arrow glyph in the passed icon
 * typeface. Group titles are drawn on rows, not added as separate items. Repayments show their
 * title on the list's first row. Usage rows show theirs on the row whose position equals
 * item.firstUsePosition, which whoever builds the list must set.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.BillDetailModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 账单详情列表adapter：还款记录、利息、额度使用明细三类行
 */
public class BillDetailAdapter extends BaseMultiItemQuickAdapter<BillDetailModel, BaseViewHolder> {
    private Typeface typeface;

    public BillDetailAdapter(@Nullable List<BillDetailModel> data, Typeface typeface) {
        super(data);
        this.typeface = typeface;
        // All three types map to the same layout, so a row of any type can recycle another type's
        // view; convert therefore sets or hides every view that differs.
        addItemType(BillDetailModel.TYPE_REPAY, R.layout.item_bill_detail);
        addItemType(BillDetailModel.TYPE_INTEREST, R.layout.item_bill_detail);
        addItemType(BillDetailModel.TYPE_USER, R.layout.item_bill_detail);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillDetailModel item) {
        Resources res = mContext.getResources();
        // indexOf returns the index of the first element equal to item, which gives the row's
        // position for the title checks; the list is scanned once per bound row.
        int position = getData().indexOf(item);
        holder.setText(R.id.tv_arrow, R.string.icon_right_arrow)
                .setTypeface(R.id.tv_arrow, typeface);
        switch (item.getItemType()) {
            case BillDetailModel.TYPE_REPAY:
                // 第一条还款记录上显示分组标题
                holder.setGone(R.id.tv_title, position == 0)
                        .setText(R.id.tv_title, R.string.repayment_record_title)
                        .setText(R.id.tv_name, StringUtils.formatString(res, R.string.txt_bill_repay_serial, item.BillRepayInfo.billRepaySerial))
                        .setGone(R.id.tv_date, true)
                        .setText(R.id.tv_date, StringUtils.formatString(res, R.string.txt_repay_date, DateUtils.formatDate(item.BillRepayInfo.repayDate)))
                        .setText(R.id.tv_money, StringUtils.formatString(res, R.string.money, StringUtils.formatMoney(item.BillRepayInfo.repayMoney)));
                break;
            case BillDetailModel.TYPE_INTEREST:
                // The interest row hides the title and date and blanks the money, so a recycled
                // repayment or usage view shows none of its old values.
                holder.setGone(R.id.tv_title, false)
                        .setText(R.id.tv_name, StringUtils.formatString(res, R.string.bill_interest, StringUtils.formatMoney(item.totalInterest)))
                        .setGone(R.id.tv_date, false)
                        .setText(R.id.tv_money, "");
                break;
            case BillDetailModel.TYPE_USER:
                String name = StringUtils.formatString(res, R.string.order_code, item.BillUseInfo.orderBillCode);
                // 分期的使用记录显示期数，如[2/6]
                if (item.BillUseInfo.isInstallment == 1) {
                    name += "[" + item.BillUseInfo.currentPeriodNum + "/" + item.BillUseInfo.totalPeriodNum + "]";
                }
                // With two repayment rows ahead and firstUsePosition 2, only the row at position 2
                // shows the usage title.
                holder.setGone(R.id.tv_title, position == item.firstUsePosition)
                        .setText(R.id.tv_title, R.string.bill_use_title)
                        .setText(R.id.tv_name, name)
                        .setGone(R.id.tv_date, true)
                        .setText(R.id.tv_date, StringUtils.formatString(res, R.string.payment_date, DateUtils.formatDate(item.BillUseInfo.billDate)))
                        .setText(R.id.tv_money, StringUtils.formatString(res, R.string.money, StringUtils.formatMoney(item.BillUseInfo.creditAndInstallmentFee)));
                break;
            default:
                break;
        }
    }
}
