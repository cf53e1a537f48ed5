/*
 * Renders the points history, where each row shows the type name, the log time and the points
 * amount. integralType decides how the entry reads: types below 200 use add_integral_num in
 * gray_nine_five, and types 200 and up use decrease_integral_num in gray_nine_nine.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralRecordBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class IntegralRecordAdapter extends BaseQuickAdapter<IntegralRecordBean, BaseViewHolder> {

    public IntegralRecordAdapter(@Nullable List<IntegralRecordBean> data) {
        super(R.layout.item_integral_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralRecordBean item) {
        helper.setText(R.id.tv_integral_discription, item.integralTypeName);
        helper.setText(R.id.tv_integral_date, item.logTime);
        // The two conditions together cover every int, so each bind rewrites the amount and its
        // colour; type 150 takes the add branch and type 200 the decrease branch.
        if (item.integralType < 200) {
            // The int integral is turned into a String by appending "" so it can fill the format
            // argument.
            helper.setText(R.id.tv_integral_num,
                    StringUtils.formatString(mContext.getResources(), R.string.add_integral_num, item.integral + ""));
            helper.setTextColor(R.id.tv_integral_num, ColorUtils.getColor(mContext.getResources(), R.color.gray_nine_five));
        } else if (item.integralType >= 200) {
            helper.setText(R.id.tv_integral_num,
                    StringUtils.formatString(mContext.getResources(), R.string.decrease_integral_num, item.integral + ""));
            helper.setTextColor(R.id.tv_integral_num, ColorUtils.getColor(mContext.getResources(), R.color.gray_nine_nine));
        }
    }
}
