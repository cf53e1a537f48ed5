/*
 * Binds a driver's trucks to rows showing the plate, the carriage name and a photo button. Plate
 * colours follow StringUtils.normalizeTruckCodeType. A result of "blue" gives the blue background
 * with main-colour text, and anything else gives the orange background with yellow text.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;

import java.util.List;

/**
 * 司机车辆详情使用Adapter
 */
public class DriverTruckInfoAdapter extends BaseQuickAdapter<TruckInfoModel, BaseViewHolder> {
    public DriverTruckInfoAdapter(@Nullable List<TruckInfoModel> data) {
        super(R.layout.fragment_driver_manager_truck_detail_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TruckInfoModel item) {
        helper.setText(R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license,item.TruckCode)
                .setText(R.id.tv_fragment_driver_manager_truck_detail_list_item_carriage_type, StringUtils.getCarriageName(item.CarrigeType));

        if (StringUtils.normalizeTruckCodeType(item.TruckCodeType).equals("blue")) {
            helper.setBackgroundRes(R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license, R.drawable.icon_btn_filter_bg_blue)
                    .setTextColor(R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license,ColorUtils.getColor(R.color.app_main_color));
        } else {
            helper.setBackgroundRes(R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license, R.drawable.icon_btn_filter_bg_orange)
                    .setTextColor(R.id.tv_fragment_driver_manager_truck_detail_list_item_vehicle_license,ColorUtils.getColor(R.color.color_yellow));
        }

        // The photo button shows when either ImgUrl or ImgBackUrl is non-empty and hides only when
        // both are empty.
        helper.setGone(R.id.iv_fragment_driver_manager_truck_detail_list_item_ismain, (!StringUtils.isEmpty(item.ImgUrl) || !StringUtils.isEmpty(item.ImgBackUrl)));

        // The listener is registered even when the button is gone, but the host can only receive
        // taps while it is visible.
        helper.addOnClickListener(R.id.iv_fragment_driver_manager_truck_detail_list_item_ismain);
    }
}
