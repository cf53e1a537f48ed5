/*
 * Binds candidate drivers to rows on the assignment screen. Each row shows the name, one
 * single-line text per truck, the last known location with its time, and an avatar. Truck lines
 * are built as new TextViews inside a container that is emptied on each bind. The location part
 * compares LastLocation with the resource text for no location and picks the icon and time
 * visibility from that. Taps on the whole row and on the location icon go to the host.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.httpservice.Model.TruckInfoModel;

import java.util.List;

/**
 * 待选车源Adapter
 */
public class DriverTestAdapter extends BaseQuickAdapter<CarSourceModel,BaseViewHolder>{
    private Typeface typeface;

    public DriverTestAdapter(@Nullable List<CarSourceModel> data, Typeface typeface) {
        super(R.layout.adapter_fragment_assign_able_car_item,data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, CarSourceModel item) {

        helper.setText(R.id.tv_adapter_sourcecar_item_name,item.DriverName);

        LinearLayout ll_truck_code = helper.getView(R.id.ll_driver_ableassign_truck_trucklist);

        //清空内容布局 重新填充
        ll_truck_code.removeAllViews();

        // Each truck gets a fresh 14sp TextView. Its text is an HTML resource template filled with
        // the truck code and carriage name, cut with an ellipsis at the end if it exceeds one
        // line.
        for (TruckInfoModel truckInfoModel : item.TruckList) {
            TextView textView = new TextView(mContext);
            textView.setTextSize(14);
            textView.setText(HtmlUtils.fromHtml(StringUtils.formatResourceWithArgs(mContext.getResources(), R.string.driver_ableassign_truckcode_template, truckInfoModel.TruckCode, StringUtils.getCarriageName(truckInfoModel.CarrigeType))));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);

            ll_truck_code.addView(textView);
        }

        //最后位置
        String lastTime = mContext.getResources().getString(R.string.driver_ableassing_lastlocation_null);
        String nulladdress = item.LastLocation;

        // No location is recognised by exact string equality with the resource text. That same
        // text is then displayed with the empty-location icon, and the time is hidden.
        if (lastTime.equals(nulladdress)){//无最近位置
            helper.setText(R.id.tv_driver_ableassing_address,item.LastLocation)
                    .setGone(R.id.tv_driver_ableassing_time,false)
                    .setImageResource(R.id.iv_adapter_driver_able_assign_orcode,R.mipmap.icon_driver_location_none);
        }else {
            helper.setText(R.id.tv_driver_ableassing_address,item.LastLocation)
                    .setImageResource(R.id.iv_adapter_driver_able_assign_orcode,R.mipmap.icon_driver_location);

            // With a location, the time shows only if LastLocationDate is non-empty. Its T
            // separator becomes a space and it is wrapped in brackets, so yyyy-MM-ddTHH:mm becomes
            // (yyyy-MM-dd HH:mm).
            if (StringUtils.isEmpty(item.LastLocationDate)) {
                helper.setGone(R.id.tv_driver_ableassing_time,false);
            } else {
                helper.setGone(R.id.tv_driver_ableassing_time,true);
                helper.setText(R.id.tv_driver_ableassing_time,"(" + item.LastLocationDate.replace("T", " ") + ")");
            }
        }

        ImageView imageView = helper.getView(R.id.iv_driver_ableassing_logo);
        // The avatar uses centre crop followed by the AvatarLoadListener transformation, with the
        // default driver image as placeholder and on error.
        com.bumptech.glide.Glide.with(mContext)
                .load(item.ImgUser)
                .bitmapTransform(new CenterCrop(mContext),new AvatarLoadListener(mContext))
                .error(R.mipmap.icon_default_driver)
                .placeholder(R.mipmap.icon_default_driver)
                .into(imageView);

        helper.addOnClickListener(R.id.rl_driver_ableassing_item)
                .addOnClickListener(R.id.iv_adapter_driver_able_assign_orcode);
    }
}
