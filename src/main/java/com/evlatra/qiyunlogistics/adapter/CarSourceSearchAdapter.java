/*
 * Binds car-source search results in one of two modes fixed at construction. Mode 1 works through
 * the per-truck inquiry states the way CarSourceAdapter does; mode 2 shows tv_activated and hides
 * the inquiry controls. The first truck fills the header block, and further trucks are inflated
 * into ll_other_cars. Once the mode has been applied, the carrier's ORGRelationState sets
 * tv_activated's text and background, and for some values its visibility. Extra-truck buttons call
 * the ActionListener from setListener, while tv_inquire, tv_activated and spread_down_other_cars
 * report through the base adapter's child clicks.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.CarSourceModel;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class CarSourceSearchAdapter extends BaseQuickAdapter<CarSourceModel, BaseViewHolder> {

    Typeface typeface;
    /**
     * Only 1 and 2 select branches in convert; any other value leaves tv_activated and the inquiry
     * views untouched by the mode checks.
     */
    int mode;
    public CarSourceSearchAdapter(Context context, List<CarSourceModel> data, Typeface typeface, int mode) {
        super(R.layout.item_car_source_search, data);
        this.typeface = typeface;
        this.mode = mode;
    }
    /**
     * Public and overwritten for every extra truck inflated, so after a bind it holds the last
     * child added.
     */
    public View itemView;

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    /**
     * No-op default, so the click handlers can call listener before setListener has been used.
     */
    ActionListener listener = new ActionListener() {

        @Override
        public void onInquire(String truckRelationId, String orgid) {

        }

        @Override
        public void onCancelRelation(String truckRelationID) {

        }
    };

    @Override
    protected void convert(BaseViewHolder helper, final CarSourceModel item) {
        // Resources are fetched from the application instance on every bind; the constructor's
        // context is not kept.
        Resources resources = QiyunApplication.getInstance().getResources();

        // Read on every bind, defaulting to "", and compared with each truck's RelationORGID to
        // tell inquiries this org started from ones another org started.
        final String orgid = PrefsHelper.getStringPref(mContext, "orgid_key", "");

        /**
         * 车辆部分
         */

        //设置顶部车牌号和车长
        if (item.TruckList.size() > 0) {

            // An empty TruckList takes the else branch below, which hides this block but still
            // applies the mode's tv_activated visibility.
            helper.setGone(R.id.ll_car_trunk_search, true);
            String truckType = item.TruckList.get(0).TruckCodeType;
            // Truncating parse; "12.8" shows 12, and an unparsable value shows as empty.
            String loadText = CarSourceAdapter.truncatedNumber(item.TruckList.get(0).MaxLoad);

            helper
                    .setText(R.id.tv_car_no, item.TruckList.get(0).TruckCode)
                    .setText(R.id.tv_car_type, item.TruckList.get(0).CarrigeType)
                    .setText(R.id.tv_car_length, StringUtils.formatResourceString(resources, R.string.car_length_bracket, item.TruckList.get(0).CarrigeLength))
                    .setText(R.id.tv_load, StringUtils.formatResourceString(resources, R.string.max_load_bracket, loadText));

            // A null or empty type gets the blue plate, green light or heavy gets green, and
            // yellow light or heavy gets blue. Any other value leaves the previous color and
            // background.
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

            // Mode 1 hides tv_activated here, but the ORGRelationState block after this can show
            // it again.
            if (mode == 1) {
                helper.setGone(R.id.tv_activated, false);
                helper.setGone(R.id.tv_inquire, true)
                        .setGone(R.id.tv_inquiry_result, true);  //显示询车按钮和询车状态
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

                    // State table: "1" started by this org shows the inquiring label; "2", "3", or
                    // "1" from another org shows the inquire button; "4" from this org shows
                    // cancel inquiry; anything else hides both.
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
                // These follow the state branches, so on the mode 1 path the header's inquiry
                // views end up gone whatever state matched.
                helper.setGone(R.id.tv_inquire, false);//询车按钮
                helper.setGone(R.id.tv_inquiry_result, false);//询车状态
            } else if (mode == 2) {
                // Mode 2 shows tv_activated and hides both inquiry views; the ORGRelationState
                // block below can still hide tv_activated.
                helper.setGone(R.id.tv_activated, true);
                helper.setGone(R.id.tv_inquire, false);//询车按钮
                helper.setGone(R.id.tv_inquiry_result, false);//询车状态

            }
        } else {
            // Hides only the truck block; the tv_activated visibility still follows the mode so
            // the carrier part stays consistent.
            helper.setGone(R.id.ll_car_trunk_search, false);
            if (mode == 1) {
                helper.setGone(R.id.tv_activated, false);
            } else if (mode == 2) {
                helper.setGone(R.id.tv_activated, true);
            }
        }

        /**
         * 公司名称部分和操作部分
         * 和车的信息分开
         */
        helper.setText(R.id.tv_carrier_name, item.ORGName)
                .setText(R.id.tv_phone, item.Phone);

        // This block runs after the mode branches, so a non-empty ORGRelationState has the last
        // word on tv_activated.
        String authorizedState = item.ORGRelationState;
        //顶部是激活或者申请
        if (authorizedState!= null && !authorizedState.equals("")){
            // "1" shows already_applied on white, and "3" or "4" shows apply_for_detail with the
            // inquire selector. "2" or any other value hides the view. For example, mode 1 with
            // state "3" ends with the view shown even though mode 1 hid it.
            if (item.ORGRelationState.equals("1")) {
                helper.setGone(R.id.tv_activated, true)
                        .setText(R.id.tv_activated, R.string.already_applied)
                        .setBackgroundColor(R.id.tv_activated, Color.WHITE);
            } else if (item.ORGRelationState.equals("3") || item.ORGRelationState.equals("4")) {
                helper.setGone(R.id.tv_activated, true)
                        .setText(R.id.tv_activated, R.string.apply_for_detail)
                        .setBackgroundRes(R.id.tv_activated, R.drawable.selector_bg_inquire);
            } else if (item.ORGRelationState.equals("2")) {
                helper.setGone(R.id.tv_activated, false);
            } else {
                helper.setGone(R.id.tv_activated, false);
            }
        }else {
            // With no state, the text and background are set but visibility stays as the mode
            // branches left it: hidden in mode 1, shown in mode 2.
            helper.setText(R.id.tv_activated, R.string.apply_for_detail)
                    .setBackgroundRes(R.id.tv_activated, R.drawable.selector_bg_inquire);
        }


        /**
         * 设置其他运车
         */
        LinearLayout linearLayoutOtherTruck = helper.getView(R.id.ll_other_cars);//其他车辆容器
        //加载其他车辆布局
        if (item.TruckList.size() > 1) {
            // Shown and cleared before refilling because a recycled holder keeps its previous
            // children. Here visibility depends only on the truck count, not on any expanded flag.
            linearLayoutOtherTruck.setVisibility(View.VISIBLE);
            linearLayoutOtherTruck.removeAllViews();
            for (int i = 1; i < item.TruckList.size(); i++) {
                String truckType = item.TruckList.get(i).TruckCodeType;
                // Unparsable MaxLoad on any extra truck shows as empty.
                String loadText = CarSourceAdapter.truncatedNumber(item.TruckList.get(i).MaxLoad);
                LayoutInflater inflater = LayoutInflater.from(mContext);
                // Same view as linearLayoutOtherTruck, since both come from ll_other_cars of this
                // holder.
                LinearLayout linearLayoutOtherTruck2 = helper.getView(R.id.ll_other_cars);//其他车辆容器
                // Inflated with a null parent, so the child's root layout_ attributes are not
                // applied; addView gives it the container's default params.
                itemView = inflater.inflate(R.layout.item_other_car, null);

                TextView tvCarNo = itemView.findViewById(R.id.tv_car_no_other);
                TextView tvCarType = itemView.findViewById(R.id.tv_car_type_other);
                TextView tvCarLength = itemView.findViewById(R.id.tv_car_length_other);
                TextView tvLoad = itemView.findViewById(R.id.tv_load_other);
                TextView tvInquire = itemView.findViewById(R.id.tv_inquire_other);
                // Looked up inside the inflated child, so it is this truck's own status label, not
                // the header's.
                TextView tvCancelInquiry = itemView.findViewById(R.id.tv_inquiry_result);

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

                // Mode 1 applies the state table per truck and attaches the matching listener;
                // mode 2 hides both controls.
                if (mode == 1) {
                    tvInquire.setVisibility(View.VISIBLE);
                    tvCancelInquiry.setVisibility(View.VISIBLE);
                    //询车按钮操作部分
                    if (item.TruckList.get(i).RelationState == null || item.TruckList.get(i).RelationState.equals("")) {
                        //未做任何操作
                        String truckCode = item.TruckList.get(i).TruckCode;
                        tvInquire.setVisibility(View.VISIBLE);
                        tvInquire.setText(R.string.inquire);
                        tvInquire.setBackgroundResource(R.drawable.selector_bg_inquire);

                        // truckCode is effectively final, so this listener keeps this truck's
                        // code, but item.ORGID is read from the final parameter only when the tap
                        // happens.
                        tvInquire.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                listener.onInquire(truckCode, item.ORGID);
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
                            String truckCode = item.TruckList.get(i).TruckCode;
                            tvInquire.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    listener.onInquire(truckCode, item.ORGID);
                                }
                            });
                        } else if (relationState.equals("4") && relationOrgIdState.equals(orgid)) {
                            tvInquire.setVisibility(View.VISIBLE);
                            tvInquire.setText(R.string.cancel_inquiry);
                            tvInquire.setBackgroundResource(R.drawable.shape_bg_inquire_not_agree);
                            tvCancelInquiry.setVisibility(View.GONE);
                            // Copied per iteration so each cancel button keeps its own truck's
                            // relation id rather than the last loop value.
                            final String truckRelationID = item.TruckList.get(i).TruckRelationID;
                            tvInquire.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // Passes truck i's relation id.
                                    listener.onCancelRelation(truckRelationID);
                                }
                            });
                        } else {
                            tvInquire.setVisibility(View.GONE);
                            tvCancelInquiry.setVisibility(View.GONE);
                        }
                    }

                    // Run after the state branches, so in mode 1 each extra truck is added with
                    // both its button and its label gone.
                    tvInquire.setVisibility(View.GONE);//询车按钮
                    tvCancelInquiry.setVisibility(View.GONE);//询车状态

                } else if (mode == 2) {
                    tvInquire.setVisibility(View.GONE);
                    tvCancelInquiry.setVisibility(View.GONE);
                }

                // Added only after text, colors and listeners are set; children appear in
                // TruckList order starting from index 1.
                linearLayoutOtherTruck2.addView(itemView);
            }
        } else {
            //无其他车辆 隐藏布局
            linearLayoutOtherTruck.setVisibility(View.GONE);
        }

        //三个点击
        helper.addOnClickListener(R.id.tv_inquire);
        // Registered on every bind, so the base adapter's item-child listener receives taps on
        // tv_activated in both modes.
        helper.addOnClickListener(R.id.tv_activated);
        helper.addOnClickListener(R.id.spread_down_other_cars);
    }

    /**
     * Same shape as CarSourceAdapter.ActionListener but a separate type; a listener meant for both
     * adapters must implement both interfaces.
     */
    public interface ActionListener {
        void onInquire(String truckRelationId, String orgid);

        void onCancelRelation(String truckRelationID);
    }
}
