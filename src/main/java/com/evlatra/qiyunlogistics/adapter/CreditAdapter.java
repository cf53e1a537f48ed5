/*
 * Binds transaction records to list rows, one record per row. convert parses the record's
 * InputDate once and uses it for the month header, the day and the time, then fills the bill-code
 * subtitle and record name. It then picks the money sign and the type icon from RecordType. Month
 * headers group rows by comparing each record's month with the previous record in getData(), so
 * the grouping follows the list's order. The first row's header shows a fixed string when its
 * month is the current one.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.TransactionrecordModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 交易记录列表adapter
 */

public class CreditAdapter extends BaseQuickAdapter<TransactionrecordModel,BaseViewHolder>{
    private Typeface typeface;


    public CreditAdapter(Context context, List<TransactionrecordModel> data, Typeface typeface) {
        super(R.layout.creditfragment_recycl_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(final BaseViewHolder helper, TransactionrecordModel item) {
        int layoutPosition = helper.getLayoutPosition();

        Resources resources = QiyunApplication.getInstance().getResources();

        View v = helper.getView(R.id.v_zhanwei);

        if (layoutPosition==0){
            v.setVisibility(View.GONE);
        }else {
            v.setVisibility(View.VISIBLE);
        }

        // Timestamps carry a T between date and time, as in yyyy-MM-ddTHH:mm:ss; replacing it with
        // a space lets the single yyyy-MM-dd HH:mm:ss pattern parse them.
        String inputDate =item.InputDate.replace("T"," ");
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The header pattern is read from a string resource, while day and time use fixed MM-dd
        // and HH:mm patterns.
        SimpleDateFormat year_month = new SimpleDateFormat(resources.getString(R.string.frags_tickets_title_data_formate));
        SimpleDateFormat formatMonth = new SimpleDateFormat("MM-dd");
        SimpleDateFormat formatM = new SimpleDateFormat("HH:mm");
        Date date = null;
        try {
            date = format.parse(inputDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Header, day and time all come from the same parsed Date, so the three texts always
        // describe the same moment.
        helper.setText(R.id.tv_creditfragment_data_top, year_month.format(date))
                .setText(R.id.tv_creditfragment_recycl_item_date, formatMonth.format(date))
                .setText(R.id.tv_item_time,formatM.format(date))
                .setText(R.id.tv_item_subtitle, StringUtils.formatResource(resources, R.string.creditfragment_kdh_code, item.OrderBillCode))
                .setText(R.id.tv_fragment_customer_list_item_type, item.RecordShortName);

        int recordType = item.RecordType;

        // Below 200 is shown with a plus sign and above 200 with a minus sign, so 150 gives +,
        // while 250 and 350 both give -.
        if (recordType<200){
            helper.setText(R.id.tv_adapter_credit_listfragment_money,"+"+ StringUtils.formatMoney(item.Money));
        }else if(recordType>200){
            helper.setText(R.id.tv_adapter_credit_listfragment_money,"-"+ StringUtils.formatMoney(item.Money));
        }

        //按交易类型设置图标
        int recordTypeForColor = item.RecordType;

        // Icons follow hundreds bands: 101 to 199 gets income, 201 to 299 gets expenses, above 300
        // gets cash; for example 250 gets the expenses icon.
        if (recordTypeForColor>100&&recordTypeForColor<200){
            helper.setBackgroundRes(R.id.iv_adapter_credit_listfragment_type,R.mipmap.icon_transaction_income);
        }else if (recordTypeForColor>200&&recordTypeForColor<300){
            helper.setBackgroundRes(R.id.iv_adapter_credit_listfragment_type,R.mipmap.icon_transaction_expenses);
        }else if (recordTypeForColor>300){
            helper.setBackgroundRes(R.id.iv_adapter_credit_listfragment_type,R.mipmap.icon_transaction_cash);
        }

        // The current month is rendered as yyyy-MM text for comparison with the first record's
        // month.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM");
        Date moth = new Date();

        String nowDate = df.format(moth);

        // Row 0 always shows its header and hides the gap placeholder. When its month is the
        // current month, the formatted header text is replaced by a fixed string.
        if (layoutPosition==0){//第一条：显示月份标题，不显示占位
            if (DateUtils.toYearMonth(getData().get(layoutPosition).InputDate).equals(nowDate)){
                helper.setGone(R.id.tv_creditfragment_data_top,true)
                        .setText(R.id.tv_creditfragment_data_top,R.string.main_top_mycapital)
                        .setGone(R.id.v_zhanwei,false);
            }else {
                helper.setGone(R.id.tv_creditfragment_data_top,true)
                        .setGone(R.id.v_zhanwei,false);

            }
        }else {//这条数据和上一条一样， 则不显示，如果和上一条不一样则显示，并且显示占位符
            // Only the neighbouring row is compared, so a header and gap appear wherever the month
            // changes between adjacent rows. The data must arrive grouped by month to get one
            // header per month.
            if (DateUtils.toYearMonth(getData().get(layoutPosition).InputDate).equals(DateUtils.toYearMonth(getData().get(layoutPosition-1).InputDate))){
                helper.setGone(R.id.tv_creditfragment_data_top,false)
                        .setGone(R.id.v_zhanwei,false);
            }else {
                helper.setGone(R.id.tv_creditfragment_data_top,true)
                        .setGone(R.id.v_zhanwei,true);
            }
        }

    }
}
