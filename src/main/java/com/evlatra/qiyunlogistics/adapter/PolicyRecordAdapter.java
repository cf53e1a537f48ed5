/*
 * Lists insurance policies grouped by the month they were created. Each row shows the creation day
 * and month, the linked order code, a state label coloured by policyState and the formatted
 * insurance fee. A month header appears on the first row and wherever the month differs from the
 * previous row's, and the current month is labelled current_month instead.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.ArrayList;

/**
 * 保单列表
 */
public class PolicyRecordAdapter extends BaseQuickAdapter<PolicyModel, BaseViewHolder> {

    public PolicyRecordAdapter() {
        super(R.layout.adapter_policy_record_list, new ArrayList<PolicyModel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, PolicyModel item) {
        // Only the day text is built from the T-replaced string; the month text and the month
        // comparisons below use the raw policyCreateDate.
        String tempDate = item.policyCreateDate.replace("T", " ");
        final String day = DateUtils.toMonthDay(tempDate);
        final String month = DateUtils.toChineseYearMonth(item.policyCreateDate);
        helper.setText(R.id.txt_date, day)
                .setText(R.id.month, month);
        // The layout position indexes getData() directly, so it matches the data index only when
        // no header views are added.
        int position = helper.getLayoutPosition();
        if (position == 0) {//第一條

            if (DateUtils.isCurrentMonth(this.getData().get(position).policyCreateDate)) {
                helper.setGone(R.id.month, true).setText(R.id.month, R.string.current_month);
                helper.setGone(R.id.divider, false);
            } else {
                helper.setGone(R.id.month, true);
                helper.setGone(R.id.divider, false);
            }

        } else {
            //当前month=上一条month
            if (DateUtils.isSameMonth(this.getData().get(position).policyCreateDate,
                    this.getData().get(position - 1).policyCreateDate)) {
                // Rows that continue the same month show the divider and no header; the first row
                // and month changes hide it.
                helper.setGone(R.id.month, false);
                helper.setGone(R.id.divider, true);
            } else {
                helper.setGone(R.id.month, true);
                helper.setGone(R.id.divider, false);
            }
        }
        helper.setText(R.id.goods_name,StringUtils.formatWithResource(AppContextHolder.getResources(),R.string.order_status_item_holder,item.orderBillCode));
        helper.setText(R.id.state,PolicyModel.getStateStr(item.policyState));
        // Only state 0 is shown in green; every other state uses status_g_text.
        if(item.policyState == 0){
            helper.setTextColor(R.id.state,ColorUtils.getColor(AppContextHolder.getResources(),R.color.status_green_text));
        }else {
            helper.setTextColor(R.id.state,ColorUtils.getColor(AppContextHolder.getResources(),R.color.status_g_text));

        }
        helper.setText(R.id.txt_price,StringUtils.formatMoney(item.policyInsuranceFee));

    }
}
