/*
 * Binds selectable filter options into chips whose look depends on a style mode fixed at
 * construction. Mode 0 uses the plain item background with a blue accent for checked items; any
 * other mode uses the coupon background with a pink accent. Each item's isChecked flag decides
 * whether the selected marker is visible and which icon background and text color apply. Toggling
 * a selection therefore means updating the flag and rebinding the row.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;

import java.util.List;

public class OilScreenAdapter extends BaseQuickAdapter<FilterItemModel, BaseViewHolder> {
    private int listType;
    /**
     * 0 selects the regular filter style; every other value selects the coupon style.
     */
    private int styleMode;

    public OilScreenAdapter(@Nullable List<FilterItemModel> data, int listType, int styleMode) {
        super(R.layout.item_oilscreen, data);
        this.listType = listType;
        this.styleMode = styleMode;
    }


    @Override
    protected void convert(BaseViewHolder holder, FilterItemModel item) {
        holder.setText(R.id.tv_name, item.appDescription);
        if (styleMode == 0) {
            holder.setImageResource(R.id.rl_all, R.mipmap.bg_oil_screen_item);
            // setGone(id, true) shows the view, so a checked item reveals rl_all while an
            // unchecked one hides it and resets the text to neutral gray.
            if (item.isChecked) {
                holder.setGone(R.id.rl_all, true).setBackgroundRes(R.id.icon, R.drawable.bg_pop_oil_chosen).
                        setTextColor(R.id.tv_name, Color.parseColor("#3c80f7"));
            } else {
                holder.setGone(R.id.rl_all, false).setBackgroundRes(R.id.icon, R.drawable.bg_pop_oil_choose).
                        setTextColor(R.id.tv_name, Color.parseColor("#333333"));
            }
        } else {
            holder.setImageResource(R.id.rl_all, R.mipmap.bg_oil_screen_coupon_item);
            if (item.isChecked) {
                holder.setGone(R.id.rl_all, true).setTextColor(R.id.tv_name, Color.parseColor("#ff4d83")).
                        setBackgroundRes(R.id.icon, R.drawable.bg_pop_oil_coupon_chosen);
            } else {
                holder.setGone(R.id.rl_all, false).setTextColor(R.id.tv_name, Color.parseColor("#333333")).
                        setBackgroundRes(R.id.icon, R.drawable.bg_pop_oil_choose);
            }
        }
    }
}
