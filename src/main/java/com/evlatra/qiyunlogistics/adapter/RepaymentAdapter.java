/*
 * Lists credit packages for repayment in one of two display modes fixed at construction. Every row
 * gets the package code, pay-back date, interest and credit amount; the mode then decides which
 * amount area is visible and which template formats TotalMoney. In overdue mode a positive
 * OverDueDays shows normalAmount with the icon_bad_code face colour; otherwise that mode shows
 * defaultAmount_frame with the accent face colour. Normal mode shows defaultAmount_frame and
 * leaves the face colour unchanged.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CreditPackageModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 回帐适配器
 */
public class RepaymentAdapter extends BaseQuickAdapter<CreditPackageModel, BaseViewHolder> {

    /**
     * Holds modeOverdue (0) or modeNormal (1); any other value skips the switch, leaving the
     * amount views as this recycled row last had them.
     */
    private int mode = 0;
    private final int modeOverdue = 0;
    private final int modeNormal = 1;
    private Resources resources;
    private Typeface typeface;


    public RepaymentAdapter(Context context, List<CreditPackageModel> data, Typeface typeface, int mode) {
        super(R.layout.adapter_repayment_list, data);
        this.typeface = typeface;
        // Resources are taken once from the passed context and reused for every row.
        resources = context.getResources();
        this.mode = mode;
    }

    @Override
    protected void convert(BaseViewHolder helper, CreditPackageModel item) {
        // txt_packageCode and txt_orderPackage both show the package code with the same template.
        helper.setText(R.id.txt_packageCode, StringUtils.formatWithResource(resources, R.string.credit_packet_code, item.PackageBillCode))
                .setText(R.id.txt_borrowTime, StringUtils.formatWithResource(resources, R.string.payBackDate, DateUtils.toDotDateOnly(item.PayDate)))
                .setText(R.id.txt_defaultTime, StringUtils.formatWithResource(resources, R.string.creditInterest, StringUtils.formatMoney(item.CreditInterest))
                )
                .setText(R.id.txt_orderPackage, StringUtils.formatWithResource(resources, R.string.credit_packet_code, item.PackageBillCode));

        // With CreditMoney null, txt_footValue is cleared for this row.
        if (item.CreditMoney != null) {
            helper.setText(R.id.txt_footValue, StringUtils.formatWithResource(resources, R.string.creditMoney, StringUtils.formatMoney(item.CreditMoney))
            );
        } else {
            helper.setText(R.id.txt_footValue, "");
        }

        helper.setTypeface(R.id.borrowTime, typeface).setTypeface(R.id.defaultTime, typeface).setTypeface(R.id.orderPackage, typeface);

        switch (mode) {
            case modeOverdue:
                if (item.OverDueDays != null) {
                    // OverDueDays is text, and when present it must parse as a number or
                    // parseFloat throws NumberFormatException. Example: "0" counts as not overdue
                    // and "1.5" as overdue.
                    float overdueDays = Float.parseFloat(item.OverDueDays);
                    if (overdueDays > 0) {//逾期
                        helper.setGone(R.id.normalAmount, true);
                        helper.setGone(R.id.defaultAmount_frame, false);
                        helper.setBackgroundColor(R.id.ic_face, ColorUtils.getColor(resources, R.color.icon_bad_code));
                    } else {//正常
                        helper.setGone(R.id.normalAmount, false);
                        helper.setGone(R.id.defaultAmount_frame, true);
                        helper.setBackgroundColor(R.id.ic_face, ColorUtils.getColor(resources, R.color.text_accent_color));
                    }
                } else {//无逾期天数-----正常
                    helper.setGone(R.id.normalAmount, false);
                    helper.setGone(R.id.defaultAmount_frame, true);
                    helper.setBackgroundColor(R.id.ic_face, ColorUtils.getColor(resources, R.color.text_accent_color));
                }

                String strOverdueAmount = StringUtils.formatWithResource(resources, R.string.total_money, StringUtils.formatMoney(item.TotalMoney));
                // Both amount text views receive the same string, so their content does not depend
                // on which visibility branch ran.
                helper.setText(R.id.txt_defaultAmount_no, strOverdueAmount).setText(R.id.txt_defaultAmount_have, strOverdueAmount);
                break;
            case modeNormal:
                helper.setGone(R.id.normalAmount, false);
                helper.setGone(R.id.defaultAmount_frame, true);

                // Normal mode formats TotalMoney with the money template instead of total_money.
                String strNormalAmount = StringUtils.formatWithResource(resources, R.string.money, StringUtils.formatMoney(item.TotalMoney));
                helper.setText(R.id.txt_defaultAmount_no, strNormalAmount).setText(R.id.txt_defaultAmount_have, strNormalAmount);
                break;
        }
    }


}
