/*
 * Binds SelfCustomerModel rows into item_self_customer, picking an icon from customerType and a
 * display name that falls back to orgName.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.SelfCustomerModel;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class ChooseSelfCustomerAdapter extends BaseQuickAdapter<SelfCustomerModel, BaseViewHolder> {
    Typeface typeface;

    public ChooseSelfCustomerAdapter(Context context, List<SelfCustomerModel> selfCustomerModels, Typeface typeface) {
        super(R.layout.item_self_customer, selfCustomerModels);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder holder, SelfCustomerModel data) {
        // customerType must be non-null, because equals is called on it. The value "0" gets the
        // non-VIP icon and every other value gets the VIP one.
        if (data.customerType.equals("0")) {
            holder.setImageResource(R.id.org_type, R.mipmap.icon_customer_novip);
        } else if (data.customerType.equals("1")) {
            holder.setImageResource(R.id.org_type, R.mipmap.icon_customer_vip);
        }else{
            holder.setImageResource(R.id.org_type, R.mipmap.icon_customer_vip);
        }

        // With a blank own name, the row shows orgName and forces the VIP icon, overriding the
        // choice above even for type "0".
        if (StringUtils.isBlank(data.selfCustomerName)) {
            holder.setText(R.id.trunk_company_contacts, data.orgName);
            holder.setImageResource(R.id.org_type, R.mipmap.icon_customer_vip);
        }else{
            holder.setText(R.id.trunk_company_contacts, data.selfCustomerName);
        }
    }
}
