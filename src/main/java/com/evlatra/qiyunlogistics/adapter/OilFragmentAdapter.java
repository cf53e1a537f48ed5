/*
 * Binds account records into a list grouped by month. Each row shows the record's timestamp in
 * three formats, its content and state, and a signed amount with an icon chosen by bank or record
 * type. A row's month header and divider depend on comparing its year-month with the previous
 * record's, or with the current month for the first row. So a header appears wherever the month
 * changes between adjacent rows.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.AccountRecordModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class OilFragmentAdapter extends BaseQuickAdapter<AccountRecordModel, BaseViewHolder> {


    protected OilFragmentAdapter() {
        super(0);
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountRecordModel item) {
        int position = helper.getLayoutPosition();
        Resources resources = QiyunApplication.getInstance().getResources();

        View divider = helper.getView(R.id.divider);

        // The first row never shows a divider; the visibility set here is revised later by the
        // month check.
        if (position == 0){
            divider.setVisibility(View.GONE);
        }else {
            divider.setVisibility(View.VISIBLE);
        }

        String date = item.RecordDate;
        // Replacing "T" with a space lets an ISO-style timestamp match the yyyy-MM-dd HH:mm:ss
        // pattern.
        date = date.replace("T", " ");
        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//创建日期格式化对象
        //首先将String数据还原为Date对象
        Date time = null;
        try {
            time = simple.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        //日期格式化对象
        SimpleDateFormat finalDateFormat = new SimpleDateFormat(resources.getString(R.string.example_finaldate));
        SimpleDateFormat timeDateFormat = new SimpleDateFormat("MM-dd");

        SimpleDateFormat mDateFormat = new SimpleDateFormat("HH:mm");
        String specificTime = timeDateFormat.format(time);
        helper.setText(R.id.oildetail_time, finalDateFormat.format(time))
                .setText(R.id.date, specificTime)
                .setText(R.id.time, mDateFormat.format(time))
                .setText(R.id.oildetail_transactionName, item.Content)
                .setText(R.id.state, item.StateName);

        ImageView imageView = helper.getView(R.id.oildetail_bank);
        // A record with a bank ID is a debit, shown with "-" and that bank's icon. Otherwise
        // record types below 200 are credits with "+" and ic_jia, and 200 or above are debits with
        // "-" and ic_jine. For example, RecordType 150 shows "+", while 200 shows "-".
        if (item.BankID != null){
            helper.setText(R.id.oildetail_number, "-" + StringUtils.formatMoney(item.Money))
            .setImageResource(R.id.oildetail_bank, ImageUtils.getBankResId(mContext, item.BankID));
        }else {
            if (item.RecordType < 200) {
                helper.setText(R.id.oildetail_number, "+" + StringUtils.formatMoney(item.Money));
                helper.setImageResource(R.id.oildetail_bank, R.mipmap.ic_jia);
            }else {
                helper.setText(R.id.oildetail_number, "-" + StringUtils.formatMoney(item.Money));
                helper.setImageResource(R.id.oildetail_bank, R.mipmap.ic_jine);
            }
        }

        // Current year and month as yyyy-MM, compared below with the record's year-month from
        // DateUtils.toYearMonth.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM");
        Date curDate =new Date(System.currentTimeMillis());//获取当前时间
        String str = formatter.format(curDate);

        // First row: if its month is the current one, the header shows the "this month" text;
        // otherwise the header is hidden. The divider stays hidden either way.
        if (position == 0){
            if(DateUtils.toYearMonth(getData().get(position).RecordDate).equals(str)){
                helper.setGone(R.id.oildetail_time, true)
                        .setText(R.id.oildetail_time, R.string.thisMonth)
                        .setGone(R.id.divider, false);
            }else {
                helper.setGone(R.id.oildetail_time, false)
                        .setGone(R.id.divider, false);
            }
        }else {
            // Later rows: the same month as the previous row hides both the header and the
            // divider; a change of month shows the header with its formatted date, and the divider
            // too.
            if(DateUtils.toYearMonth(getData().get(position).RecordDate).equals(DateUtils.toYearMonth(getData().get(position - 1).RecordDate))){
                helper.setGone(R.id.oildetail_time, false)
                        .setGone(R.id.divider, false);
            }else {
                helper.setGone(R.id.oildetail_time, true)
                        .setGone(R.id.divider, true);
            }
        }

    }


}
