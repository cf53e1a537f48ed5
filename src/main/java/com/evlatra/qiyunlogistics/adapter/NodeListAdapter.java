/*
 * Binds each transport node of an order into a timeline row. The connector lines and state dot
 * depend on the row's place among the nodes. The node's timestamp string is split into a
 * time-of-day view and a date view, and the description and shipment state name fill the rest,
 * with a null state name shown as empty.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderTranNodeModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NodeListAdapter extends BaseQuickAdapter<OrderTranNodeModel, BaseViewHolder> {

    Resources resources;
    public NodeListAdapter(Context context, List<OrderTranNodeModel> data){
        super(R.layout.node_list_item, data);
        this.resources = context.getResources();
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderTranNodeModel item) {
        int position = helper.getLayoutPosition() - 1;

        // The list has a header, so positions are shifted by one to count from the first node.
        // The first row has no top line and uses the abnormal-state point. The last row has no
        // bottom line. Middle rows draw both lines. With a single item only the first-row branch
        // applies.
        if (position == 0) {
            helper.setGone(R.id.nodeinfo_nodelist_item_top, false)
                    .setGone(R.id.nodeinfo_abnormalstate_point, true)
                    .setGone(R.id.nodeinfo_normalstate_point, false)
                    .setGone(R.id.nodeinfo_instate_bottom, true);
        } else if (position == getData().size() - 1) {
            helper.setGone(R.id.nodeinfo_nodelist_item_top, true)
                    .setGone(R.id.nodeinfo_abnormalstate_point, false)
                    .setGone(R.id.nodeinfo_normalstate_point, true)
                    .setGone(R.id.nodeinfo_instate_bottom, false);
        } else {
            helper.setGone(R.id.nodeinfo_nodelist_item_top, true)
                    .setGone(R.id.nodeinfo_abnormalstate_point, false)
                    .setGone(R.id.nodeinfo_normalstate_point, true)
                    .setGone(R.id.nodeinfo_instate_bottom, true);
        }

        // The raw timestamp is written first so the time view still shows something if parsing
        // below fails; on success it is overwritten with the HH:mm form.
        helper.setText(R.id.time, item.nodeTime);

        SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//创建日期格式化对象
        try {
            // Swapping the "T" separator for a space lets an ISO-style timestamp match the
            // yyyy-MM-dd HH:mm:ss pattern. DateFormat.parse(String) stops after the pattern, so
            // trailing fractional seconds are ignored.
            String date = item.nodeTime.replace("T", " ");
            //首先将String数据还原为Date对象
            Date time =  simple.parse(date);
            //日期格式化对象
            SimpleDateFormat timeDateFormat = new SimpleDateFormat("HH:mm");
            SimpleDateFormat mDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            helper.setText(R.id.time, timeDateFormat.format(time))
                    .setText(R.id.date, mDateFormat.format(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        helper.setText(R.id.nodeinfo_name, item.detailInfo)
                .setText(R.id.nodeinfo_shipmentState, StringUtils.emptyIfNull(item.shipmentStateName));
    }
}
