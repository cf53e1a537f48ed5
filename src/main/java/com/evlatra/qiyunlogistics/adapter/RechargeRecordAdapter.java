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
    private Map<Integer, FilterItemModel> typeFilters;
    private Map<Integer, FilterItemModel> stateFilters;

    public RechargeRecordAdapter(Context context, List<RechargeBean> data, Typeface typeface, Map<Integer, FilterItemModel> typeFilters, Map<Integer, FilterItemModel> stateFilters) {
        super(R.layout.adapter_recharge_record_item, data);
        this.typeface = typeface;
        this.typeFilters = typeFilters;
        this.stateFilters = stateFilters;
    }


    @Override
    protected void s(BaseViewHolder helper, RechargeBean item) {
    // 收支类型
       int position = helper.getLayoutPosition();
       // rechargeType 0, 1 and 2 each have their own icon. Other values set no icon here.
       if (item.rechargeType == 0){
           helper.m(R.id.icon, R.mipmap.ic_income);
       }else if (item.rechargeType == 1){
           helper.m(R.id.icon, R.mipmap.ic_expenditure);
       }else if (item.rechargeType == 2){
           helper.m(R.id.icon, R.mipmap.ic_decrease);
       }
       // The description is looked up by type, so typeFilters needs an entry for every
       // rechargeType shown. stateFilters needs the same for each state.
       helper.o(R.id.address,typeFilters.get(item.rechargeType).appDescription);
       //充值金额
       helper.o(R.id.price, StringUtils.formatAmount(item.rechargeMoney));
        //充值日期时间
        String date = DateUtils.toMonthDay(item.rechargeStartTime);
        final String time = DateUtils.toTimeOfDay(item.rechargeStartTime);
        final String month = DateUtils.toChineseYearMonth(item.rechargeStartTime);
        helper.o(R.id.txt_date, date).o(R.id.txt_hour, time)
                .o(R.id.txt_month, month);

        // Money states 10 and 20 show in green; all other states show in blue.
        if (item.rechargeMoneyState == 10||item.rechargeMoneyState == 20) {
            helper.p(R.id.state, ColorUtils.getColor(AppContextHolder.getResources(), R.color.status_green_text));
        } else {
            helper.p(R.id.state, ColorUtils.getColor(AppContextHolder.getResources(), R.color.bg_blue));
        }

        helper.o(R.id.state,stateFilters.get(item.rechargeMoneyState).appDescription);
        if (position == 0) {//第一条
            // The first row always shows its month header, as "current month" when it falls in
            // this month. view_below stays hidden.
            if (DateUtils.isCurrentMonth(y().get(position).rechargeStartTime)) {//当前月
                helper.l(R.id.txt_month, true).n(R.id.txt_month, R.string.current_month);
                helper.l(R.id.view_below, false);
            } else {
                helper.l(R.id.txt_month, true);
                helper.l(R.id.view_below, false);
            }
        } else {
            //當前month=上一條month
            if (DateUtils.isSameMonth( y().get(position).rechargeStartTime, y().get(position - 1).rechargeStartTime)) { //同月
                // Same month as the row above: no header and no view_below. A month change shows
                // both.
                helper.l(R.id.txt_month, false);
                helper.l(R.id.view_below, false);
            } else {
                helper.l(R.id.txt_month, true);
                helper.l(R.id.view_below, true);
            }
        }
    }
}
