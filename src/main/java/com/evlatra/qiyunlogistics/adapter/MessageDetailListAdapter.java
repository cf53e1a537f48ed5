/*
 * Binds each message record into a detail-list row. The row gets a relative date, the
 * constructor's typeface on the company-name view, and an avatar loaded through Glide. The message
 * type code drives two switches in convert. The first decides whether the title shows and, for
 * some codes, prefixes it with a bracketed label from withTypeLabel. The second runs after it and
 * makes the final call on the company-name view's visibility, so changes to that view's visibility
 * belong in the second switch.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.widget.ImageView;

import com.bumptech.glide.load.MultiTransformation;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.MessageModel;

import java.util.List;

public class MessageDetailListAdapter extends BaseQuickAdapter<MessageModel, BaseViewHolder> {

    /**
     * Typeface applied to the company-name view of every bound row; it is set once by the
     * constructor.
     */
    Typeface typeface;

    public MessageDetailListAdapter(Context context, List<MessageModel> data, Typeface typeface){
        super(R.layout.message_detail_listitem, data);
        this.typeface = typeface;
    }

    /**
     * Maps a few type codes to a label and puts it in brackets before the message. For example,
     * code 107 with title "Arrived" gives "[确认到货]Arrived". Any other code, including 221, 305 and
     * 300, which also reach this method from convert, leaves the message unchanged because the
     * label stays empty.
     */
    private String withTypeLabel(String message, int messageType){
        String typeLabel = "";
        switch (messageType){
            case 107://确认到货
                typeLabel = "确认到货";
                break;
            case 108://确认回单
                typeLabel = "确认回单";
                break;
            case 113://新增订单
                typeLabel = "新订单";
                break;
            case 201://线上支付
                typeLabel = "线上支付";
                break;
            case 202://线下支付
                typeLabel = "线下支付";
                break;
            case 203://授信支付
                typeLabel = "自动授信付";
                break;
            case 204://延期支付
                typeLabel = "支付延期";
                break;
        }

        return StringUtils.isEmpty(typeLabel) ? message : "[" + typeLabel + "]" + message;
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageModel item) {
        int position = helper.getLayoutPosition();
        int messageType = item.MessageType;

        Resources resources = QiyunApplication.getInstance().getResources();

        helper.setText(R.id.date, DateUtils.formatRelativeTime(item.MessageDate))
        .setTypeface(R.id.msgdetail_item_fromCompanyName, typeface);

        if (item.MessageContent == null || item.MessageContent.equals("")){
            helper.setText(R.id.messageListitem_message, "Not Found Content");
        }

        // Title visibility: 305 and 221 show the title; the listed order and payment codes show
        // the title with its label; every other code hides the title and shows only the content.
        // The company-name visibility set here is replaced by the next switch.
        switch (messageType){
            case 305:
            case 221:
                //显示带类型标签的标题
                helper.setText(R.id.messageListitem_messageTitle, withTypeLabel(item.MessageTitle, messageType))
                    .setGone(R.id.messageListitem_messageTitle, true)
                    .setGone(R.id.msgdetail_item_fromCompanyName, true)
                    .setGone(R.id.messageListitem_message, true)
                    .setText(R.id.messageListitem_message, item.MessageContent);
                break;
            case 107://确认到货
            case 108://确认回单
            case 113://新增订单
            case 300:
            case 201://线上支付
            case 202://线下支付
            case 203://授信支付
            case 204://延期支付
                helper.setText(R.id.messageListitem_messageTitle, withTypeLabel(item.MessageTitle, messageType))
                        .setGone(R.id.messageListitem_messageTitle, true)
                        .setGone(R.id.msgdetail_item_fromCompanyName, false)
                        .setGone(R.id.messageListitem_message, true)
                        .setText(R.id.messageListitem_message, item.MessageContent);
                break;
            default:
                //只显示内容
                helper.setGone(R.id.messageListitem_messageTitle, false)
                    .setGone(R.id.msgdetail_item_fromCompanyName, false)
                    .setGone(R.id.messageListitem_message, true)
                    .setText(R.id.messageListitem_message, item.MessageContent);
                break;
          }

        // Final company-name visibility: it is shown for every code listed in either group below
        // and hidden for any other code.
        switch (messageType) {
            case 104:
            case 107: // 确认到货
            case 108: // 确认回单
            case 113://新增订单
            case 211:
            case 225:
            case 305:
            case 221:
            case 222:
                helper.setGone(R.id.msgdetail_item_fromCompanyName, true);
            break;

            case 201://线上支付
            case 202://线下支付
            case 203://授信支付
            case 204://延期支付
                helper.setGone(R.id.msgdetail_item_fromCompanyName, true);
                break;
            default:
                helper.setGone(R.id.msgdetail_item_fromCompanyName, false);
        }

        ImageView headImageView = helper.getView(R.id.msgdetail_item_headImage);

        // The avatar is center-cropped and then passed through AvatarLoadListener as a second
        // transformation; default_userhead is shown while loading and when loading fails.
        com.bumptech.glide.Glide.with(mContext)
                .load(StringUtils.getImageUrl(item.ImgURL))
                .asBitmap()
                .transform(new MultiTransformation<>(new CenterCrop(mContext), new AvatarLoadListener(mContext)))
                .placeholder(R.mipmap.default_userhead)
                .error(R.mipmap.default_userhead)
                .into(headImageView);

    }
}
