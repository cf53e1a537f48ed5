/*
 * Binds the goods lines of an in-transit order, always showing the name and formatted weight. When
 * the editable flag is set, each row also shows the cargo category and a quantity text; otherwise
 * those views are hidden.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayOrderItemModel;

import java.util.List;

/**
 * 描述：在途货物详情
 *
 */

public class OnwayGoodsAdapter extends BaseQuickAdapter<OnWayOrderItemModel, BaseViewHolder> {
    /**
     * Defaults to false. setEditable only affects rows bound afterwards, so rows already on screen
     * change once the list is rebound.
     */
    private boolean editable;

    public OnwayGoodsAdapter(@Nullable List<OnWayOrderItemModel> data) {
        super(R.layout.item_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnWayOrderItemModel item) {
        helper.setText(R.id.tv_goods_name, item.name).setText(R.id.tv_weight, StringUtils.formatWithArg(mContext.getResources(), R.string.title_weight, (StringUtils.formatDecimal(item.Weight))));

        if (editable) {
            helper.setGone(R.id.layout_goods_type, true).setGone(R.id.tv_num, true);
            helper.setText(R.id.tv_type, StringUtils.formatWithArg(mContext.getResources(), R.string.title_cargo, item.CargoCategory));

            // Quantity text is "x" plus num, followed by the unit's display text. For example, num
            // 3 and a unit displayed as kg give x3kg, while an empty num leaves just the unit
            // text.
            StringBuilder sb = new StringBuilder();
            if (!StringUtils.isEmpty(item.num)) {
                sb.append("x");
                sb.append(item.num);
            }
            sb.append(StringUtils.toDisplayText(item.unit));
            helper.setText(R.id.tv_num, sb);
        } else {
            helper.setGone(R.id.layout_goods_type, false).setGone(R.id.tv_num, false);
        }
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }
}
