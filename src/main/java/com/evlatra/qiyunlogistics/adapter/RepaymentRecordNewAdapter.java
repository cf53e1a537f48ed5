/*
 * Binds repayment bills into a list row that shows the bill code, interest-free end date,
 * repayment state label and unpaid amount. An overdue bill gets a red head, and the row's position
 * decides whether the bottom divider is shown. The layout position together with the item count is
 * the only state shared across rows.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class RepaymentRecordNewAdapter extends BaseQuickAdapter<RepayModel, BaseViewHolder> {
    private Resources resources;
    private Typeface typeface;

    public RepaymentRecordNewAdapter(Context context, List<RepayModel> data, Typeface typeface) {
        super(R.layout.item_record_repay_new, data);
        resources = context.getResources();
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayModel item) {
        // The layout position is compared with getItemCount() to find the first and last rows.
        int position = helper.getLayoutPosition();

        helper.setText(R.id.tv_bill_number, StringUtils.formatString(resources, R.string.hk_bill_number, item.orderBillCode))
                .setTypeface(R.id.tv_bill_amount, typeface)
                .setText(R.id.tv_bill_inDate, StringUtils.formatString(resources, R.string.hk_bill_inDate, DateUtils.toSlashDate(item.interestFreeEndDate)))
                .setTypeface(R.id.tv_bill_total_money, typeface);
        // Only states 0 and 1 set the label, so any other value keeps the text from the holder's
        // previous use.
        if (item.repayState == 0) {
            helper.setText(R.id.tv_bill_repayState, R.string.hk_bill_New_unRepay);
        } else if (item.repayState == 1) {
            helper.setText(R.id.tv_bill_repayState, R.string.hk_bill_New_hasRepay);
        }
        helper.setText(R.id.tv_bill_money, StringUtils.formatString(resources, R.string.hk_bill_unRepay_money, StringUtils.formatMoney(item.totalMoney)));
        RelativeLayout rtl_bill_head = helper.getView(R.id.rtl_bill_head);
        // isOverdue 1 shows the head content in red on a light red background. isOverdue 0 hides
        // it and uses primary text on white. Other values change nothing.
        if (item.isOverdue == 0) {
            helper.setGone(R.id.rl_bill_head_content, false)
                    .setTextColor(R.id.tv_bill_money, ColorUtils.getColor(resources, R.color.bd_primary_text));
            rtl_bill_head.setBackgroundColor(ColorUtils.getColor(resources, R.color.text_white));
        } else if (item.isOverdue == 1) {
            helper.setGone(R.id.rl_bill_head_content, true)
                    .setTextColor(R.id.tv_bill_money, ColorUtils.getColor(resources, R.color.red));
            rtl_bill_head.setBackgroundColor(ColorUtils.getColor(resources, R.color.red_light));
        }

        // Every branch keeps the top radius line and the spacer visible, and only the bottom line
        // differs. Example with 3 items: rows 0 and 1 show the bottom line and row 2 hides it.
        // With a single item, row 0 is also the last row and hides it.
        if (position == 0) {
            if (getItemCount() == 1) {
                // Single-item list: this row is both first and last, so it follows the last-row
                // rule.
                helper.setGone(R.id.line_top_radius, true)
                        .setGone(R.id.view_bill_space, true)
                        .setGone(R.id.line_bottom_line, false);
            } else {
                helper.setGone(R.id.line_top_radius, true)
                        .setGone(R.id.view_bill_space, true)
                        .setGone(R.id.line_bottom_line, true);
            }
        } else if (position == getItemCount() - 1) {
            helper.setGone(R.id.line_top_radius, true)
                    .setGone(R.id.view_bill_space, true)
                    .setGone(R.id.line_bottom_line, false);
        } else {
            helper.setGone(R.id.line_top_radius, true)
                    .setGone(R.id.view_bill_space, true)
                    .setGone(R.id.line_bottom_line, true);
        }
    }
}
