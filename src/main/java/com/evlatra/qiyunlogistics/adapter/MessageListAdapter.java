package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.widget.ImageView;

import b.b.a.n.d_2;

import com.bumptech.glide.load.resource.bitmap.e_2;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chauthai.swipereveallayout.a_2;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.glide.RoundedCornersTransform;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageModel;

import java.util.List;

/**
 * Binds one conversation row per sender in the message list.
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {
    /**
     * Shared with callers and kept for the adapter's lifetime.
     */
    public final a_2 swipeLayout = new a_2();

    public MessageListAdapter(Context context, List<MessageModel> data){
        super(R.layout.message_listitem, data);

    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        int position = helper.getLayoutPosition();
        helper.o(R.id.messageListitem_mTitle, item.OrgName)
                .o(R.id.messageListitem_mMessage, item.MessageTitle);

        int hintnum = item.MessageNum;
        // Counts of 100 or more show a fixed string resource instead of the number.
        if (hintnum >= 100){
            helper.n(R.id.messageListitem_hintnum, R.string.message_hintnumber);
        }else{
            helper.o(R.id.messageListitem_hintnum, hintnum + "");
        }

        // A count of zero hides the badge. Visibility is set in both cases because rows are
        // recycled.
        if (item.MessageNum == 0){
            helper.l(R.id.messageListitem_hintnum, false);
        }else{
            helper.l(R.id.messageListitem_hintnum, true);
        }

        ImageView headImageView = (ImageView) helper.h(R.id.messageListitem_headImage);

        helper.o(R.id.date, DateUtils.getSmartDate(item.MessageDate));

        // Loads the image with rounded corners of radius 8, falling back to the default shipping
        // image.
        b.b.a.g_2.u(mContext)
                .u(StringUtils.getImageUrl(item.ImgURL))
                .K()
                .v()
                .u(new d_2<>(new e_2(mContext), new RoundedCornersTransform(mContext, 8)))
                .z(R.mipmap.default_shipping)
                .C(R.mipmap.default_shipping)
                .l(headImageView);

    }
}
