/*
 * Binds each carrier row of the car-source list. The first truck in the item's TruckList fills the
 * header, and every further truck is inflated from item_other_car into the ll_other_cars
 * container; that container is shown only when the item is checked and has more than one truck.
 * Plate colors come from comparing TruckCodeType with the green and yellow string resources. The
 * inquiry controls follow RelationState and whether RelationORGID matches the org id stored under
 * "orgid_key". Buttons on the extra trucks call the ActionListener given through setListener,
 * while the header button and the expand toggle report through the base adapter's child clicks;
 * truncatedNumber supplies the whole-number load text here and in CarSourceSearchAdapter.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

/**
 * 运车资源列表adapter
 */

public class CarSourceAdapter extends BaseQuickAdapter<CarSourceModel, BaseViewHolder> {

    Typeface typeface;
    /**
     * No-op default, so the click handlers built in convert can call listener before setListener
     * has been used.
     */
    ActionListener listener = new ActionListener() {
        @Override
        public void onInquire(String truckRelationId, String orgid) {

        }

        @Override
        public void onCancelRelation(String truckRelationID) {

        }
    };
    /**
     * Taken from the constructor's context once and used on every bind for colors, strings and
     * formatted text.
     */
    Resources resources;

    /**
     * The row layout is fixed to item_car_source, and data is handed to the base adapter as the
     * list it binds.
     */
    public CarSourceAdapter(Context context, List<CarSourceModel> data, Typeface typeface) {
        super(R.layout.item_car_source, data);
        this.typeface = typeface;
        resources = context.getResources();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CarSourceModel item) {

        // Read on every bind, defaulting to "", and compared with each truck's RelationORGID to
        // tell an inquiry this org started from one another org started.
        final String orgid = PrefsHelper.getStringPref(mContext, "orgid_key", "");

        //设置顶部车牌号和车长
        if (item.TruckList.size() > 0) {

            // Rows whose TruckList is empty take the else branch further down and hide this whole
            // header block instead.
            helper.setGone(R.id.ll_car_source, true);
            // Only element 0 of TruckList drives the header; elements from index 1 on are handled
            // by the other-trucks loop.
            String truckType = item.TruckList.get(0).TruckCodeType;
            // A MaxLoad that doesn't parse as a float shows as empty; the cast truncates toward
            // zero, e.g. "12.8" shows as 12.
            String loadText = truncatedNumber(item.TruckList.get(0).MaxLoad);

            helper
                    .setText(R.id.tv_car_no, item.TruckList.get(0).TruckCode)
                    .setText(R.id.tv_car_type, item.TruckList.get(0).CarrigeType)
                    .setText(R.id.tv_car_length, StringUtils.formatResourceString(resources, R.string.car_length_bracket, item.TruckList.get(0).CarrigeLength))
                    .setText(R.id.tv_load, StringUtils.formatResourceString(resources, R.string.max_load_bracket, loadText));

            // A null or empty type gets the blue plate, green light or heavy gets green, and
            // yellow light or heavy gets blue. Any other value leaves the text color and
            // background as they were.
            if (truckType == null || truckType.equals("")) {
                helper.setTextColor(R.id.tv_car_no, resources.getColor(R.color.blue));
                helper.setBackgroundRes(R.id.tv_car_no, R.drawable.shape_bg_car_blue);  //默认
            } else {
                if (truckType.equals(resources.getString(R.string.green_car_light))
                        || truckType.equals(resources.getString(R.string.green_car_heavy))) {
                    helper.setTextColor(R.id.tv_car_no, resources.getColor(R.color.green));
                    helper.setBackgroundRes(R.id.tv_car_no, R.drawable.shape_bg_car_green);
                } else if (truckType.equals(resources.getString(R.string.yellow_car_light))
                        || truckType.equals(resources.getString(R.string.yellow_car_heavy))){
                    helper.setTextColor(R.id.tv_car_no, resources.getColor(R.color.blue));
                    helper.setBackgroundRes(R.id.tv_car_no, R.drawable.shape_bg_car_blue);
                }
            }

            //运车操作部分
            if (item.TruckList.get(0).RelationState == null || item.TruckList.get(0).RelationState.equals("")) {
                //未做任何操作
                helper.setGone(R.id.tv_inquire, true)
                        .setText(R.id.tv_inquire, R.string.inquire)
                        .setBackgroundRes(R.id.tv_inquire, R.drawable.selector_bg_inquire)
                        .setGone(R.id.tv_inquiry_result, false);

            } else {
                //操作状态，不同状态不同显示
                String relationState = item.TruckList.get(0).RelationState;  //关系状态
                String relationOrgIdState = item.TruckList.get(0).RelationORGID; //发起关系企业id

                // State table: "1" started by this org shows the inquiring label; "2", "3", or "1"
                // started by another org shows the inquire button; "4" started by this org shows
                // cancel inquiry; anything else hides both views.
                if (relationState.equals("1") && relationOrgIdState.equals(orgid)) {
                    //自己主动询车的状态
                    helper.setGone(R.id.tv_inquire, false)
                            .setGone(R.id.tv_inquiry_result, true)
                            .setText(R.id.tv_inquiry_result, R.string.inquiring);
                } else if (relationState.equals("2") ||
                        relationState.equals("3") ||
                        (relationState.equals("1") && !relationOrgIdState.equals(orgid))) {
                    helper.setGone(R.id.tv_inquire, true)
                            .setText(R.id.tv_inquire, R.string.inquire)
                            .setBackgroundRes(R.id.tv_inquire, R.drawable.selector_bg_inquire)
                            .setGone(R.id.tv_inquiry_result, false);
                } else if (relationState.equals("4") && relationOrgIdState.equals(orgid)) {
                    helper.setGone(R.id.tv_inquire, true)
                            .setText(R.id.tv_inquire, R.string.cancel_inquiry)
                            .setBackgroundRes(R.id.tv_inquire, R.drawable.shape_bg_inquire_not_agree)
                            .setGone(R.id.tv_inquiry_result, false);


                } else {
                    helper.setGone(R.id.tv_inquire, false)
                            .setGone(R.id.tv_inquiry_result, false);


                }
            }

        } else {
            // Only the truck block is hidden; the company name and phone below are still set for a
            // row with no trucks.
            helper.setGone(R.id.ll_car_source, false);

        }

        //公司名称和电话
        helper.setText(R.id.tv_carrier_name, item.ORGName)
                .setText(R.id.tv_phone, item.Phone);

        // These run after the state branches above, so they override whatever header visibility
        // those branches chose.
        helper.setGone(R.id.tv_inquire, false); //询车按钮和询车状态默认不可见 防错位
        helper.setGone(R.id.tv_inquiry_result, false);


        //设置其他运车
        if (item.TruckList.size() > 1) {  //只有多车的情况才可以出现展开收起按钮
            // Cleared before refilling because a recycled holder keeps the children added in its
            // previous bind; without this, trucks from an earlier row would stay listed.
            LinearLayout linearLayoutOtherTruck = helper.getView(R.id.ll_other_cars);//其他车辆容器
            linearLayoutOtherTruck.removeAllViews();

            //加载其他车辆布局
            for (int i = 1; i < item.TruckList.size(); i++) {
                String truckType = item.TruckList.get(i).TruckCodeType;
                // Same truncating parse as the header; an unparsable MaxLoad shows as empty.
                String loadText = truncatedNumber(item.TruckList.get(i).MaxLoad);
                // Inflated with a null parent, so the item_other_car root's layout_ attributes are
                // not applied; addView gives it the container's default LinearLayout params.
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_other_car, null);

                TextView tvCarNo = view.findViewById(R.id.tv_car_no_other);
                TextView tvCarType = view.findViewById(R.id.tv_car_type_other);
                TextView tvCarLength = view.findViewById(R.id.tv_car_length_other);
                TextView tvLoad = view.findViewById(R.id.tv_load_other);
                TextView tvCube = view.findViewById(R.id.tv_cube_other);
                TextView tvInquire = view.findViewById(R.id.tv_inquire_other);
                // Looked up inside the inflated child rather than the row, so it refers to this
                // truck's own status label.
                TextView tvCancelInquiry = view.findViewById(R.id.tv_inquiry_result);

                tvCarNo.setText(item.TruckList.get(i).TruckCode);
                tvCarType.setText(item.TruckList.get(i).CarrigeType);
                if (truckType == null || truckType.equals("")) {
                    tvCarNo.setTextColor(resources.getColor(R.color.blue));
                    tvCarNo.setBackgroundResource(R.drawable.shape_bg_car_blue);  //默认
                } else {
                    if (truckType.equals(resources.getString(R.string.green_car_light))
                            || truckType.equals(resources.getString(R.string.green_car_heavy))) {
                        tvCarNo.setTextColor(resources.getColor(R.color.green));
                        tvCarNo.setBackgroundResource(R.drawable.shape_bg_car_green);
                    } else if (truckType.equals(resources.getString(R.string.yellow_car_light))
                            || truckType.equals(resources.getString(R.string.yellow_car_heavy))){
                        tvCarNo.setTextColor(resources.getColor(R.color.blue));
                        tvCarNo.setBackgroundResource(R.drawable.shape_bg_car_blue);
                    }
                }
                tvCarLength.setText(StringUtils.formatResourceString(resources, R.string.car_length_bracket, item.TruckList.get(i).CarrigeLength));
                tvLoad.setText(StringUtils.formatResourceString(resources, R.string.max_load_bracket, loadText));

                // Copied into finals for the anonymous listeners below: onInquire receives this
                // truck's TruckCode and the carrier's ORGID, and onCancelRelation receives this
                // truck's TruckRelationID.
                final String truckCode = item.TruckList.get(i).TruckCode;
                final String ORGID = item.ORGID;
                final String truckRelationID = item.TruckList.get(i).TruckRelationID;

                //询车按钮操作部分
                if (item.TruckList.get(i).RelationState == null || item.TruckList.get(i).RelationState.equals("")) {
                    // Same state table as the header, but each branch that shows the button also
                    // attaches the listener matching its text.
                    tvInquire.setVisibility(View.VISIBLE);
                    tvInquire.setText(R.string.inquire);
                    tvInquire.setBackgroundResource(R.drawable.selector_bg_inquire);

                    //未做任何操作
                    tvInquire.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            listener.onInquire(truckCode, ORGID);
                        }
                    });
                } else {
                    //操作状态，不同状态不同显示
                    String relationState = item.TruckList.get(i).RelationState;  //关系状态
                    String relationOrgIdState = item.TruckList.get(i).RelationORGID; //发起关系企业id

                    if (relationState.equals("1") && relationOrgIdState.equals(orgid)) {
                        //自己主动询车的状态
                        tvInquire.setVisibility(View.GONE);
                        tvCancelInquiry.setVisibility(View.VISIBLE);
                        tvCancelInquiry.setText(R.string.inquiring);
                    } else if (relationState.equals("2") ||
                            relationState.equals("3") ||
                            (relationState.equals("1") && !relationOrgIdState.equals(orgid))) {
                        tvInquire.setVisibility(View.VISIBLE);
                        tvCancelInquiry.setVisibility(View.GONE);
                        tvInquire.setText(R.string.inquire);
                        tvInquire.setBackgroundResource(R.drawable.selector_bg_inquire);

                        tvInquire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onInquire(truckCode, ORGID);
                            }
                        });
                    } else if (relationState.equals("4") && relationOrgIdState.equals(orgid)) {
                        tvInquire.setVisibility(View.VISIBLE);
                        tvInquire.setText(R.string.cancel_inquiry);
                        tvInquire.setBackgroundResource(R.drawable.shape_bg_inquire_not_agree);
                        tvCancelInquiry.setVisibility(View.GONE);
                        tvInquire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onCancelRelation(truckRelationID);
                            }
                        });
                    } else {
                        tvInquire.setVisibility(View.GONE);
                        tvCancelInquiry.setVisibility(View.GONE);
                    }
                }
                // Set after the state branches, so each extra truck is added with both its button
                // and its status label gone.
                tvInquire.setVisibility(View.GONE);
                tvCancelInquiry.setVisibility(View.GONE);
                linearLayoutOtherTruck.addView(view);
            }
        }

        //展开收起按钮
        if (item.TruckList.size() > 1) {
            // The toggle appears only with two or more trucks, matching the loop above, which
            // fills ll_other_cars only in that case.
            helper.setGone(R.id.spread_down_other_cars, true);
        } else {
            helper.setGone(R.id.spread_down_other_cars, false);
        }

        //点击判断
        if (item.isChecked && item.TruckList.size() > 1) {  //只有多车的情况才可以展开收起
            // For example, a row with three trucks and isChecked true shows its two extra trucks
            // and the R.string.up label. A single-truck row stays collapsed whatever isChecked
            // holds.
            helper.setGone(R.id.ll_other_cars, true);
            helper.setText(R.id.spread_down_other_cars, R.string.up);
        } else {
            helper.setGone(R.id.ll_other_cars, false);
            helper.setText(R.id.spread_down_other_cars, R.string.down);
        }

        // Registers these ids with the base adapter, so taps reach its item-child click listener
        // rather than ActionListener.
        helper.addOnClickListener(R.id.tv_inquire);
        helper.addOnClickListener(R.id.spread_down_other_cars);

        //顶部询车按钮赋值专前一定隐藏防止错位显示 放在上面会被影响。。。。
        helper.setGone(R.id.tv_inquire, false);//询车按钮
        helper.setGone(R.id.tv_inquiry_result, false);//询车状态

    }

    /**
     * Returns "" for null or for text Float.parseFloat rejects. Otherwise the int cast drops the
     * fraction toward zero, so "12.8" gives "12" and "-3.7" gives "-3". A value past the int
     * range, such as "1e10", gives "2147483647".
     */
    static String truncatedNumber(String value) {
        if (value == null) {
            return "";
        }
        try {
            return String.valueOf((int) Float.parseFloat(value));
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * Callbacks for the extra trucks' buttons. convert passes a TruckCode as the first onInquire
     * argument and a TruckRelationID to onCancelRelation.
     */
    public interface ActionListener {
        void onInquire(String truckRelationId, String orgid);

        void onCancelRelation(String truckRelationID);
    }
}
