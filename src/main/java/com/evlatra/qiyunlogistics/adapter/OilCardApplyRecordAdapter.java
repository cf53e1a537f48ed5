/*
 * Binds each fuel-card application record into a row showing serial, card type, quantity, margin,
 * time and state. The card-type and state texts come from lookup maps that the constructor takes
 * out of the filter map by enum name, so every oilcardType and oilcardState value shown must have
 * an entry there. The state code also sets the action button's style, text and enabled flag, as
 * well as the state's text colour. Taps on the button reach the adapter's child-click listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.ApplicationRecordBean;

import java.util.List;
import java.util.Map;

public class OilCardApplyRecordAdapter extends BaseQuickAdapter<ApplicationRecordBean, BaseViewHolder> {

    /**
     * Filter tables keyed by enum name; the per-enum maps below are taken from it once, in the
     * constructor.
     */
    private Map <String, Map<Integer,FilterItemModel>> filterMap;
    private Map <Integer,FilterItemModel> oilcardTypeFilter;
    private Map <Integer,FilterItemModel> stateFilter;
    private Map <Integer,FilterItemModel> inputStateFilter;

    public OilCardApplyRecordAdapter(@Nullable List<ApplicationRecordBean> data, Map <String, Map<Integer,FilterItemModel>> filterMap) {
        super(R.layout.oil_card_apply_record, data);
        this.filterMap = filterMap;
        this.oilcardTypeFilter = filterMap.get("OilcardTypeEnum");
        this.inputStateFilter = filterMap.get("InputOilSecondarycardApplicationOilcardStateEnum");
        this.stateFilter = filterMap.get("OilSecondarycardApplicationOilcardStateEnum");
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplicationRecordBean item) {
        helper.setText(R.id.apply_number, StringUtils.formatString(mContext.getResources(), R.string.oil_apply_number, item.applicationSerial));

        // Card-type text is looked up by code; the code must exist in the OilcardTypeEnum table.
        helper.setText(R.id.oil_card_type, StringUtils.formatString(mContext.getResources(), R.string.oil_card_type_string,
                oilcardTypeFilter.get(item.oilcardType).appDescription));

        helper.setText(R.id.apply_quantity, StringUtils.formatString(mContext.getResources(), R.string.oil_apply_quantity,
                item.applicationNumber + ""));

        // Margin goes through formatAmount before being placed in the template.
        helper.setText(R.id.apply_margin, StringUtils.formatString(mContext.getResources(), R.string.oil_apply_margin,
                StringUtils.formatAmount(item.margin) + ""));

        helper.setText(R.id.time, StringUtils.formatString(mContext.getResources(), R.string.oil_application_time,
                item.applicationTime));

        // The button's background, text colour and enabled flag are set on the view directly,
        // because the helper calls here only cover visibility and text.
        TextView stateTextView = helper.getView(R.id.input_oil_card_number);
        // State 20 shows an enabled blue button asking for card numbers. State 21 keeps the blue
        // style but disables the button and shows text about this application. State 13 shows an
        // enabled white-bordered button with deny-coloured text leading to the denial detail.
        // Every other state hides the button.
        if (item.oilcardState == 20) {

            helper.setGone(R.id.input_oil_card_number, true);
            stateTextView.setBackgroundResource(R.drawable.button_blue_shape);
            stateTextView.setTextColor(ColorUtils.getColor(mContext.getResources(), R.color.whiteApp));
            stateTextView.setEnabled(true);

            helper.setText(R.id.input_oil_card_number, R.string.oil_input_oil_card_number);
        } else if (item.oilcardState == 21) {

            helper.setGone(R.id.input_oil_card_number, true);
            stateTextView.setBackgroundResource(R.drawable.button_blue_shape);
            stateTextView.setTextColor(ColorUtils.getColor(mContext.getResources(), R.color.whiteApp));
            stateTextView.setEnabled(false);

            helper.setText(R.id.input_oil_card_number, R.string.oil_this_application);
        } else if (item.oilcardState == 13) {

            helper.setGone(R.id.input_oil_card_number, true);
            stateTextView.setBackgroundResource(R.drawable.button_white_border);
            stateTextView.setTextColor(ColorUtils.getColor(mContext.getResources(), R.color.deny_text_color));
            stateTextView.setEnabled(true);

            helper.setText(R.id.input_oil_card_number, R.string.oil_deny_detail);
        } else {
            helper.setGone(R.id.input_oil_card_number, false);
        }

        // State 10 is drawn in the success colour, 13 in the deny colour and every other state in
        // pending blue.
        if (item.oilcardState == 10) {
            helper.setTextColor(R.id.application_state, ColorUtils.getColor(mContext.getResources(), R.color.success_color));
        }else if (item.oilcardState == 13) {
            helper.setTextColor(R.id.application_state, ColorUtils.getColor(mContext.getResources(), R.color.deny_color));
        }else {
            helper.setTextColor(R.id.application_state, ColorUtils.getColor(mContext.getResources(), R.color.pendingBlue));
        }

        // State text comes from the OilSecondarycardApplicationOilcardStateEnum table, so the
        // state code must be present there.
        helper.setText(R.id.application_state, stateFilter.get(item.oilcardState).appDescription);

        helper.addOnClickListener(R.id.input_oil_card_number);
    }

}
