/*
 * Binds CarrierModel rows into item_choose_carrier for carrier selection, showing the organisation
 * name with its phone and an icon chosen from ORGRole and OrgAuthState.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CarrierModel;

import java.util.List;

public class ChooseCarrierAdapter extends BaseQuickAdapter<CarrierModel, BaseViewHolder> {
    Typeface typeface;

    public ChooseCarrierAdapter(Context context, List<CarrierModel> datas, Typeface typeface) {
        super(R.layout.item_choose_carrier, datas);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, CarrierModel data) {
        int position = holder.getLayoutPosition();

        // String concatenation prints a null name or Tel as the text null.
        holder.setText(R.id.trunk_company_contacts, data.ORGName + " " + data.Tel);

        // Roles 1 and 2 get the org VIP icon only when OrgAuthState is 2; role 3 always gets it.
        // Other roles leave the previous icon.
        switch (data.ORGRole) {
            case 1:
            case 2:
                if (data.OrgAuthState != 2) {
                    holder.setImageResource(R.id.org_type, R.mipmap.icon_rz_novip);
                } else {
                    holder.setImageResource(R.id.org_type, R.mipmap.icon_org_vip);
                }
                break;
            case 3:
                holder.setImageResource(R.id.org_type, R.mipmap.icon_org_vip);
                break;
        }
    }
}
