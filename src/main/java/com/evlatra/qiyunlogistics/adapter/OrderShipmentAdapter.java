/*
 * Binds each OrderModel to an item_order_shipment row: the route, one date line, a status badge
 * and up to three action buttons. The mode field picks between two layouts of the same row. Mode 1
 * mostly branches on NewShipmentState and shows a dispatch badge, while mode 2 branches on
 * ShipmentState, shows the shipper name and styles button_state red. Orders with
 * IsSendNetworkPlatform equal to 1 get a platform icon instead of the date line, and several
 * buttons are hidden for them. Taps are not handled here; the four clickable children are
 * registered so the hosting screen's child-click listener receives them.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class OrderShipmentAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    /**
     * Layout switch read on every bind; 1 and 2 are the values convert tests. It is public and
     * setMode only assigns it, so rows already on screen keep their old layout until the adapter
     * binds them again.
     */
    public int mode = 1;
    private Typeface typeface;

    public OrderShipmentAdapter(Context context, List<OrderModel> data, Typeface typeface) {
        super(R.layout.item_order_shipment, data);
        this.typeface = typeface;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderModel item) {
        // 1.提货日期—始
        String startPlanDateTime = item.StartPlanDate;
        String endPlanDateTime = item.EndPlanDate;
        String realStartDateTime = item.RealStartDate;
        String realEndDateTime = item.RealEndDate;
        // All four times are formatted up front, and the ShipmentState chain further down picks
        // which one goes into textView_pickup_time.
        String startPlanDate = DateUtils.toMinuteStringFromSeconds(startPlanDateTime);
        String realStartDate = DateUtils.toMinuteStringFromSeconds(realStartDateTime);
        String endPlanDate = DateUtils.toMinuteStringFromSeconds(endPlanDateTime);
        String realEndDate = DateUtils.toMinuteStringFromSeconds(realEndDateTime);

        // The route and date strings come from the application's resources, while the order number
        // and shipper strings use mContext's resources.
        Resources res = QiyunApplication.getInstance().getResources();

        // 提货地址
        String startAddress = "";
        if(item.StartAddress != null && !item.StartAddress.equals("") ) {
            // An address may hold several parts joined by '|', and only the part before the first
            // bar is shown, so "Depot|Gate 3" becomes "Depot". A null or empty address stays as
            // the empty string.
            startAddress = item.StartAddress.split("\\|")[0];
        }

        String endAddress = "";
        if(item.EndAddress != null && !item.EndAddress.equals("") ) {
            endAddress = item.EndAddress.split("\\|")[0];
        }

        // The two ends are joined with R.string.to, so an empty end still leaves the connector in
        // the text.
        String address = startAddress + res.getString(R.string.to) + endAddress;
        helper.setText(R.id.textView_indent_address, address);//地址

        // 如果是第三方平台推送运单，显示第三方的图标
        if (item.IsSendNetworkPlatform == 1){
            // setGone's flag means visible: true shows the view, false removes it from the layout.
            // A platform-pushed order shows iv_third_send_wb in place of the pickup time.
            helper.setGone(R.id.iv_third_send_wb,true)
                    .setGone(R.id.textView_pickup_time,false);
        }else{
            helper.setGone(R.id.iv_third_send_wb,false)
                    .setGone(R.id.textView_pickup_time,true);
        }

        if(mode == 1){
            // With a carrier name, tv_state is shown, with an icon in iv_state and a label in
            // tv_address chosen by NewShipmentState; state 100 and any unlisted state hide it
            // again. Without a carrier, the new-waybill badge is shown whatever the state.
            if (!StringUtils.isEmpty(item.CarrierName)){
                helper.setGone(R.id.tv_state,true);
                // The four-digit codes are grouped with three-digit ones: 101, 103, 105 and
                // 1011–1014 count as dispatched, and 104, 106 and 1041–1044 count as dispatch
                // finished.
                switch (item.NewShipmentState){
                    case 100:
                        helper.setGone(R.id.tv_state,false);
                        break;
                    case 101:
                    case 103:
                    case 105:
                    case 1011:
                    case 1012:
                    case 1013:
                    case 1014:
                        helper.setImageResource(R.id.iv_state,R.mipmap.ic_dispatching)
                                .setText(R.id.tv_address,R.string.dispatched);
                        break;
                    case 104:
                    case 106:
                    case 1041:
                    case 1042:
                    case 1043:
                    case 1044:
                        helper.setImageResource(R.id.iv_state,R.mipmap.ic_dispatch_finish)
                                .setText(R.id.tv_address,R.string.dispatch_finish);
                        break;
                    default:
                        helper.setGone(R.id.tv_state,false);
                        break;
                }
            }else {
                helper.setGone(R.id.tv_state,true)
                        .setImageResource(R.id.iv_state,R.mipmap.ic_new_waybill)
                        .setText(R.id.tv_address,R.string.indent_new_waybill);
            }
        }else if(mode == 2){
            // Mode 2 never shows the dispatch badge.
            helper.setGone(R.id.tv_state,false);
        }

        if (mode == 1){
            // Mode 1 hides the shipper line. Every other mode value takes the else branch, which
            // shows the shipper and uses the _w order-number format.
            helper.setGone(R.id.tv_company_name,false);
            helper.setText(R.id.tv_order_no, StringUtils.formatResString(mContext.getResources(), R.string.text_basedata_shipmentno, item.OrderBillCode));
        }else{
            helper.setGone(R.id.tv_company_name,true);
            helper.setText(R.id.tv_order_no, StringUtils.formatResString(mContext.getResources(), R.string.text_basedata_shipmentno_w, item.OrderBillCode));
            if(!StringUtils.isBlank(item.ORGName)){
                helper.setText(R.id.tv_company_name,StringUtils.formatResString(mContext.getResources(), R.string.text_basedata_shipper, item.ORGName));
            }
            else{
                // A blank ORGName still shows the shipper line, filled with an empty name.
                helper.setText(R.id.tv_company_name,StringUtils.formatResString(mContext.getResources(), R.string.text_basedata_shipper, ""));
            }
        }

        // 3.订单状态
        helper.setText(R.id.txt_freedeply, item.getShipmentStateString());

        // The date line depends on ShipmentState in both modes. 103 shows the actual start, 104 to
        // 106 show the actual end, and 100, 101, 200, 300 and every other value show the planned
        // start. The text is set even when the line is hidden for platform orders.
        if(item.ShipmentState == 100){
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.start_plane_date, startPlanDate));
        }
        else if(item.ShipmentState == 101){
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.start_plane_date, startPlanDate));
        }
        else if(item.ShipmentState == 103){
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.start_real_date, realStartDate));
        }
        else if(item.ShipmentState == 104
                || item.ShipmentState == 105
                || item.ShipmentState == 106){
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.end_real_date, realEndDate));
        }
        else if(item.ShipmentState == 200
                || item.ShipmentState == 300){
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.start_plane_date, startPlanDate));
        }
        else{
            helper.setText(R.id.textView_pickup_time, StringUtils.formatResString(res, R.string.start_plane_date, startPlanDate));
        }

        // Used below in setGone(id, !isSendNetwork), which shows a button only for orders not
        // pushed by the platform.
        final boolean isSendNetwork = item.IsSendNetworkPlatform == 1;

        //默认背景颜色
        helper.setBackgroundRes(R.id.button_recharge,R.drawable.button_frame_green);
        // The green frame is set before the switch so that a row bound earlier with the partial
        // frame of states 1041–1043 does not keep it.
        if (mode == 1){
            // Mode 1 buttons by NewShipmentState. States 100, 101, 1011–1014 and 103 show the
            // audit text on button_recharge, plus history. States 104, 1044 and 105 show audit on
            // button_state, finish-pay on button_recharge, and history. States 1041–1043 do the
            // same with the partial frame. States 200 and 300 show only finish-order. State 106
            // and unlisted states hide all three buttons.
            switch (item.NewShipmentState){
                case 100:
                    helper.setText(R.id.button_recharge,R.string.charge_audit)
                            .setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,!isSendNetwork)
                            .setGone(R.id.button_history,true);
                    break;
                case 101:
                case 1011:
                case 1012:
                case 1013:
                case 1014:
                    helper.setText(R.id.button_recharge,R.string.charge_audit)
                            .setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,!isSendNetwork)
                                    .setGone(R.id.button_history,true);
                    break;
                case 103:
                    helper.setText(R.id.button_recharge,R.string.charge_audit)
                            .setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,!isSendNetwork)
                            .setGone(R.id.button_history,true);
                    break;
                case 104:
                case 1044:
                    // Here the audit button is button_state and it hides for platform orders, but
                    // finish-pay on button_recharge stays visible for them.
                    helper.setText(R.id.button_state,R.string.charge_audit)
                            .setText(R.id.button_recharge,R.string.charge_finish_pay)
                            .setGone(R.id.button_state,!isSendNetwork)
                            .setGone(R.id.button_recharge,true)
                            .setGone(R.id.button_history,true);
                    break;
                case 1041:
                case 1042:
                case 1043:
                    helper.setText(R.id.button_state,R.string.charge_audit)
                            .setText(R.id.button_recharge,R.string.charge_finish_pay)
                            .setGone(R.id.button_state,!isSendNetwork)
                            .setGone(R.id.button_recharge,true)
                            .setBackgroundRes(R.id.button_recharge,R.drawable.button_frame_partial)
                            .setGone(R.id.button_history,true);
                    break;
                case 105:
                    helper.setText(R.id.button_state,R.string.charge_audit)
                            .setText(R.id.button_recharge,R.string.charge_finish_pay)
                            .setGone(R.id.button_state,!isSendNetwork)
                            .setGone(R.id.button_recharge,true)
                            .setGone(R.id.button_history,true);
                    break;
                case 106:
                    helper.setGone(R.id.button_state, false)
                            .setGone(R.id.button_recharge, false)
                            .setGone(R.id.button_history, false);
                    break;
                case 200:
                case 300:
                    helper.setText(R.id.button_recharge,R.string.charge_finish_order)
                            .setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,true)
                            .setGone(R.id.button_history,false);
                    break;
                default:
                    helper.setGone(R.id.button_state, false)
                            .setGone(R.id.button_recharge, false)
                            .setGone(R.id.button_history, false);
                    break;
            }
            // Applied after the switch, so in mode 1 button_state always ends green. Mode 2 below
            // paints it red, and in its state 100 this button carries the delete text.
            helper.setTextColor(R.id.button_state, ColorUtils.getColor(mContext.getResources(), R.color.colorPrimary))
                    .setBackgroundRes(R.id.button_state,R.drawable.button_frame_green);
        }else if (mode == 2){
            helper.setTextColor(R.id.button_state, ColorUtils.getColor(mContext.getResources(), R.color.freight_item_red))
                    .setBackgroundRes(R.id.button_state,R.drawable.button_frame_red);
            // History is hidden in every mode 2 state.
            helper.setGone(R.id.button_history,false);
            switch (item.ShipmentState){
                case 100:
                    // State 100 shows delete and resend together, whether or not the order came
                    // from the platform.
                    helper.setText(R.id.button_state,R.string.charge_delete)
                            .setText(R.id.button_recharge,R.string.charge_repeat_send)
                            .setGone(R.id.button_state,true)
                            .setGone(R.id.button_recharge,true);
                    break;
                // One unfinished charge gives the check-carrier button. Any other count leads to
                // the inner branches: a row with a ChildOrderBillCode gets no buttons, and any
                // other row gets the recharge button.
                case 101:
                    //如果只有1条订单，“查看承运商”
                    if(item.UnfinishedChargeNums == 1) {
                        helper.setText(R.id.button_recharge, R.string.charge_check_carrier)
                                .setGone(R.id.button_state, false)
                                .setGone(R.id.button_recharge, !isSendNetwork);
                    }else {
                        if (!StringUtils.isEmpty(item.ChildOrderBillCode)) {
                            helper.setGone(R.id.button_state, false)
                                    .setGone(R.id.button_recharge, false);
                        } else {
                            if (item.SubOrderList != null && item.SubOrderList.size() > 0) {
                                // With sub-orders, the count fills the recharge label; for
                                // example, a SubOrderList of 3 passes "3". A null or empty list
                                // uses the plain charge_recharge text.
                                helper.setText(R.id.button_recharge, StringUtils.formatResString(res, R.string.charge_recharge_format, "" + item.SubOrderList.size()));
                            } else {
                                helper.setText(R.id.button_recharge, R.string.charge_recharge);
                            }
                            helper.setGone(R.id.button_state, false)
                                    .setGone(R.id.button_recharge, true);
                        }
                    }
                    break;
                case 103:
                    // States 103 and 106, and any unlisted state, show no buttons in mode 2.
                    helper.setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,false);
                    break;
                case 104:
                    // States 104 and 105 behave alike: exactly one unfinished charge shows
                    // check-carrier and any other count shows check-cost. In both cases the button
                    // hides for platform orders.
                    if(item.UnfinishedChargeNums == 1) {
                        helper.setText(R.id.button_recharge, R.string.charge_check_carrier)
                                .setGone(R.id.button_state, false)
                                .setGone(R.id.button_recharge, !isSendNetwork);
                    }else {
                        helper.setText(R.id.button_recharge, R.string.charge_check_cost)
                                .setGone(R.id.button_state, false)
                                .setGone(R.id.button_recharge, !isSendNetwork);
                    }
                    break;
                case 105:
                    if(item.UnfinishedChargeNums == 1) {
                        helper.setText(R.id.button_recharge, R.string.charge_check_carrier)
                                .setGone(R.id.button_state, false)
                                .setGone(R.id.button_recharge, !isSendNetwork);
                    }else {
                        helper.setText(R.id.button_recharge, R.string.charge_check_cost)
                                .setGone(R.id.button_state, false)
                                .setGone(R.id.button_recharge, !isSendNetwork);
                    }
                    break;
                case 106:
                    helper.setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,false);
                    break;
                case 200:
                case 300:
                    helper.setText(R.id.button_recharge,R.string.charge_finish_order)
                            .setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,true);
                    break;
                default:
                    helper.setGone(R.id.button_state,false)
                            .setGone(R.id.button_recharge,false);
                    break;
            }
        }

        // Registered on every bind whether or not the views are visible; the host tells the four
        // apart by view id in its child-click callback.
        helper.addOnClickListener(R.id.button_state)
                .addOnClickListener(R.id.button_recharge)
                .addOnClickListener(R.id.tv_state)
                .addOnClickListener(R.id.button_history);

    }
    /**
     * 设置模式控制显示
     * @param mode
     */
    public void setMode(int mode){
        // Only stores the value; existing rows show the new mode after the adapter redraws them.
        this.mode = mode;
    }
}
