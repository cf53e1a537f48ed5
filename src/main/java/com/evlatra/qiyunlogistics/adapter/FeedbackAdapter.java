/*
 * Binds feedback image slots. Entries flagged isAdd show the add-picture icon without a delete
 * button. Other entries load fileUri with Glide as a centre-cropped bitmap and show a delete
 * button. Taps on both the image and the delete button go to the host through child-click
 * listeners.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.Model.FeedbackModel;

import java.util.List;

/**
 * 用户反馈上传图片的adapter
 */
public class FeedbackAdapter extends BaseQuickAdapter<FeedbackModel,BaseViewHolder> {
    private Context context;
    public FeedbackAdapter(Context context, List<FeedbackModel> data) {
        super(R.layout.activity_personalcenter_feedback_item,data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, FeedbackModel item) {
        int layoutPosition = helper.getLayoutPosition();

        ImageView iv = helper.getView(R.id.iv_pc_feedback_issue_item);
        // The add slot hides delete, so only real picture slots can be removed through that
        // button.
        if (item.isAdd){
            helper.setGone(R.id.iv_pc_feedback_item_del,false)
                    .setImageResource(R.id.iv_pc_feedback_issue_item,R.mipmap.addpic);
        }else {
            // Loading uses the Context stored from the constructor, and asBitmap makes Glide
            // decode the file as a still bitmap.
            com.bumptech.glide.Glide.with(context).load(item.fileUri).asBitmap().centerCrop().into((ImageView)helper.getView(R.id.iv_pc_feedback_issue_item));
            helper.setGone(R.id.iv_pc_feedback_item_del,true);
        }

        helper.addOnClickListener(R.id.iv_pc_feedback_item_del);

        helper.addOnClickListener(R.id.iv_pc_feedback_issue_item);


    }
}
