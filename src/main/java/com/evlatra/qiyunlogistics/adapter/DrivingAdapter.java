/*
 * Binds trucks on the road to rows with plate, carriage type, length, volume and load texts and a
 * truck photo. Plate styling compares TruckCodeType with plate-type strings from the app's
 * resources. The yellow and green-car types get the orange background with yellow text. The blue
 * and green-big types, and a null or empty type, get the blue background with the main colour. The
 * photo loads through Glide with centre crop and rounded corners, and its taps reach the host.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.glide.RoundedCornersTransform;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;

import java.util.List;

/**
 * 在途车辆
 */

public class DrivingAdapter extends BaseQuickAdapter<TruckInfoModel, BaseViewHolder> {
    private Typeface typeface;

    public DrivingAdapter(Context context, List<TruckInfoModel> data, Typeface typeface) {
        super(R.layout.fragment_putgoods_mycartrail_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckInfoModel item) {
        // Resources come from the application instance, not from the adapter's Context, for both
        // the templates and the plate-type comparisons.
        Resources resources = QiyunApplication.getInstance().getResources();

        String codeType = item.TruckCodeType;


        // Length fills a one-argument resource template, while volume and load share a
        // two-argument template filled with MaxCube then MaxLoad.
        helper.setText(R.id.tv_fragment_putgoods_mycartrail_plate_item,item.TruckCode)
                .setText(R.id.tv_fragment_putgoods_mycartrail_type_item,item.CarrigeType)
                .setText(R.id.tv_fragment_putgoods_mycartrail_leng_item, StringUtils.formatResource(resources,R.string.fragment_car_modify_dialog_truck_leng,item.CarrigeLength))
                .setText(R.id.tv_fragment_putgoods_mycartrail_bulk_item,StringUtils.formatResourceWithArgs(resources, R.string.fragment_driver_truckinfo_text_vol_weight,item.MaxCube,item.MaxLoad));

        // A null or empty plate type is styled the same as a blue plate.
        if (codeType==null||codeType.equals("")){
            helper.setTextColor(R.id.tv_fragment_putgoods_mycartrail_plate_item,resources.getColor(R.color.app_main_color))
                    .setBackgroundRes(R.id.tv_fragment_putgoods_mycartrail_plate_item,R.drawable.icon_btn_filter_bg_blue);
        }else {
            // Matching is exact string equality against resource text, so a value that equals none
            // of the four strings enters neither branch.
            if (codeType.equals(resources.getString(R.string.main_truck_code_yellow))||codeType.equals(resources.getString(R.string.main_truck_code_greencar))){
                helper.setTextColor(R.id.tv_fragment_putgoods_mycartrail_plate_item,resources.getColor(R.color.color_yellow))
                        .setBackgroundRes(R.id.tv_fragment_putgoods_mycartrail_plate_item,R.drawable.icon_btn_filter_bg_orange);
            }else if (codeType.equals(resources.getString(R.string.main_truck_code_blue))||codeType.equals(resources.getString(R.string.main_truck_code_greenbig))){
                helper.setTextColor(R.id.tv_fragment_putgoods_mycartrail_plate_item,resources.getColor(R.color.app_main_color))
                        .setBackgroundRes(R.id.tv_fragment_putgoods_mycartrail_plate_item,R.drawable.icon_btn_filter_bg_blue);
            }
        }

        ImageView imageView = helper.getView(R.id.iv_fragment_putgoods_mycartrail_logo_item);

        // The default truck image shows while loading and again if the ImgUrl load fails.
        com.bumptech.glide.Glide.with(mContext)
                .load(item.ImgUrl)
                .placeholder(R.mipmap.icon_default_truck)
                .error(R.mipmap.icon_default_truck)
                .bitmapTransform(new CenterCrop(mContext),new RoundedCornersTransform(mContext,5))
                .into(imageView);
        helper.addOnClickListener(R.id.iv_fragment_putgoods_mycartrail_logo_item);
    }
}
