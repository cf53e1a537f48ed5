/*
 * Lists the repayment schedule of an instalment bill, one row per period, showing the period as
 * [current/total], the formatted repayment date and the creditAndInstallmentFee amount. Rows whose
 * billUseState is "300" or "400" get the gray_six_five text colour on all three fields, and every
 * other row gets charge_installment. The two colour helpers return the adapter itself, so the
 * calls for the three views can be chained.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.PeriodDetailModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class InstalmentDetailAdapter extends BaseQuickAdapter<PeriodDetailModel, BaseViewHolder> {

    public InstalmentDetailAdapter(@Nullable List<PeriodDetailModel> data) {
        super(R.layout.item_instalment_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, PeriodDetailModel model) {
        // For example, currentPeriodNum 2 and totalPeriodNum 6 show "[2/6]".
        holder.setText(R.id.tv_period, "[" + model.currentPeriodNum + "/" + model.totalPeriodNum + "]")
                .setText(R.id.tv_pay_date, DateUtils.formatDate(model.repaymentDate))
                .setText(R.id.tv_pay_money, StringUtils.formatString(mContext.getResources(), R.string.money, StringUtils.formatDecimal(model.creditAndInstallmentFee)));

        // The comparison calls equals on the constant, so a null billUseState takes the
        // normal-colour branch instead of throwing.
        if ("300".equals(model.billUseState) ||
                "400".equals(model.billUseState)) {
            applyHighlightColor(holder, R.id.tv_period)
                    .applyHighlightColor(holder, R.id.tv_pay_date)
                    .applyHighlightColor(holder, R.id.tv_pay_money);
        } else {
            applyNormalColor(holder, R.id.tv_period)
                    .applyNormalColor(holder, R.id.tv_pay_date)
                    .applyNormalColor(holder, R.id.tv_pay_money);
        }
    }

    /**
     * Sets charge_installment on one text view and returns this so the calls can be chained.
     */
    private InstalmentDetailAdapter applyNormalColor(BaseViewHolder holder, int tvId) {
        holder.setTextColor(tvId, ColorUtils.getColor(mContext.getResources(), R.color.charge_installment));

        return this;
    }

    private InstalmentDetailAdapter applyHighlightColor(BaseViewHolder holder, int tvId) {
        holder.setTextColor(tvId, ColorUtils.getColor(mContext.getResources(), R.color.gray_six_five));

        return this;
    }
}
