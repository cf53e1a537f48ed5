/*
 * Binds each OrderModel into a waybill row: total fare, a route line, a contact line, cargo name,
 * status text, two time lines and up to two action buttons. The public mode field picks the
 * contact text and the button set. Mode 1 shows carrier and driver details with carrier-side
 * actions. Mode 2 shows the organisation name with inspection, start, payment, receipt and
 * evaluation actions. ShipmentState decides whether planned or actual times appear and which
 * button labels apply. Every setGone call takes a visible flag: true shows the view, false sets it
 * to GONE.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderModel;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class CarriageAdapter extends BaseQuickAdapter<OrderModel, BaseViewHolder> {
    /**
     * Applied to the product_fare and tvCall views on every bind.
     */
    Typeface typeface;
    /**
     * Selects the row variant: 1 for carrier contact and carrier actions, 2 for organisation name
     * and organisation actions. With any other value, convert does not touch the contact line or
     * either action button, so they keep what the reused row last showed.
     */
    public int mode;


    /**
     * Passes 0 as the layout resource id to the base class. Being protected, it is callable only
     * from this package or a subclass.
     */
    protected CarriageAdapter() {
        super(0);
    }

    @Override
    protected void convert(final BaseViewHolder holder, OrderModel data) {
        int position = holder.getLayoutPosition();

        // 启运时间
        String originPlanTime = data.StartPlanDate;
        // 到达时间
        String destinPlanTime = data.EndPlanDate;
        String originRealTime = data.RealStartDate;
        String destinRealTime = data.RealEndDate;

        // A T separator is turned into a space, so yyyy-MM-ddTHH:mm:ss becomes yyyy-MM-dd
        // HH:mm:ss; replace swaps every T, not only the first. Planned times stay null when
        // missing, while actual times fall back to an empty string.
        if (originPlanTime != null) {
            originPlanTime = originPlanTime.replace("T", " ");
        }
        if (destinPlanTime != null) {
            destinPlanTime = destinPlanTime.replace("T", " ");
        }
        if (originRealTime != null) {
            originRealTime = originRealTime.replace("T", " ");
        } else {
            originRealTime = "";
        }
        if (destinRealTime != null) {
            destinRealTime = destinRealTime.replace("T", " ");
        } else {
            destinRealTime = "";
        }
        // Resources come from the application singleton and are used for every formatted string in
        // this bind.
        Resources res = QiyunApplication.getInstance().getResources();
        holder.setText(R.id.fare_total, StringUtils.formatString(res, R.string.publish_column_money,
                StringUtils.formatMoney(data.TotalMoney)));
        // 城市和地区
        String originFull = data.StartAddress;
        String origin = "";
        // Only the text before the first pipe is kept, so CityA|DistrictB|StreetC yields CityA.
        // The pipe is escaped because split takes a regex. A null or empty address leaves that end
        // empty, so the route line then shows only the to-tag and the other end.
        if (originFull != null && !originFull.equals("")) {
            String[] addrs = data.StartAddress.split("\\|");
            origin += addrs[0];
        }
        String destinFull = data.EndAddress;
        String destin = "";
        if (destinFull != null && !destinFull.equals("")) {
            String[] addrs = data.EndAddress.split("\\|");
            destin += addrs[0];
        }
        holder.setText(R.id.waybill_trace_address, origin + res.getString(R.string.publish_column_tag_to) + destin);

        // Mode 1 shows the carrier name and driver phone joined by a space when CarrierName is
        // non-empty, otherwise six asterisks. The visibility of tvCall is set in both cases by the
        // same test.
        if (mode == 1) {
            if (data.CarrierName != null && !data.CarrierName.equals("")) {
                holder.setText(R.id.trunk_company_contacts, data.CarrierName + " " + data.DriverPhone).setGone(R.id.tvCall, false);
            } else {
                holder.setText(R.id.trunk_company_contacts, "******").setGone(R.id.tvCall, true);
            }
        } else if (mode == 2) {
            // Mode 2 shows the organisation name and hides tvCall.
            holder.setText(R.id.trunk_company_contacts, data.ORGName).setGone(R.id.tvCall, false);
        }

        holder.setText(R.id.trunk_goods_info, StringUtils.formatString(res, R.string.cargo_name,
                data.CargoName));

        holder.setText(R.id.tv_status, data.getShipmentStateString());
        //自定义字体
        holder.setTypeface(R.id.product_fare, typeface)
                .setTypeface(R.id.tvCall, typeface);

        //启运时间和到达时间
        if (data.ShipmentState == 100)
        {
            // Time lines by ShipmentState: 103 pairs the actual start with the planned arrival,
            // 104 to 106 show both actual times, and 100, 101, 200, 300 and any other state show
            // both planned times. For state 103 with RealStartDate null, the start line is
            // formatted with an empty string.
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskplan, originPlanTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskplan, destinPlanTime));
        } else if (data.ShipmentState == 101)
        {
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskplan, originPlanTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskplan, destinPlanTime));
        } else if (data.ShipmentState == 103)
        {
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskactual, originRealTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskplan, destinPlanTime));
        } else if (data.ShipmentState == 104 ||
                data.ShipmentState == 105 ||
                data.ShipmentState == 106)
        {
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskactual, originRealTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskactual, destinRealTime));
        } else if (data.ShipmentState == 200 ||
                data.ShipmentState == 300
                )
        {
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskplan, originPlanTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskplan, destinPlanTime));
        } else
        {
            holder.setText(R.id.departure_departureTime, StringUtils.formatString(res, R.string.starttime_taskplan, originPlanTime))
                    .setText(R.id.departure_destinationTime, StringUtils.formatString(res, R.string.arrivetime_taskplan, destinPlanTime));
        }
        // Hidden up front so that only the payment branches below show it; otherwise a reused row
        // could keep a payment notice from an earlier order.
        holder.setGone(R.id.inspection_container, false);
        // Mode 1 buttons, submit then review: 100 and 101 show confirm_contact and waybill_modify;
        // 103 hides submit and shows waybill_modify on review; 104 and 105 show waybill_modify and
        // waybill_delivery_confirm; 200 and 300 show only the evaluate button; 106 and any other
        // state hide both.
        if (mode == 1) {
            if (data.ShipmentState == 100)
            {
                holder.setText(R.id.waybill_detail_submit, R.string.confirm_contact).setText(R.id.waybill_detail_review, R.string.waybill_modify).setGone(R.id.waybill_detail_submit, true).setGone(R.id.waybill_detail_review, true);
            } else if (data.ShipmentState == 101)
            {
                holder.setText(R.id.waybill_detail_submit, R.string.confirm_contact).setText(R.id.waybill_detail_review, R.string.waybill_modify).setGone(R.id.waybill_detail_submit, true).setGone(R.id.waybill_detail_review, true);

            } else if (data.ShipmentState == 103)
            {
                holder.setText(R.id.waybill_detail_review, R.string.waybill_modify).setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
            } else if (data.ShipmentState == 104 ||
                    data.ShipmentState == 105)
            {
                holder.setText(R.id.waybill_detail_submit, R.string.waybill_modify).setText(R.id.waybill_detail_review, R.string.waybill_delivery_confirm).setGone(R.id.waybill_detail_submit, true).setGone(R.id.waybill_detail_review, true);
            } else if (data.ShipmentState == 106)
            {
                holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, false);
            } else if (data.ShipmentState == 200 ||
                    data.ShipmentState == 300)
            {
                holder.setText(R.id.waybill_detail_review, R.string.wabybill_evaluate).setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
            } else
            {
                holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, false);
            }
        } else if (mode == 2) {
            // Mode 2: state 100 shows inspection on submit and confirm_start_out on review. States
            // 101 to 105 always hide submit and vary only the review label and the payment notice.
            if (data.ShipmentState == 100)
            {
                holder.setText(R.id.waybill_detail_submit, R.string.inspection).setText(R.id.waybill_detail_review, R.string.confirm_start_out).setGone(R.id.waybill_detail_submit, true).setGone(R.id.waybill_detail_review, true);
            } else if (data.ShipmentState == 101)
            {
                // An UnfinishedChargeNums of exactly 1 switches the row to payment: review reads
                // go_to_pay and inspection_container shows the amount_left_to_pay text. That text
                // is formatted with the count, so it always gets 1 here. Any other count,
                // including 0, shows a details button instead.
                if (data.UnfinishedChargeNums != 1)
                {
                    // With three sub-orders, the review label is the see_details template filled
                    // with 3. A null or empty list falls back to the plain detail label.
                    if (data.SubOrderList != null && data.SubOrderList.size() > 0)
                    {
                        holder.setText(R.id.waybill_detail_review, StringUtils.formatString(res, R.string.see_details, data.SubOrderList.size() + ""));
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.waybill_view_detail);
                    }
                    holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
                } else
                {
                    // Html.fromHtml with a flags argument exists from API 24 (N). Older devices
                    // use the one-argument form, which parses in the same legacy mode.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""), Html.FROM_HTML_MODE_LEGACY)
                        ).setGone(R.id.waybill_detail_review, true);
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""))
                        ).setGone(R.id.waybill_detail_review, true);
                    }
                }
            } else if (data.ShipmentState == 103)
            {
                // State 103 makes the same payment-or-details choice as state 101.
                if (data.UnfinishedChargeNums != 1)
                {
                    if (data.SubOrderList != null && data.SubOrderList.size() > 0)
                    {
                        holder.setText(R.id.waybill_detail_review, StringUtils.formatString(res, R.string.see_details, data.SubOrderList.size() + ""));
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.waybill_view_detail);
                    }
                    holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""), Html.FROM_HTML_MODE_LEGACY)
                        ).setGone(R.id.waybill_detail_review, true);
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""))
                        ).setGone(R.id.waybill_detail_review, true);
                    }
                }
            } else if (data.ShipmentState == 104)
            {
                // States 104 and 105: without exactly one unfinished charge, review becomes
                // waybill_check_receipt; with one, the same payment notice as above appears.
                if (data.UnfinishedChargeNums != 1)
                {
                    holder.setText(R.id.waybill_detail_review, R.string.waybill_check_receipt).setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""), Html.FROM_HTML_MODE_LEGACY)
                        ).setGone(R.id.waybill_detail_review, true);
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""))
                        ).setGone(R.id.waybill_detail_review, true);
                    }
                }
            } else if (data.ShipmentState == 105)
            {
                if (data.UnfinishedChargeNums != 1)
                {
                    holder.setText(R.id.waybill_detail_review, R.string.waybill_check_receipt).setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
                } else
                {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""), Html.FROM_HTML_MODE_LEGACY)
                        ).setGone(R.id.waybill_detail_review, true);
                    } else
                    {
                        holder.setText(R.id.waybill_detail_review, R.string.go_to_pay).setGone(R.id.waybill_detail_submit, false).setGone(R.id.inspection_container, true).setText(R.id.inspection_container, Html.fromHtml(StringUtils.formatString(res, R.string.amount_left_to_pay, data.UnfinishedChargeNums + ""))
                        ).setGone(R.id.waybill_detail_review, true);
                    }
                }
            } else if (data.ShipmentState == 106)
            {
                // State 106 and any unlisted state hide both buttons. States 200 and 300 show only
                // the evaluate button, as in mode 1.
                holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, false);
            } else if (data.ShipmentState == 200 ||
                    data.ShipmentState == 300)
            {
                holder.setText(R.id.waybill_detail_review, R.string.wabybill_evaluate).setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, true);
            } else
            {
                holder.setGone(R.id.waybill_detail_submit, false).setGone(R.id.waybill_detail_review, false);
            }
        }
        // Child-click listeners are registered on each bind, so the adapter's child-click callback
        // receives taps on both buttons and tvCall. Which of them are visible depends on the
        // branches above.
        holder.addOnClickListener(R.id.waybill_detail_submit)
                .addOnClickListener(R.id.waybill_detail_review)
                .addOnClickListener(R.id.tvCall);
    }
}
