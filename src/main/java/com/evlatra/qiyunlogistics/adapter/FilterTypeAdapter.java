/*
 * Binds filter options to rows whose look follows isChecked. Checked rows show the check mark, the
 * checked background and blue text. Unchecked rows hide the mark and use the gray background and
 * dark text. The adapter only reads isChecked and never changes it.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;

import java.util.List;

/**
 * 筛选页面类型列表Adapter
 */
public class FilterTypeAdapter extends BaseQuickAdapter<FilterItemModel, BaseViewHolder> {
    public FilterTypeAdapter(List<FilterItemModel> data) {
        super(R.layout.adapter_fragment_filter_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilterItemModel item) {
        helper.setText(R.id.tv_fragment_filter_item_tv,item.appDescription);
        // Both branches set the mark, the background and the text colour, so a recycled row always
        // matches its current item.
        if (item.isChecked){
            helper.setGone(R.id.cb_fragment_filter_item,true)
                    .setBackgroundRes(R.id.iv_fragment_filter_item_img, R.drawable.icon_btn_filter_bg_checked)
                    .setTextColor(R.id.tv_fragment_filter_item_tv, Color.parseColor("#3c80f7"));
        }else {
            helper.setGone(R.id.cb_fragment_filter_item,false)
                    .setBackgroundRes(R.id.iv_fragment_filter_item_img, R.drawable.icon_btn_filter_bg_gray)
                    .setTextColor(R.id.tv_fragment_filter_item_tv, Color.parseColor("#333333"));
        }
    }
}
