/*
 * Lists OrgBillRepayInfoModel repayment records, showing the repayment serial, the date in Chinese
 * format, the amount and the state name, with the state text coloured by the numeric
 * billRepayState.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgBillRepayInfoModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class RepaymentListAdapter extends BaseQuickAdapter<OrgBillRepayInfoModel, BaseViewHolder> {


    /**
     * The list may be null, in which case BaseQuickAdapter starts with an empty list of its own.
     */
    public RepaymentListAdapter(@Nullable List<OrgBillRepayInfoModel> list) {
        super(R.layout.adapter_repayment_record_list, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgBillRepayInfoModel item) {
        helper.setText(R.id.orderRepaymentIndent, StringUtils.formatWithResource(AppContextHolder.getResources(), R.string.repayment_code, item.billRepaySerial));
        helper.setText(R.id.orderRepaymentTime, StringUtils.formatWithResource(AppContextHolder.getResources(), R.string.cdl_repayment_time, DateUtils.toChineseDate(item.repayDate)));
        // repayMoney goes into the template as it is, without the formatMoney step the other
        // adapters use.
        helper.setText(R.id.orderRepaymentPrice, StringUtils.formatWithResource(AppContextHolder.getResources(), R.string.cdl_repayment_price, item.repayMoney));

        // The state text comes from billRepayStateName through textOrDefault, while its colour
        // comes from billRepayState.
        helper.setText(R.id.orderRepaymentState, StringUtils.textOrDefault(item.billRepayStateName));
        // States 0 and 1 are green; 100, 200 and any other value use status_g_text.
        switch (item.billRepayState) {
            case 0:
                helper.setTextColor(R.id.orderRepaymentState, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_green_text));
                break;
            case 1:
                helper.setTextColor(R.id.orderRepaymentState, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_green_text));
                break;
            case 100:
                helper.setTextColor(R.id.orderRepaymentState, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_g_text));
                break;
            case 200:
                helper.setTextColor(R.id.orderRepaymentState, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_g_text));
                break;
            default:
                helper.setTextColor(R.id.orderRepaymentState, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_g_text));
                break;
        }
    }
}
