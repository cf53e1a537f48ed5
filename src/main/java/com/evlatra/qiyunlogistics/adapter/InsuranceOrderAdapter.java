/*
 * Shows orders that can be chosen for an insurance policy, one row per OrderListForPolicyModel.
 * The order number is filled into the order_number string, and the route shows the start city and
 * the end city joined by a hyphen.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderListForPolicyModel;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class InsuranceOrderAdapter extends BaseQuickAdapter<OrderListForPolicyModel, BaseViewHolder> {

    public InsuranceOrderAdapter(@Nullable List<OrderListForPolicyModel> data) {
        super(R.layout.item_insurance_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListForPolicyModel item) {
        helper.setText(R.id.tv_order_number, StringUtils.formatString(mContext.getResources(), R.string.order_number, item.orderBillCode));
        // Plain concatenation, so cities "Beijing" and "Tianjin" show as "Beijing-Tianjin".
        helper.setText(R.id.tv_origin, item.startCity + "-" + item.endCity);
    }
}
