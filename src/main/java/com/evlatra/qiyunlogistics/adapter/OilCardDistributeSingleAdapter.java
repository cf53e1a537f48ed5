/*
 * Binds each assignment-history entry of one secondary card into a row of amount, application time
 * and state. The state text comes from the assign-state lookup that the constructor takes from the
 * filter map. State 13 also reveals the denial reason, and state 10 switches the state text's
 * colour.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.beans.PostSecondarycardAssignHistoryBean;

import java.util.List;
import java.util.Map;

public class OilCardDistributeSingleAdapter extends BaseQuickAdapter<PostSecondarycardAssignHistoryBean,
        BaseViewHolder> {

    /**
     * The only lookup kept from the filter map; every assignState shown must have an entry here.
     */
    private Map<Integer,FilterItemModel> assignStateFilter;

    public OilCardDistributeSingleAdapter(List<PostSecondarycardAssignHistoryBean> data,
                                          Map<String, Map<Integer,FilterItemModel>> filterMap) {
        super(R.layout.oil_card_distribute_single_item, data);
        assignStateFilter = filterMap.get("OilSecondarycardAssignSecondarycardAssignStateEnum");
    }

    @Override
    protected void convert(BaseViewHolder helper, PostSecondarycardAssignHistoryBean item) {
        helper.setText(R.id.money, StringUtils.formatString(mContext.getResources(), R.string.oil_application_number_string, StringUtils.formatAmount(item.money)));

        helper.setText(R.id.time, StringUtils.formatString(mContext.getResources(), R.string.oil_application_time_string, item.applicationTime));

        helper.setText(R.id.state, assignStateFilter.get(item.assignState).appDescription);

        // Only a denied assignment (13) shows the reason line; every other state hides it, so a
        // recycled row does not keep an earlier reason.
        if (item.assignState == 13) {
            helper.setGone(R.id.deny_detail, true);
            helper.setText(R.id.deny_detail, StringUtils.formatString(mContext.getResources(), R.string.oil_deny_reason, item.denialReason));
        } else {
            helper.setGone(R.id.deny_detail, false);
        }

        // State 10 uses the success colour; all others, including 13, use pending blue.
        if (item.assignState == 10) {
            helper.setTextColor(R.id.state, ColorUtils.getColor(mContext.getResources(), R.color.success_color));
        } else {
            helper.setTextColor(R.id.state, ColorUtils.getColor(mContext.getResources(), R.color.pendingBlue));
        }
    }

}
