/*
 * Shows each CityModel's Name in the platform's one-line list item. The colour comes only from
 * isChecked, so moving the highlight means changing that flag and rebinding the row.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CityModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;

import java.util.List;

/**
 * 地址选择列表Adapter: one plain text row per province, city or district, the checked one in the
 * primary colour.
 */
public class AddressPickAdapter extends BaseQuickAdapter<CityModel, BaseViewHolder> {

    public AddressPickAdapter(List<CityModel> data) {
        super(android.R.layout.simple_list_item_1, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CityModel item) {
        // Both colours are set on every bind, because a recycled view would otherwise keep the
        // previous row's colour.
        helper.setText(android.R.id.text1, item.Name)
                .setTextColor(android.R.id.text1, ColorUtils.getColor(mContext.getResources(),
                        item.isChecked ? R.color.colorPrimary : R.color.dark_gray));
    }
}
