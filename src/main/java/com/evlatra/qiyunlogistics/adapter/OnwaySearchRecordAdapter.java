/*
 * Shows each saved search string in the tv_onway_record view of its row. The constructor is
 * protected, so only same-package code or subclasses can create it.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.evlatra.qiyunlogistics.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 描述：运单中搜索框记录
 */

public class OnwaySearchRecordAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    protected OnwaySearchRecordAdapter() {
        super(0);
    }

    @Override
    protected void convert(BaseViewHolder helper, final String item) {
        helper.setText(R.id.tv_onway_record, item);
    }
}
