/*
 * Binds each instalment option of a charge to a row of item_charge_installment and draws it as
 * checked or unchecked from the model's isChecked flag. The caller passes in the list and a
 * typeface, and the typeface goes onto the period text on every bind. Each branch first sets
 * colours and a background shape, then picks the text by periodNum. A one-period option uses fixed
 * string resources, while longer plans fill formatted strings with the repay amount, the period
 * count, the fee and the fee rate.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.PeriodMoneyInfoModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class InstalmentAdapter extends BaseQuickAdapter<PeriodMoneyInfoModel, BaseViewHolder> {
    /**
     * Typeface given by the caller and set on tv_period at every bind, in both the checked and the
     * unchecked state.
     */
    private Typeface font;

    public InstalmentAdapter(@Nullable List<PeriodMoneyInfoModel> data, Typeface font) {
        super(R.layout.item_charge_installment, data);
        this.font = font;
    }

    @Override
    protected void convert(BaseViewHolder holder, PeriodMoneyInfoModel model) {
        holder.setTypeface(R.id.tv_period, font);
        if (model.isChecked) {
            // In this library setGone(id, false) makes the view GONE, so a checked row never shows
            // the status icon.
            holder.setGone(R.id.iv_installment_status, false);

            holder.setTextColor(R.id.tv_period, ColorUtils.getColor(mContext.getResources(), R.color.homePageThemeColor))
                    .setTextColor(R.id.tv_charge_installment_tip, ColorUtils.getColor(mContext.getResources(), R.color.homePageThemeColor))
                    .setBackgroundRes(R.id.layout_charge_installment, R.drawable.shape_charge_installment_checked);

            // A single-period option shows fixed resource strings in place of an amount and a fee.
            if (model.periodNum == 1) {
                holder.setText(R.id.tv_period, R.string.now_use)
                        .setText(R.id.tv_charge_installment_tip, R.string.one_period_tip);
            } else {
                // The fee rate is a fraction that is scaled by 100 for the percent text: a rate of
                // 0.25 passes 25.0 to formatDecimal, and '%' is appended after it.
                holder.setText(R.id.tv_period, StringUtils.formatStringTwoArgs(mContext.getResources(),
                        R.string.charge_periods_tip, StringUtils.formatDecimal(model.repayMoney), model.periodNum + ""))
                        .setText(R.id.tv_charge_installment_tip, StringUtils.formatStringTwoArgs(mContext.getResources(),
                                R.string.installment_fee_and_percent,
                                StringUtils.formatDecimal(model.installmentFee),
                                StringUtils.formatDecimal(model.installmentFeeRate * 100.0) + "%"));
            }
        } else {
            // On unchecked rows the status icon is visible only when isEnable is 0; any other
            // value hides it.
            if (model.isEnable == 0) {
                holder.setGone(R.id.iv_installment_status, true);
            } else {
                holder.setGone(R.id.iv_installment_status, false);
            }

            // Both branches set every colour, background and text, so a reused row carries nothing
            // over from the other state.
            holder.setTextColor(R.id.tv_period, ColorUtils.getColor(mContext.getResources(), R.color.charge_installment))
                    .setTextColor(R.id.tv_charge_installment_tip, ColorUtils.getColor(mContext.getResources(), R.color.gray_six_five))
                    .setBackgroundRes(R.id.layout_charge_installment, R.drawable.shape_charge_installment_normal);

            if (model.periodNum == 1) {
                holder.setText(R.id.tv_period, R.string.one_period)
                        .setText(R.id.tv_charge_installment_tip, R.string.one_period_tip);
            } else {
                // Unchecked rows use the periods_charge_tip resource in place of
                // charge_periods_tip, with the same argument order: the amount, then the period
                // count.
                holder.setText(R.id.tv_period, StringUtils.formatStringTwoArgs(mContext.getResources(),
                        R.string.periods_charge_tip, StringUtils.formatDecimal(model.repayMoney), model.periodNum + ""))
                        .setText(R.id.tv_charge_installment_tip, StringUtils.formatStringTwoArgs(mContext.getResources(),
                                R.string.installment_fee_and_percent,
                                StringUtils.formatDecimal(model.installmentFee),
                                StringUtils.formatDecimal(model.installmentFeeRate * 100.0) + "%"));
            }
        }
    }
}
