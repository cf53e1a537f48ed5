/*
 * Binds the goods lines of an order to rows with the goods name, optional specification and unit
 * texts, and edit and delete buttons. Taps on the buttons reach the host through child clicks.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.GoodsModel;

import java.util.List;

/**
 * 运单货物展示列表Adapter
 */
public class GoodsListAdapter extends BaseQuickAdapter<GoodsModel, BaseViewHolder> {
    private Typeface typeface;//字体

    public GoodsListAdapter(@Nullable List<GoodsModel> data, Typeface typeface) {
        super(R.layout.fragment_order_add_goods_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsModel item) {

        helper.setText(R.id.tv_fragment_order_add_goods_item_title,item.GoodsName);//货品名
        //规格和单位
        boolean isHaveSp = !StringUtils.isEmpty(item.Specification);
        boolean isHaveUnit = !StringUtils.isEmpty(item.Unit);
        // The separator shows only when both specification and unit are present. With just one of
        // them, that one shows alone and the separator hides; with neither, all three hide.
        boolean isTvVisible = isHaveSp && isHaveUnit;

        helper.setGone(R.id.tv_fragment_order_add_goods_item_content, isTvVisible);//两个都存在则展示 分隔符
        helper.setGone(R.id.tv_fragment_order_add_goods_item_specification, isHaveSp);
        helper.setGone(R.id.tv_fragment_order_add_goods_item_unit, isHaveUnit);

        // Both texts are filled even when hidden, each passed through StringUtils.getCarriageName
        // and then a resource template.
        helper.setText(R.id.tv_fragment_order_add_goods_item_unit, StringUtils.formatResource(mContext.getResources(), R.string.unitis_string_template, StringUtils.getCarriageName(item.Unit)));
        helper.setText(R.id.tv_fragment_order_add_goods_item_specification,  StringUtils.formatResource(mContext.getResources(), R.string.specificationis_string_template, StringUtils.getCarriageName(item.Specification)));

        helper.addOnClickListener(R.id.iv_order_add_goods_item_edit).addOnClickListener(R.id.iv_order_add_goods_item_delete);
    }

}
