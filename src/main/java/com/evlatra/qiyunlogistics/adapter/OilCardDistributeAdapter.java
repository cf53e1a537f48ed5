/*
 * Binds each card assignment record into a row. The row shows an image chosen by card type, the
 * type's description, the assignment serial and time, the paid amount, and a state text whose
 * colour depends on whether the state is 10. The constructor takes the type and assign-state
 * lookups from the filter map, and every code shown must be present in them.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordBean;

import java.util.List;
import java.util.Map;

public class OilCardDistributeAdapter extends BaseQuickAdapter<AssignRecordBean, BaseViewHolder> {

    private Map<String, Map<Integer,FilterItemModel>> filterMap;
    private Map<Integer,FilterItemModel> oilcardTypeFilter;
    private Map<Integer,FilterItemModel> assignStateFilter;

    public OilCardDistributeAdapter(List<AssignRecordBean> data, Map<String, Map<Integer,FilterItemModel>> filterMap) {
        super(R.layout.oil_card_distribute_item, data);
        this.filterMap = filterMap;
        oilcardTypeFilter = filterMap.get("OilcardTypeEnum");
        assignStateFilter = filterMap.get("OilSecondarycardAssignSecondarycardAssignStateEnum");
    }

    @Override
    protected void convert(BaseViewHolder helper, AssignRecordBean item) {
        int position = helper.getLayoutPosition();

        // Types 1 and 0 pick the two card images; any other type leaves the image view unchanged.
        if (item.oilcardType == 1)
            helper.setImageResource(R.id.distribute_img, R.mipmap.oil_card_recy);
        else if (item.oilcardType == 0)
            helper.setImageResource(R.id.distribute_img, R.mipmap.oil_card_send);

        helper.setText(R.id.card_type, oilcardTypeFilter.get(item.oilcardType).appDescription);
        helper.setText(R.id.distribute_number, StringUtils.formatString(mContext.getResources(),
                R.string.oil_assign_serial, item.assignSerial));

        helper.setText(R.id.distribute_time, StringUtils.formatString(mContext.getResources(),
                R.string.oil_assign_card_time, item.applicationTime));

        // The paid amount is shown through formatAmount with no surrounding template.
        helper.setText(R.id.money, StringUtils.formatAmount(item.payMoney));

        // Only state 10 uses the assign-success colour; every other state is drawn in the light
        // text colour.
        if (item.assignState == 10)
            helper.setTextColor(R.id.state, ColorUtils.getColor(mContext.getResources(), R.color.assign_success_color));
        else
            helper.setTextColor(R.id.state, ColorUtils.getColor(mContext.getResources(), R.color.lightTextColor));

        helper.setText(R.id.state, assignStateFilter.get(item.assignState).appDescription);
    }

}
