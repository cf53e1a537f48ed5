/*
 * Shows a plain list of strings, each passed through StringUtils.toDisplayText into one text view
 * per row.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class SingleRecyclerViewAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public SingleRecyclerViewAdapter() {
        // No data list is passed, so the adapter starts empty and items are supplied afterwards
        // through the adapter's data methods.
        super(R.layout.item_single_rv);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_car_num, StringUtils.toDisplayText(item));
    }
}
