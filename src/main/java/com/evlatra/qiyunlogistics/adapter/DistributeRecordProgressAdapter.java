/*
 * Binds assignment progress entries to a vertical timeline of rows. Each row shows the state name,
 * the short and detailed descriptions, and a time formatted by DateUtils.toDateOnlyChecked.
 */
package com.evlatra.qiyunlogistics.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.httpservice.beans.AssignRecordProgressBean;

import java.util.List;

/**
 * 车源配货单跟踪进度列表Adapter
 */

public class DistributeRecordProgressAdapter extends BaseQuickAdapter<AssignRecordProgressBean,BaseViewHolder>{

    public DistributeRecordProgressAdapter(List<AssignRecordProgressBean> data) {
        super(R.layout.item_progress,data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AssignRecordProgressBean item) {
        helper.setText(R.id.tv_item_title,item.assignStateName);
        helper.setText(R.id.tv_item_subtitle,item.shortDescription);
        helper.setText(R.id.tv_item_content,item.detailDescription)
                .setText(R.id.tv_item_time,DateUtils.toDateOnlyChecked(item.assignTime));

        // Row 0 has no bottom connector and the last row has no top connector, so the line stops
        // at both ends; a one-row list hides both.
        if (helper.getLayoutPosition()==0){
            helper.setGone(R.id.rl_bottom_line,false);
        }else {
            helper.setGone(R.id.rl_bottom_line,true);
        }
        if (helper.getLayoutPosition()==(this.getData().size()-1)){
            helper.setGone(R.id.rl_top_line,false);
        }else {
            helper.setGone(R.id.rl_top_line,true);
        }


    }
}
