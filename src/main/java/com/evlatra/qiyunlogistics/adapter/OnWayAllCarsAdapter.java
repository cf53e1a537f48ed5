/*
 * Binds in-transit trucks into list rows showing the plate, driver, on-route state, last known
 * position and a phone shortcut. Plate styling comes from StringUtils.getPlateColor, the driver
 * band color from isOnway, and the location line from whichever of address and lastLocationTime is
 * present. Taps on the phone row reach the host through the base adapter's child-click listener,
 * because convert registers ll_phone with addOnClickListener.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OnWayTruckInfo;

import java.util.List;

/**
 * 描述：在途列表
 */

public class OnWayAllCarsAdapter extends BaseQuickAdapter<OnWayTruckInfo, BaseViewHolder> {
    Typeface typeface;

    public OnWayAllCarsAdapter(@Nullable List<OnWayTruckInfo> data, Typeface typeface) {
        super(R.layout.item_onway, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, OnWayTruckInfo item) {
        helper.setText(R.id.tv_code, item.truckCode)
                .setText(R.id.tv_dirver, StringUtils.formatWithArg(mContext.getResources(), R.string.driver_is, item.driverName));
        // Only "yellow" and "blue" restyle the plate; any other result leaves the view's current
        // background and text color as they are.
        String colorType = StringUtils.getPlateColor(item.truckCodeType);
        if ("yellow".equals(colorType)) {
            helper.setBackgroundRes(R.id.tv_code, R.drawable.yellow_card).
                    setTextColor(R.id.tv_code, Color.BLACK);
        } else if ("blue".equals(colorType)) {
            helper.setBackgroundRes(R.id.tv_code, R.drawable.blue_card).
                    setTextColor(R.id.tv_code, Color.WHITE);
        }
        // isOnway equal to 1 gives a green band with the state icon shown; any other value gives a
        // red band with the icon hidden.
        if (item.isOnway == 1) {
            helper.setBackgroundColor(R.id.layout_onway_driver, ColorUtils.getColor(mContext.getResources(), R.color.light_green))
                    .setGone(R.id.iv_state, true);
        } else {
            helper.setBackgroundColor(R.id.layout_onway_driver, ColorUtils.getColor(mContext.getResources(), R.color.warning_red))
                    .setGone(R.id.iv_state, false);
        }

        // There are four cases. Address and time both present prints both. An address alone prints
        // it with an empty time, and a time alone prints it with an empty address. Neither shows
        // the warning text. The 'T' between date and time in the timestamp is replaced with a
        // space before display.
        if (StringUtils.isEmpty(item.address) || StringUtils.isEmpty(item.lastLocationTime)) {
            if (!StringUtils.isEmpty(item.address) && StringUtils.isEmpty(item.lastLocationTime)) {
                helper.setText(R.id.tv_location, StringUtils.formatWithTwoArgs(mContext.getResources(), R.string.car_position, item.address, ""));
            } else if (StringUtils.isEmpty(item.address) && !StringUtils.isEmpty(item.lastLocationTime)) {
                helper.setText(R.id.tv_location, StringUtils.formatWithTwoArgs(mContext.getResources(), R.string.car_position, "", item.lastLocationTime.replace("T", " ")));
            } else {
                helper.setText(R.id.tv_location, R.string.warn_empty_car_position);
            }
        } else {
            helper.setText(R.id.tv_location, StringUtils.formatWithTwoArgs(mContext.getResources(), R.string.car_position, item.address, item.lastLocationTime.replace("T", " ")));
        }

        // The phone row is visible only when the driver has a non-empty phone number.
        helper.setGone(R.id.ll_phone, StringUtils.isEmpty(item.driverPhone) ? false : true).addOnClickListener(R.id.ll_phone);
    }
}
