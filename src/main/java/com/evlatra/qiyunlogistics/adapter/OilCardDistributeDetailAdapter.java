/*
 * Binds each single-card distribution into a row of card number, driver, amount and assignment
 * time, each placed into its own string-resource template.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.beans.SingleDistributeBean;

import java.util.List;

public class OilCardDistributeDetailAdapter extends BaseQuickAdapter<SingleDistributeBean, BaseViewHolder> {
    public OilCardDistributeDetailAdapter(List<SingleDistributeBean> data) {
        super(R.layout.oil_card_distribute_detail_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SingleDistributeBean item) {
        helper.setText(R.id.card_number, StringUtils.formatString(mContext.getResources(),
                R.string.oil_distribute_card_number, item.secondarycardNo));

        // When a driver name exists it is joined to the truck code with one space. Without a name
        // the driver line is formatted with an empty value, so a truck code on its own is not
        // shown.
        if (!StringUtils.isEmpty(item.driverName))
            helper.setText(R.id.driver_name, StringUtils.formatString(mContext.getResources(),
                    R.string.oil_driver_name_string, item.driverName + " " + item.truckCode));
        else
            helper.setText(R.id.driver_name, StringUtils.formatString(mContext.getResources(),
                    R.string.oil_driver_name_string, ""));

        // The assigned amount goes through formatAmount before being put into the template.
        helper.setText(R.id.money, StringUtils.formatString(mContext.getResources(),
                R.string.oil_application_number_string, StringUtils.formatAmount(item.assignMoney)));

        helper.setText(R.id.time, StringUtils.formatString(mContext.getResources(),
                R.string.oil_application_time_string, item.assignTime));
    }
}
