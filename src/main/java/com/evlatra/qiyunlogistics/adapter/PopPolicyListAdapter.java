/*
 * Renders selectable EnumItemModel options with the same checked and unchecked styling as the
 * customer-order popup list, except that checked text uses a fixed blue colour instead of a theme
 * colour.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumItemModel;

public class PopPolicyListAdapter extends BaseQuickAdapter<EnumItemModel, BaseViewHolder> {

    public PopPolicyListAdapter() {
        super(R.layout.adapter_pop_list);
    }
    @Override
    protected void convert(BaseViewHolder helper, EnumItemModel item) {
        helper.setText(R.id.txt_content, item.appDescription);
        helper.setImageResource(R.id.view_dot, R.mipmap.bg_circle_item);
        // Both branches set the dot visibility, icon and text colour, so a recycled row never
        // keeps the previous item's styling.
        if (item.isChecked) {
            helper.setGone(R.id.view_dot, true).setBackgroundRes(R.id.img_check, R.drawable.icon_go_check).setTextColor(R.id.txt_content, Color.parseColor("#3c80f7"));
        } else {
            helper.setGone(R.id.view_dot, false).setBackgroundRes(R.id.img_check, R.drawable.icon_go_normal).setTextColor(R.id.txt_content, Color.parseColor("#333333"));
        }
    }
}
