/*
 * Drives an invoice record list with three row kinds chosen by getItemType(). Kind 0 is an
 * announcement header with the invoice amount, info text and two buttons, kind 1 is a blank row
 * that only carries filter and notice click targets, and kind 2 is one invoice record. The
 * constructor takes the invoice-type lookup table out of the category filter map, and record rows
 * read their description from it. Record rows also compare their application month with the item
 * before them, so the month label and arrow appear only where the month changes.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.InvoiceRecordBean;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;
import java.util.Map;

public class InvoiceAdapter extends BaseMultiItemQuickAdapter<InvoiceRecordBean, BaseViewHolder> {
    /**
     * Filter lookup keyed first by enum name, then by numeric code.
     */
    private Map<String, Map<Integer, FilterItemModel>> categoryFilters;
    private Map<Integer, FilterItemModel> invoiceStateFilters;
    private Map<Integer, FilterItemModel> invoiceTypeFilters;

    public InvoiceAdapter(List<InvoiceRecordBean> data, Map<String, Map<Integer, FilterItemModel>> categoryFilters) {
        super(data);
        this.categoryFilters = categoryFilters;
        // Both tables are read once here; replacing these entries in categoryFilters afterwards
        // does not change the tables this adapter holds.
        invoiceStateFilters = categoryFilters.get("InputOilInvoiceInvoiceStateEnum");
        invoiceTypeFilters = categoryFilters.get("OilInvoiceInvoiceTypeEnum");
        // Each item type value is mapped to its layout, and the values must match what getItemType
        // returns for the beans.
        addItemType(0, R.layout.item_announcement);
        addItemType(1, R.layout.item_invoice_blank);
        addItemType(2, R.layout.item_invoice);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvoiceRecordBean item) {
        // pos indexes getData() directly below, both for this item and for the one before it.
        int pos = helper.getLayoutPosition();

        switch (item.getItemType()) {
            case 0:
                helper.setText(R.id.tv_invoice_amount, HtmlUtils.fromHtml(StringUtils.formatString(mContext.getResources(),
                        R.string.invoice_amount_tip, StringUtils.formatMoney(item.invoiceValue))))
                        .setText(R.id.tv_invoice_info, item.invoiceInfo)
                        .setText(R.id.tv_announcement, item.announcementContent);
                // The apply and rule buttons send their clicks through the adapter's child-click
                // listener, and the apply button is set to disabled on every bind.
                helper.addOnClickListener(R.id.tv_apply_invoice);
                helper.addOnClickListener(R.id.tv_invoice_rule);
                ((TextView) helper.getView(R.id.tv_apply_invoice)).setEnabled(false);
                break;
            case 1:
                // Type 1 binds no data; it only registers four child click targets.
                helper.addOnClickListener(R.id.layout_invoice_warn);
                helper.addOnClickListener(R.id.layout_invoice_ad);
                helper.addOnClickListener(R.id.header_filter_time);
                helper.addOnClickListener(R.id.header_filter_bar_layout);
                break;
            case 2:
                // invoiceType 10 and 20 pick the two icon images; other values set no icon here.
                if (item.invoiceType == 10) {
                    helper.setImageResource(R.id.iv_invoice_icon, R.mipmap.invoice_dianzi);
                }
                else if (item.invoiceType == 20) {
                    helper.setImageResource(R.id.iv_invoice_icon, R.mipmap.invoice_zhizhi);
                }

                // A type of 0 skips the lookup; any other code reads appDescription from the type
                // table.
                if (item.invoiceType != 0) {
                    helper.setText(R.id.tv_invoice_desc, invoiceTypeFilters.get(item.invoiceType).appDescription);
                }

                // The one applicationTime gives three strings: a year-month label for tv_date, a
                // time of day, and a month-day.
                String month = DateUtils.toChineseYearMonth(item.applicationTime);
                String time = DateUtils.toTimeOfDay(item.applicationTime);
                String date = DateUtils.toMonthDay(item.applicationTime);
                helper.setText(R.id.tv_date_info, date)
                        .setText(R.id.tv_time, time)
                        .setText(R.id.tv_date, month);
                helper.setText(R.id.tv_invoice_money, StringUtils.formatMoney(item.money));

                // States 20 and 21 share one label, and only state 10 is green while the rest use
                // gray_six_five; any state not listed leaves the text and colour as they were.
                switch (item.invoiceState) {
                    case 10:
                        helper.setText(R.id.tv_invoice_state, R.string.invoice_invoiced);
                        helper.setTextColor(R.id.tv_invoice_state, mContext.getResources().getColor(R.color.green_18_ad_4e));
                        break;
                    case 11:
                        helper.setText(R.id.tv_invoice_state, R.string.invoice_has_pay);
                        helper.setTextColor(R.id.tv_invoice_state, mContext.getResources().getColor(R.color.gray_six_five));
                        break;
                    case 12:
                        helper.setText(R.id.tv_invoice_state, R.string.invoice_image_auditing);
                        helper.setTextColor(R.id.tv_invoice_state, mContext.getResources().getColor(R.color.gray_six_five));
                        break;
                    case 13:
                        helper.setText(R.id.tv_invoice_state, R.string.invoice_image_auditing_fail);
                        helper.setTextColor(R.id.tv_invoice_state, mContext.getResources().getColor(R.color.gray_six_five));
                        break;
                    case 20:
                    case 21:
                        helper.setText(R.id.tv_invoice_state, R.string.invoice_image_auditing_success);
                        helper.setTextColor(R.id.tv_invoice_state, mContext.getResources().getColor(R.color.gray_six_five));
                        break;
                }

                // Position 2 is treated as the first record row, so it always shows the month
                // label, changed to this_month when the date falls in the current month, and it
                // hides the arrow.
                if (pos == 2) {
                    if (DateUtils.isCurrentMonth(getData().get(pos).applicationTime)) {
                        helper.setGone(R.id.tv_date, true)
                                .setText(R.id.tv_date, R.string.this_month)
                                .setGone(R.id.iv_date_arrow, false);
                    } else {
                        helper.setGone(R.id.tv_date, true)
                                .setGone(R.id.iv_date_arrow, false);
                    }
                } else {
                    // Later rows compare with the item just before them: a March record after an
                    // April one shows the label and arrow, while the second of two April records
                    // in a row hides both.
                    if (!DateUtils.isSameMonth(getData().get(pos).applicationTime,
                            getData().get(pos - 1).applicationTime)) {
                        helper.setGone(R.id.tv_date, true)
                                .setGone(R.id.iv_date_arrow, true);
                    } else {
                        helper.setGone(R.id.tv_date, false)
                                .setGone(R.id.iv_date_arrow, false);
                    }
                }
                break;
        }

    }
}
