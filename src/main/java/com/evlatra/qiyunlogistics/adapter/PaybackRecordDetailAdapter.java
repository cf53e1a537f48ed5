/*
 * Lists the RepayDetailModel lines of one repayment. The RepayRecordModel given to the constructor
 * supplies header parts drawn only on the first row: the tip, the total paid with any fee, and the
 * pay time. Every row shows its organisation, route and cargo, the amount with principal and late
 * fee, a due date, a state and an order number.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayDetailModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayRecordModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class PaybackRecordDetailAdapter extends BaseQuickAdapter<RepayDetailModel, BaseViewHolder> {
    Resources resources;
    RepayRecordModel repayRecord;

    public PaybackRecordDetailAdapter(Context context, List<RepayDetailModel> data, RepayRecordModel repayRecord) {
        super(R.layout.item_payback_record_detail, data);
        resources = context.getResources();
        this.repayRecord = repayRecord;
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayDetailModel item) {
        // indexOf returns the first element equal to item, so the header parts go on the row that
        // matches index 0.
        int position = getData().indexOf(item);

        if(position == 0){
            helper.setGone(R.id.tv_tip,true);
            // 有手续费时一并显示手续费
            if(repayRecord.CounterMoney != 0.00f){
                //设置字体颜色
                helper.setText(R.id.tv_money,Html.fromHtml(
                        "<font color=#333333>还款金额：</font>" +
                                "<font color=#ff0000>¥" + StringUtils.formatMoney(repayRecord.RepayMoney) + "</font>" +
                                "<font color=#666666 >(含手续费：¥" + StringUtils.formatMoney(repayRecord.CounterMoney) + ")</font>"
                ));
            }else{
                // Reached when CounterMoney is exactly zero. The red amount is inserted into
                // repay_money as markup, and Html.fromHtml parses the combined string.
                helper.setText(R.id.tv_money,Html.fromHtml(
                        StringUtils.formatResString(
                                resources,
                                R.string.repay_money,
                                "<font color=#ff0000>¥" + StringUtils.formatMoney(repayRecord.RepayMoney) + "</font>"
                        )
                ));
            }
            helper.setText(R.id.text_time, StringUtils.formatResString(resources,R.string.pay_time, DateUtils.toDotDateTimeFull(repayRecord.RepayDate)));
        }else{
            helper.setGone(R.id.tv_tip,false);
        }
        // The cargo label is built from Quantity (left out when 0), Unit (left out when null or
        // empty) and CargoName with no separators, so 5, "t" and "steel" give "5tsteel".
        String name = "";
        if(item.Quantity != 0){
            name += item.Quantity;
        }
        if(item.Unit != null && !item.Unit.equals("")){
            name += item.Unit;
        }

        name += item.CargoName;

        helper.setText(R.id.tv_cargo,
                item.ORGName + "【" +
                        item.StartDistrictName + " - "+
                        item.EndDistrictName + "】" +
                        name);

        // The red figure is the sum of late fee and principal, followed by both parts; a principal
        // of 100 and a late fee of 5 show 105.
        helper.setText(R.id.tv_item_money,Html.fromHtml(
                "还款金额："+
                        "<font color=#ff0000>¥"+
                        StringUtils.formatMoney(item.CreditInterest+ item.CreditMoney) +
                        "</font>" + "(本金：¥"+StringUtils.formatMoney(item.CreditMoney) + " 滞纳金：¥"+ StringUtils.formatMoney(item.CreditInterest) +")"));

        // The due date shown is CreditDate plus 30 days.
        helper.setText(R.id.tv_credit_date, StringUtils.formatResString(resources, R.string.payback_not_over, DateUtils.addDaysToDateTime(item.CreditDate, 30)));

        helper.setText(R.id.text_detail_state, StringUtils.formatResString(resources, R.string.payback_detail_state, item.getStateString()));
        helper.setText(R.id.textView_ordernumber,StringUtils.formatResString(resources,R.string.detail_order_no,item.OrderBillCode));
    }
}
