/*
 * Binds added drivers to rows with an avatar, name, phone and the codes of all their trucks. The
 * avatar loads through Glide with centre crop and rounded corners of radius 10, falling back to a
 * default driver image.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.glide.RoundedCornersTransform;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;

import java.util.List;

/**
 * 已添加的司机列表显示Adapter
 */
public class DriverAddAdapter extends BaseQuickAdapter<CarSourceModel, BaseViewHolder> {
    public DriverAddAdapter(@Nullable List<CarSourceModel> data) {
        super(R.layout.adapter_fragment_driver_add_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSourceModel item) {

        ImageView imageView = helper.getView(R.id.iv_driver_ableassing_logo);

        // The default driver image is shown while ImgUser is loading and again if the load fails,
        // so the slot is never left blank.
        com.bumptech.glide.Glide.with(mContext)
                .load(item.ImgUser)
                .bitmapTransform(new CenterCrop(mContext),new RoundedCornersTransform(mContext,10))
                .error(R.mipmap.icon_default_driver)
                .placeholder(R.mipmap.icon_default_driver)
                .into(imageView);


        helper.setText(R.id.tv_adapter_sourcecar_item_name,item.DriverName)
                .setText(R.id.tv_adapter_sourcecar_item_phone,item.Phone);
        // Codes are joined with " | " only between entries: two trucks A and B give "A | B", one
        // truck gives just its code, and no trucks give empty text.
        StringBuilder sb = new StringBuilder();
        for (int i = 0;i<item.TruckList.size();i++){
            if (i==0){
                sb.append(item.TruckList.get(i).TruckCode);
            }else {
                sb.append(" | ");
                sb.append(item.TruckList.get(i).TruckCode);
            }

        }
        helper.setText(R.id.tv_adapter_sourcecar_item_carcode,sb);
    }


}
