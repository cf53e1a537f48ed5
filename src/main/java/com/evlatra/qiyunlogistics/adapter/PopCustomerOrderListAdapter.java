/*
 * Renders selectable options from EnumItemModel items, showing appDescription and styling each row
 * by isChecked. Checked rows show the dot, the checked icon and colorAccent text, while unchecked
 * rows hide the dot and use the normal icon and dark grey text.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.EnumItemModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;

public class PopCustomerOrderListAdapter extends BaseQuickAdapter<EnumItemModel, BaseViewHolder> {
    public PopCustomerOrderListAdapter() {
        super(R.layout.adapter_pop_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, EnumItemModel item) {
        helper.setText(R.id.txt_content, item.appDescription);
        // The dot image is set on every bind; only its visibility changes with the checked state.
        helper.setImageResource(R.id.view_dot, R.mipmap.bg_circle_item);
        if (item.isChecked) {
            helper.setGone(R.id.view_dot, true).setBackgroundRes(R.id.img_check, R.drawable.icon_go_check).setTextColor(R.id.txt_content, ColorUtils.getColor(AppContextHolder.getResources(), R.color.colorAccent));
        } else {
            helper.setGone(R.id.view_dot, false).setBackgroundRes(R.id.img_check, R.drawable.icon_go_normal).setTextColor(R.id.txt_content, Color.parseColor("#333333"));
        }
    }
}
