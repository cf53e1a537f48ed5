/*
 * Binds repayment records into list rows grouped under month headers. For each row, convert parses
 * RepayDate into month, day and hour texts, formats the amount, picks an icon from RepayMethod,
 * and then sets header and separator visibility. The first row's year-month is compared with
 * today's, and any later row's with the previous row's. Those neighbours are read from getData()
 * by layout position, so positions match data indexes only when no header views are added.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.RepayRecordModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 还款记录adapter
 */
public class PaybackRecordListAdapter extends BaseQuickAdapter<RepayRecordModel, BaseViewHolder> {
    private Typeface typeface;
    public int selectedIndex = 0;
    private Context context;
    Resources resources;

    public PaybackRecordListAdapter(Context context, List<RepayRecordModel> data, Typeface typeface) {
        super(R.layout.adapter_payback_record_list, data);
        this.typeface = typeface;
        this.context = context;
        resources = QiyunApplication.getInstance().getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, RepayRecordModel item) {
        int position = helper.getLayoutPosition();
        Resources resources = QiyunApplication.getInstance().getResources();

        // split_line is set here by position, but the month-grouping block at the end sets it
        // again, so its final visibility comes from there.
        View split = helper.getView(R.id.split_line);
        if (position == 0) {
            split.setVisibility(View.GONE);
        } else {
            split.setVisibility(View.VISIBLE);
        }
        // The server value has a T between date and time, and replacing it gives the
        // space-separated form that the yyyy-MM-dd HH:mm:ss pattern parses.
        String tempDate = item.RepayDate.replace("T", " ");
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        SimpleDateFormat sdfFull = new SimpleDateFormat(resources.getString(R.string.year_month));
        SimpleDateFormat sdfDay = new SimpleDateFormat("MM-dd");
        SimpleDateFormat sdfHour = new SimpleDateFormat("HH:mm");

        Date date = null;
        try {
            date = sdf.parse(tempDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // All three date views read the same parsed Date. txt_month uses the localized year_month
        // pattern, and below it may be replaced by the current_month label.
        helper.setText(R.id.txt_month, sdfFull.format(date))
                .setText(R.id.txt_date, sdfDay.format(date))
                .setText(R.id.txt_hour, sdfHour.format(date))
                .setText(R.id.price, StringUtils.formatWithResource(resources, R.string.yu, StringUtils.formatMoney(item.RepayMoney)));

        helper.setText(R.id.address, StringUtils.formatWithResource(resources, R.string.payback_source, item.UnionPayOrderID) + item.toStateString(resources));
        ImageView earning = helper.getView(R.id.icon);
        // Only values 0 to 3 set an icon; any other RepayMethod leaves the icon this recycled row
        // last showed.
        if (item.RepayMethod == 0) {//现金
            helper.setImageResource(R.id.icon, R.mipmap.ic_p_money);

        } else if (item.RepayMethod == 1) {//余额
            helper.setImageResource(R.id.icon, R.mipmap.ic_p_yue);
        } else if (item.RepayMethod == 2) {//微信
            helper.setImageResource(R.id.icon, R.mipmap.ic_p_weixin);
        } else if (item.RepayMethod == 3) {//支付宝
            helper.setImageResource(R.id.icon, R.mipmap.ic_p_alipay);

        }
        helper.setTypeface(R.id.txt_money, typeface);
        // setGone with false hides a view and with true makes it visible; the state view is hidden
        // on every row.
        helper.setGone(R.id.state, false);


        // Today as yyyy-MM; the first row gets the current_month label only when
        // DateUtils.toYearMonth returns exactly this text.
        String now = new SimpleDateFormat("yyyy-MM").format(new Date());
        // Example: rows in months A, A, B give row 0 a header, row 1 none, and row 2 a header plus
        // split_line.
        if (position == 0) {//第一条
            if (DateUtils.toYearMonth(this.getData().get(position).RepayDate).equals(now)) {
                helper.setGone(R.id.txt_month, true).setText(R.id.txt_month, R.string.current_month);
                helper.setGone(R.id.split_line, false);
            } else {

                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.split_line, false);
            }

        } else {
            //当前month=上一条month
            if (DateUtils.toYearMonth(this.getData().get(position).RepayDate).equals(
                    DateUtils.toYearMonth(this.getData().get(position - 1).RepayDate))) {
                helper.setGone(R.id.txt_month, false);
                helper.setGone(R.id.split_line, false);
            } else {
                helper.setGone(R.id.txt_month, true);
                helper.setGone(R.id.split_line, true);
            }
        }
    }


}
