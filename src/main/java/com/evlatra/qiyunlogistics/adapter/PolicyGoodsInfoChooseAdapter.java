/*
 * Shows a list of plain strings, one per row, placing each string in the name text view; the
 * adapter starts with an empty list.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;

import java.util.ArrayList;

/**
 * 保单物品信息关联货运单，详细物品信息列表adapter
 */
public class PolicyGoodsInfoChooseAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public PolicyGoodsInfoChooseAdapter() {
        super(R.layout.adapter_policy_goods_info_choose_list, new ArrayList<String>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
       helper.setText(R.id.name,item);
    }
}
