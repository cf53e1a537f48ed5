/*
 * Lists balance recharge records grouped by month. Each row gets an icon from rechargeType, plus a
 * type label and a state label looked up in the two filter maps the caller supplies. It also shows
 * the amount, the day and time, and a month header. Headers appear on the first row, labelled
 * current_month when that row falls in the current month, and wherever the month differs from the
 * previous row.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.RechargeBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class RechargeRecordAdapter extends BaseQuickAdapter<RechargeBean,BaseViewHolder>{

    Typeface typeface;
    /**
     * Maps keyed by rechargeType and rechargeMoneyState; every value present in the data must be a
     * key, because the lookup result is dereferenced without a check.
     */
    private Map<Integer, FilterItemModel> typeFilters;
    private Map<Integer, FilterItemModel> stateFilters;

    public RechargeRecordAdapter(Context context, List<RechargeBean> data, Typeface typeface, Map<Integer, FilterItemModel> typeFilters, Map<Integer, FilterItemModel> stateFilters) {
        super(R.layout.adapter_recharge_record_item, data);
        this.typeface = typeface;
        this.typeFilters = typeFilters;
        this.stateFilters = stateFilters;
    }


    @Override
    protected void convert(BaseViewHolder helper, RechargeBean item) {
    // 收支类型
       int position = helper.getLayoutPosition();
       // Types 0, 1 and 2 pick an icon; other types leave the icon from the row's previous
       // binding.
       if (item.rechargeType == 0){
           helper.setImageResource(R.id.icon, R.mipmap.ic_income);
       }else if (item.rechargeType == 1){
           helper.setImageResource(R.id.icon, R.mipmap.ic_expenditure);
       }else if (item.rechargeType == 2){
           helper.setImageResource(R.id.icon, R.mipmap.ic_decrease);
       }
       helper.setText(R.id.address,typeFilters.get(item.rechargeType).appDescription);
       //充值金额
       helper.setText(R.id.price, StringUtils.formatAmount(item.rechargeMoney));
        //充值日期时间
        String date = DateUtils.toMonthDay(item.rechargeStartTime);
        final String time = DateUtils.toTimeOfDay(item.rechargeStartTime);
        final String month = DateUtils.toChineseYearMonth(item.rechargeStartTime);
        helper.setText(R.id.txt_date, date).setText(R.id.txt_hour, time)
                .setText(R.id.txt_month, month);

        // States 10 and 20 are green; every other state is shown in bg_blue.
        if (item.rechargeMoneyState == 10||item.rechargeMoneyState == 20) {
            helper.setTextColor(R.id.state, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_green_text));
        } else {
            helper.setTextColor(R.id.state, ColorUtils.getColor(AppContextHolder.getResources(), R.color.bg_blue));
        }

        helper.setText(R.id.state,stateFilters.get(item.rechargeMoneyState).appDescription);
        // view_below is shown only where a new month starts after the first row; for example,
        // months A, A, B show it on the third row only.
        if (position == 0) {//第一条
            if (DateUtils.isCurrentMonth(getData().get(position).rechargeStartTime)) {//当前月
                helper.setGone(R.id.txt_month, true).setText(R.id.txt_month, R.string.current_month);
                helper.setGone(R.id.view_below, false);
            } else {
                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.view_below, false);
            }
        } else {
            //當前month=上一條month
            if (DateUtils.isSameMonth( getData().get(position).rechargeStartTime, getData().get(position - 1).rechargeStartTime)) { //同月
                helper.setGone(R.id.txt_month, false);
                helper.setGone(R.id.view_below, false);
            } else {
                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.view_below, true);
            }
        }
    }
}
