/*
 * Binds ChooseDriverModel rows into item_choose_carrier, with name and phone joined by a space.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.ChooseDriverModel;

import java.util.List;

public class ChooseDriverAdapter extends BaseQuickAdapter<ChooseDriverModel, BaseViewHolder> {
    Typeface typeface;

    public ChooseDriverAdapter(Context context, List<ChooseDriverModel> datas, Typeface typeface) {
        super(R.layout.item_choose_carrier, datas);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, ChooseDriverModel data) {
        holder.setText(R.id.trunk_company_contacts, data.ORGName + " " + data.Phone);

        // Every driver gets the same icon, so no icon state carries over between reused rows.
        holder.setImageResource(R.id.org_type, R.mipmap.icon_hyhz_vip);
    }
}
