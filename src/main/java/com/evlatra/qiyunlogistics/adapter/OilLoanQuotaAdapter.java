/*
 * Renders credit-quota log entries as a timeline list grouped by month. For each row, convert
 * formats the entry's record time into day, time and month labels. It then decides whether the row
 * opens a new month by comparing it with the previous entry in the data list. Finally it fills in
 * the type name, status name, amount and a line image chosen by type. Type and status names come
 * from the constructor's maps when they are present, otherwise from the built-in code tables in
 * getRecordTypeName and getRecordStatusName.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanCreditModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * 描述：额度记录
 */
public class OilLoanQuotaAdapter extends BaseQuickAdapter<OilLoanCreditModel, BaseViewHolder> {
    /**
     * Code-to-label lookups supplied by the caller. When non-null they replace the built-in tables
     * entirely, so a code missing from a map yields null rather than the hard-coded label.
     */
    private Map<Integer, String> recordTypeNames;
    private Map<Integer, String> recordStatusNames;

    public OilLoanQuotaAdapter(Map<Integer, String> recordTypeNames, Map<Integer, String> recordStatusNames) {
        // Starts with an empty list; rows are supplied later through the base adapter's data
        // methods.
        super(R.layout.item_oil_quota_log, new ArrayList());
        this.recordTypeNames = recordTypeNames;
        this.recordStatusNames = recordStatusNames;
    }

    @Override
    protected void convert(BaseViewHolder helper, OilLoanCreditModel item) {
        String monthDay = DateUtils.toMonthDay(item.recordTime);
        String time = DateUtils.toTimeOfDay(item.recordTime);
        String chineseMonth = DateUtils.toChineseYearMonth(item.recordTime);

        helper.setText(R.id.tv_day, monthDay)
                .setText(R.id.tv_time, time)
                .setText(R.id.tv_month, chineseMonth);
        // The month-header decision uses the layout position as an index into getData(), reading
        // the neighbouring entry straight from the adapter's list.
        int position = helper.getLayoutPosition();

        // The first row always shows the month header and hides the v_line_month divider. If its
        // time falls in the current month, the formatted month text is overwritten with the
        // this_month string.
        if (position == 0) {
            if (DateUtils.isCurrentMonth(getData().get(position).recordTime)) {
                helper.setGone(R.id.tv_month, true).setText(R.id.tv_month, R.string.this_month).setGone(R.id.v_line_month, false);
            } else {
                helper.setGone(R.id.tv_month, true).setGone(R.id.v_line_month, false);
            }
        } else {
            // In this library setGone(id, true) makes the view visible. Later rows show the header
            // only when their month differs from the row above. For example, two consecutive
            // entries in the same month hide the second header and show the divider instead.
            if (DateUtils.isSameMonth(getData().get(position).recordTime, getData().get(position - 1).recordTime)) {
                helper.setGone(R.id.tv_month, false).setGone(R.id.v_line_month, true);
            } else {
                helper.setGone(R.id.tv_month, true).setGone(R.id.v_line_month, false);
            }
        }

        helper.setText(R.id.tv_title, getRecordTypeName(item.recordType))
                .setText(R.id.tv_state, getRecordStatusName(item.recordStatus))
                .setText(R.id.tv_no, StringUtils.formatMoney(item.money));


        // Types 1 and 3 get their own line image; type 2 and any unknown type share the
        // oil-card-assign image.
        switch (item.recordType) {
            case 1:
                helper.setImageResource(R.id.v_line, R.mipmap.bg_line_credit_granted);
                break;
            case 2:
                helper.setImageResource(R.id.v_line, R.mipmap.bg_line_oil_card_assign);
                break;
            case 3:
                helper.setImageResource(R.id.v_line, R.mipmap.bg_line_repayment);
                break;
            default:
                helper.setImageResource(R.id.v_line, R.mipmap.bg_line_oil_card_assign);
                break;
        }

    }

    /**
     * Used only when no status map was given: codes 10, 20, 21, 22 and 30 map to fixed labels, and
     * any other code returns an empty string.
     */
    private String getRecordStatusName(int recordStatus) {
        if (recordStatusNames != null) return recordStatusNames.get(recordStatus);
        String recordStatusName = "";
        switch (recordStatus) {
            case 10:
                recordStatusName = "授信放款";
                break;
            case 20:
                recordStatusName = "预支付";
                break;
            case 21:
                recordStatusName = "已放款";
                break;
            case 22:
                recordStatusName = "未放款";
                break;
            case 30:
                recordStatusName = "已还款";
                break;
        }
        return recordStatusName;
    }

    /**
     * Same fallback for types: only 1, 2 and 3 are known, and anything else gives an empty title.
     */
    private String getRecordTypeName(int recordType) {
        if (recordTypeNames != null) return recordTypeNames.get(recordType);
        String recordTypeName = "";
        switch (recordType) {
            case 1:
                recordTypeName = "发放授信";
                break;
            case 2:
                recordTypeName = "油卡分配";
                break;
            case 3:
                recordTypeName = "还款";
                break;
        }
        return recordTypeName;
    }
}
