/*
 * Binds one mailing address per row: contact, phone, and a full address joined from province,
 * city, district and street, with each null part left empty. The default marker is an icon-font
 * glyph, so it needs the passed typeface. The screen receives the marker, edit and delete taps
 * through the child-click listener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.AddressMailModel;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 邮寄地址列表adapter; each row offers edit, delete and set-default, handled by the screen.
 */
public class AddressMailAdapter extends BaseQuickAdapter<AddressMailModel, BaseViewHolder> {
    Typeface typeface;

    public AddressMailAdapter(Context context, List<AddressMailModel> data, Typeface typeface) {
        super(R.layout.item_address_mail, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressMailModel item) {
        helper.setText(R.id.tv_lanker, StringUtils.nullToEmpty(item.linker))
                .setText(R.id.tv_phone, StringUtils.nullToEmpty(item.phone))
                .setText(R.id.tv_address, StringUtils.nullToEmpty(item.provinceName) + StringUtils.nullToEmpty(item.cityName)
                        + StringUtils.nullToEmpty(item.districtName) + StringUtils.nullToEmpty(item.address));
        // 1 marks the default address.
        helper.setTypeface(R.id.mTvImgDefaultAddress, typeface)
                .setText(R.id.mTvImgDefaultAddress, item.isDefault == 1 ? R.string.icon_radiobox_selected : R.string.icon_radiobox_normally);
        // These are registered on every bind, so recycled rows keep reporting taps; the listener
        // tells the three apart by view id and gets the row position with each tap.
        helper.addOnClickListener(R.id.mTvImgDefaultAddress)
                .addOnClickListener(R.id.tv_edit)
                .addOnClickListener(R.id.tv_delete);
    }
}
