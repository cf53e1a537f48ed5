/*
 * Lists the interest entries of a bill, each row showing the formatted interest date and the
 * interest amount placed in the money string. The interest value goes into the string as it is,
 * without passing through formatDecimal.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.BillInterestDetailModel;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class InterestDetailAdapter extends BaseQuickAdapter<BillInterestDetailModel, BaseViewHolder> {

    public InterestDetailAdapter(@Nullable List<BillInterestDetailModel> data) {
        super(R.layout.item_interest, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, BillInterestDetailModel model) {
        holder.setText(R.id.tv_interest_date, DateUtils.formatDate(model.interestDate))
                .setText(R.id.tv_interest, StringUtils.formatString(mContext.getResources(), R.string.money, model.interest));
    }
}
