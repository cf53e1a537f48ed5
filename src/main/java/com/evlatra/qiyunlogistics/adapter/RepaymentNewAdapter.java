/*
 * Binds credit-package detail rows into a list in which adjacent items with the same
 * parentPosition form one package group. The first row of each group shows a package header with
 * pay date, box count and package total, and the group's later rows hide it. Every row then shows
 * its bill code, interest-free end date, repayment state and amount, turns its head red when
 * overdue, and shows a bottom spacer only on the last row. Grouping compares each item with the
 * one before it, so items of one package must be contiguous in the data.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageDetailListModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class RepaymentNewAdapter extends BaseQuickAdapter<CreditPackageDetailListModel, BaseViewHolder> {
    private Resources resources;
    private Typeface typeface;

    public RepaymentNewAdapter(Context context, List<CreditPackageDetailListModel> data, Typeface typeface) {
        super(R.layout.item_billing_new, data);
        resources = context.getResources();
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditPackageDetailListModel item) {
        // The layout position is used directly as the data index, both to fetch the previous item
        // and to detect the last row.
        int position = helper.getLayoutPosition();

        // The first row always starts a group, so it always shows the package header and the main
        // block.
        if (position == 0) {
            helper.setGone(R.id.rtl_bill_package_bar, true)
                    .setText(R.id.tv_bill_packageDate, StringUtils.formatString(resources, R.string.hk_bill_packageDate, DateUtils.toSlashDate(item.payDateList)))
                    .setText(R.id.tv_bill_boxCount, StringUtils.formatString(resources, R.string.hk_bill_boxCount, item.orderNumsList))
                    .setText(R.id.tv_bill_package_money, StringUtils.formatString(resources, R.string.hk_bill_package_money, StringUtils.formatMoney(item.totalMoneyList)))
                    .setGone(R.id.ll_repay_main, true);
        } else {
            // Row 0 was handled above, so position - 1 is always a valid index here.
            CreditPackageDetailListModel lastItem = getItem(position - 1);
            // Example: parentPositions [0, 0, 1] give headers on rows 0 and 2, while row 1 hides
            // its header because it matches row 0.
            if (lastItem.parentPosition == item.parentPosition) {
                // Visibility is set both ways because holders are recycled, and a reused holder
                // would otherwise keep a header bound for another row.
                helper.setGone(R.id.rtl_bill_package_bar, false)
                        .setGone(R.id.ll_repay_main, false);
            } else {
                helper.setGone(R.id.rtl_bill_package_bar, true)
                        .setGone(R.id.ll_repay_main, true)
                        .setText(R.id.tv_bill_packageDate, StringUtils.formatString(resources, R.string.hk_bill_packageDate, DateUtils.toSlashDate(item.payDateList)))
                        .setText(R.id.tv_bill_boxCount, StringUtils.formatString(resources, R.string.hk_bill_boxCount, item.orderNumsList))
                        .setText(R.id.tv_bill_package_money, StringUtils.formatString(resources, R.string.hk_bill_package_money, StringUtils.formatMoney(item.totalMoneyList)));
            }
        }

        helper.setText(R.id.tv_bill_number, StringUtils.formatString(resources, R.string.hk_bill_number, item.orderBillCode))
                .setTypeface(R.id.tv_bill_amount, typeface)
                .setText(R.id.tv_bill_inDate, StringUtils.formatString(resources, R.string.hk_bill_inDate, DateUtils.toSlashDate(item.interestFreeEndDate)))
                .setTypeface(R.id.tv_bill_total_money, typeface);
        // A repayState other than 0 or 1 leaves the label text from whatever row last used this
        // holder.
        if (item.repayState == 0) {
            helper.setText(R.id.tv_bill_isRepay, R.string.hk_bill_unRepay);
        } else if (item.repayState == 1) {
            helper.setText(R.id.tv_bill_isRepay, R.string.hk_bill_hasRepay);
        }
        helper.setText(R.id.tv_bill_money, StringUtils.formatString(resources, R.string.hk_bill_totalMoney, StringUtils.formatMoney(item.totalMoney)));
        RelativeLayout rtl_bill_head = helper.getView(R.id.rtl_bill_head);
        // State 0 hides the head content and uses the primary text colour on white. State 1 shows
        // it in red on a light red background. Any other value leaves the previous colours in
        // place.
        if (item.overdueState == 0) {
            helper.setGone(R.id.rl_bill_head_content, false)
                    .setTextColor(R.id.tv_bill_money, ColorUtils.getColor(resources, R.color.bd_primary_text));
            rtl_bill_head.setBackgroundColor(ColorUtils.getColor(resources, R.color.text_white));
        } else if (item.overdueState == 1) {
            helper.setGone(R.id.rl_bill_head_content, true)
                    .setTextColor(R.id.tv_bill_money, ColorUtils.getColor(resources, R.color.red));
            rtl_bill_head.setBackgroundColor(ColorUtils.getColor(resources, R.color.red_light));
        }

        // Only the final row shows the spacer, and every other row hides it explicitly so that
        // recycled holders stay correct.
        if (position == getItemCount() - 1) {
            helper.setGone(R.id.view_bill_space, true);
        } else {
            helper.setGone(R.id.view_bill_space, false);
        }
    }
}
