/*
 * Binds each OwnCarModel to an item_own_car row: the plate number coloured by plate type, truck
 * length and load, the organisation name and phone, and a status badge or free-deploy label. The
 * badge depends on TruckItem.State and on whether the row's RelationORGID equals the organisation
 * id saved in preferences under orgid_key. Only text_state is registered for child clicks.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.OwnCarModel;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class OwnCarAdapter extends BaseQuickAdapter<OwnCarModel, BaseViewHolder> {
    Typeface typeface;
    int mode = 0;
    Resources resources;
    public OwnCarAdapter(Context context, List<OwnCarModel> data, Typeface typeface, int mode) {
        super(R.layout.item_own_car, data);
        this.typeface = typeface;
        this.mode = mode;
        // Resources are taken once from the constructor's context and reused for every string,
        // colour and format below.
        resources = context.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, OwnCarModel item) {
        // A null or non-numeric MaxLoad or MaxCube shows as empty. The fraction is cut, for
        // example "12.8" shows as 12.
        String carrigeWeight = CarSourceAdapter.truncatedNumber(item.TruckItem.MaxLoad);
        String carrigeVolumn = CarSourceAdapter.truncatedNumber(item.TruckItem.MaxCube);

        // Volume is passed before weight, so car_load_qunatity's two slots are filled in that
        // order.
        helper.setText(R.id.txt_carno, item.TruckItem.TruckCode)
                .setText(R.id.txt_vehicletype, item.TruckItem.CarrigeType)
                .setText(R.id.txt_custname, item.ORGName)
                .setText(R.id.txt_phone, item.Tel)
                .setText(R.id.txt_trucklength, StringUtils.formatResString(resources, R.string.vehicle_length_s, item.TruckItem.CarrigeLength))
                .setText(R.id.text_truck_weight, StringUtils.formatResString2(resources, R.string.car_load_qunatity, carrigeVolumn, carrigeWeight));

        if(item.TruckItem.TruckCodeType != null && !item.TruckItem.TruckCodeType.equals("")) {
            // Both the full and the short name of each plate type are accepted. A null or empty
            // type falls to the blue style in the outer else branch.
            if(item.TruckItem.TruckCodeType.equals("黄色车牌") || item.TruckItem.TruckCodeType.equals("黄牌")) {
                helper.setTextColor(R.id.txt_carno, resources.getColor(R.color.orange_third_back))
                        .setBackgroundRes(R.id.txt_carno, R.drawable.shape_car_plate_yellow);

            }
            else if(item.TruckItem.TruckCodeType.equals("蓝色车牌") || item.TruckItem.TruckCodeType.equals("蓝牌")) {
                helper.setTextColor(R.id.txt_carno, resources.getColor(R.color.colorPrimary))
                        .setBackgroundRes(R.id.txt_carno, R.drawable.shape_car_plate);
            }
        }
        else{
            helper.setTextColor(R.id.txt_carno, resources.getColor(R.color.colorPrimary))
                    .setBackgroundRes(R.id.txt_carno, R.drawable.shape_car_plate);
        }

        // The default "" keeps relationOrgId non-null, so the equals calls below never throw; a
        // null RelationORGID simply never matches.
        String relationOrgId =  PrefsHelper.getStringPref(mContext, "orgid_key", "");
        // State 1 shows the free-deploy label when the truck belongs to the saved organisation,
        // and the unsigned badge otherwise. States 2 and 3 always show the unsigned badge. State 4
        // shows the refused badge and the delete button only for the saved organisation. Every
        // other state hides the badge, the label and the delete button.
        switch (item.TruckItem.State) {
            case 1:
                if(!relationOrgId.equals(item.RelationORGID)) {
                    helper.setGone(R.id.text_state, true)
                            .setText(R.id.text_state, R.string.vehicle_state_unsign)
                            .setBackgroundRes(R.id.text_state, R.drawable.label_freight_unsign)
                            .setGone(R.id.txt_freedeply, false)
                            .setGone(R.id.button_del, false);
                }
                else{
                    helper.setGone(R.id.text_state, false)
                            .setGone(R.id.txt_freedeply, true)
                            .setText(R.id.txt_freedeply, R.string.vehicle_free_deploy)
                            .setGone(R.id.button_del, false);
                }
                break;
            case 2:
                helper.setGone(R.id.text_state, true)
                        .setText(R.id.text_state, R.string.vehicle_state_unsign)
                        .setBackgroundRes(R.id.text_state, R.drawable.label_freight_unsign)
                        .setGone(R.id.txt_freedeply, false)
                        .setGone(R.id.button_del, false);
                break;
            case 3:
                helper.setGone(R.id.text_state, true)
                        .setText(R.id.text_state, R.string.vehicle_state_unsign)
                        .setBackgroundRes(R.id.text_state, R.drawable.label_freight_unsign)
                        .setGone(R.id.txt_freedeply, false)
                        .setGone(R.id.button_del, false);
                break;
            case 4:
                // This is the only case that shows button_del.
                if(relationOrgId.equals(item.RelationORGID)) {
                    helper.setGone(R.id.text_state, true)
                            .setGone(R.id.txt_freedeply, false)
                            .setText(R.id.text_state, R.string.vehicle_state_refuse)
                            .setBackgroundRes(R.id.text_state, R.drawable.label_freight_refuse)
                            .setGone(R.id.button_del, true);
                }
                else{
                    helper.setGone(R.id.text_state, false)
                            .setGone(R.id.txt_freedeply, false)
                            .setGone(R.id.button_del, false);
                }
                break;
            default:
                helper.setGone(R.id.text_state, false)
                        .setGone(R.id.txt_freedeply, false)
                        .setGone(R.id.button_del, false);
                break;
        }

        // Clicks on text_state reach the host's child-click listener; the badge is visible only in
        // the unsigned and refused cases.
        helper.addOnClickListener(R.id.text_state);
    }
}
