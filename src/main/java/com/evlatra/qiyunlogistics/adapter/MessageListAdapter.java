/*
 * Binds each conversation entry into a message-list row. The row shows the organization name, the
 * latest message title, a smart-formatted date, an unread-count badge and a rounded logo loaded
 * through Glide.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.ViewBinderHelper;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.glide.RoundedCornersTransform;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageModel;

import java.util.List;

public class MessageListAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    /**
     * One swipe-reveal binder helper per adapter instance, created with it and exposed as a final
     * public field.
     */
    public final ViewBinderHelper swipeLayout = new ViewBinderHelper();

    public MessageListAdapter(Context context, List<MessageModel> data){
        super(R.layout.message_listitem, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        int position = helper.getLayoutPosition();
        helper.setText(R.id.messageListitem_mTitle, item.OrgName)
                .setText(R.id.messageListitem_mMessage, item.MessageTitle);

        // Counts of 100 or more show the capped text from message_hintnumber instead of the
        // number; for example, 7 shows "7" and 150 shows the resource string.
        int hintnum = item.MessageNum;
        if (hintnum >= 100){
            helper.setText(R.id.messageListitem_hintnum, R.string.message_hintnumber);
        }else{
            helper.setText(R.id.messageListitem_hintnum, hintnum + "");
        }

        // A zero count hides the badge entirely, so the "0" written just above is never seen.
        if (item.MessageNum == 0){
            helper.setGone(R.id.messageListitem_hintnum, false);
        }else{
            helper.setGone(R.id.messageListitem_hintnum, true);
        }

        ImageView headImageView = helper.getView(R.id.messageListitem_headImage);

        helper.setText(R.id.date, DateUtils.getSmartDate(item.MessageDate));

        // The logo is center-cropped, then rounded by RoundedCornersTransform with a radius
        // argument of 8; default_shipping covers loading and failure.
        com.bumptech.glide.Glide.with(mContext)
                .load(StringUtils.getImageUrl(item.ImgURL))
                .asBitmap()
                .centerCrop()
                .transform(new MultiTransformation<>(new CenterCrop(mContext), new RoundedCornersTransform(mContext, 8)))
                .placeholder(R.mipmap.default_shipping)
                .error(R.mipmap.default_shipping)
                .into(headImageView);

    }
}
