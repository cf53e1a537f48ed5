/*
 * Binds one contact address per row: address, contact name and phone, each shown blank when null.
 * The type set by setType decides whether the row also shows the default toggle and the edit
 * button. Taps on those two buttons reach the screen through the adapter's child-click listener,
 * because convert registers them.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgaddressInfo;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 地址列表adapter; types 0 to 3 come from the server and show the default and edit buttons, types
 * 4 and 5 are passed-in lists and only show the address.
 */
public class AddressAdapter extends BaseQuickAdapter<OrgaddressInfo, BaseViewHolder> {
    Typeface typeface;
    int type = 0;

    public AddressAdapter(Context context, List<OrgaddressInfo> data, Typeface typeface) {
        super(R.layout.item_contacts_address, data);
        this.typeface = typeface;
    }

    /**
     * The value is read at bind time, so rows already on screen change only after they are
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrgaddressInfo item) {
        helper.setText(R.id.contacts_item_tv_address, StringUtils.nullToEmpty(item.Address))
                .setText(R.id.contacts_item_tv_lanker, StringUtils.nullToEmpty(item.Lanker))
                .setText(R.id.contacts_item_tv_phone, StringUtils.nullToEmpty(item.Phone));

        // setGone shows the view when passed true and hides it (GONE) when passed false, so types
        // 4 and 5 hide both buttons and register no clicks.
        boolean editable = type != 4 && type != 5;
        helper.setGone(R.id.contacts_item_tv_default, editable)
                .setGone(R.id.contacts_item_tv_edit, editable);
        if (editable) {
            helper.setText(R.id.contacts_item_tv_default, item.IsDefault == 1 ? R.string.address_is_default : R.string.address_set_default);
            helper.addOnClickListener(R.id.contacts_item_tv_default)
                    .addOnClickListener(R.id.contacts_item_tv_edit);
        }
    }
}
