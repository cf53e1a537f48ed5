/*
 * Binds the steps of a card application's progress as a vertical timeline. The first row hides its
 * top connector and shows v_pic, the last row hides its bottom connector, and middle rows show
 * both lines. The state and message fields, set through setState, are read only when the last row
 * is bound. State 1 shows the reject message with message appended as a blue link, plus the
 * re-apply view; state 0 hides them. setState must come before that row binds, since a row already
 * drawn keeps its views until it is bound again.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplyProgressBean;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class CardApplyDetailProgressAdapter extends BaseQuickAdapter<CardApplyProgressBean, BaseViewHolder> {

    /**
     * convert branches only on 0 and 1; any other value leaves the last row's message and arrow
     * views as a previous bind set them.
     */
    public int state = 0;
    public String message = "";

    public CardApplyDetailProgressAdapter(List<CardApplyProgressBean> data) {
        super(R.layout.item_pay_apply_detail_progress, data);
    }

    /**
     * Forwards clicks to the wrapped listener and draws in the paint's link color without an
     * underline.
     */
    class ClickableListenerSpan extends ClickableSpan implements View.OnClickListener {
        private final View.OnClickListener

                listener;

        public ClickableListenerSpan(View.OnClickListener listener) {
            this.listener = listener;
        }

        @Override
        public void onClick(View widget) {
            listener.onClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    private SpannableString makeLinkSpan(String text) {
        SpannableString spannable = new SpannableString(text);
        // The spans cover the whole text from 0 to its length; SPAN_EXCLUSIVE_EXCLUSIVE keeps text
        // appended at either edge outside them.
        int start = 0, end = spannable.length();
        spannable.setSpan(new ClickableListenerSpan(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        }), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan blueSpan = new ForegroundColorSpan(Color.BLUE);
        spannable.setSpan(blueSpan, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }

    public void setState(int state, String message) {
        this.state = state;
        this.message = message;
    }

    @Override
    protected void convert(BaseViewHolder helper, CardApplyProgressBean item) {
        helper.setText(R.id.tv_state, item.secondarycardApplicationStateName);
        helper.setText(R.id.tv_reason, item.shortDescription);
        helper.setText(R.id.tv_message, item.detailDescription)
                .setText(R.id.tv_time, DateUtils.toDateOnlyChecked(item.secondarycardApplicationTime));
        //判断是否是第一个
        if (helper.getLayoutPosition() == 0) {
            // In a one-item list, position 0 is also the last row, so that single row gets neither
            // connector.
            helper.setGone(R.id.v_line_top, false);
            helper.setGone(R.id.v_pic, true);
        } else {
            helper.setGone(R.id.v_line_top, true);
            helper.setGone(R.id.v_pic, false);
        }
        //判断是否是最后一个
        if (helper.getLayoutPosition() == getData().size() - 1) {
            // For example, with three items position 2 is last (size 3 minus 1); position 1 takes
            // the else branch and shows both connectors.
            helper.setGone(R.id.v_line_bottom, false);
            if (state == 1) {
                helper.setGone(R.id.tv_reject_msg, true);
                helper.setGone(R.id.tv_again_apply, true);
                // This formatted text is replaced just below: the view is cleared and ends as
                // apply_resubmit_reason2 followed by message as a link span.
                helper.setText(R.id.tv_reject_msg, StringUtils.formatResourceString(mContext.getResources(), R.string.apply_resubmit_reason, message));
                TextView tvMessage = helper.getView(R.id.tv_reject_msg);
                tvMessage.setText("");
                tvMessage.append(mContext.getResources().getString(R.string.apply_resubmit_reason2));
                tvMessage.append(makeLinkSpan(message));
                // Taps on tv_reject_msg go to the base adapter's item-child click listener.
                helper.addOnClickListener(R.id.tv_reject_msg);
                helper.setGone(R.id.v_arrow_msg_top, false);
                helper.setGone(R.id.v_arrow_msg_down, true);
            } else if (state == 0) {
                helper.setGone(R.id.tv_reject_msg, false);
                helper.setGone(R.id.tv_again_apply, false);
                helper.setGone(R.id.v_arrow_msg_top, true);
                helper.setGone(R.id.v_arrow_msg_down, false);
            }
        } else {  //不是最后一个
            helper.setGone(R.id.v_line_bottom, true);
            helper.setGone(R.id.tv_reject_msg, false);
            helper.setGone(R.id.tv_again_apply, false);
            helper.setGone(R.id.v_arrow_msg_top, true);
            helper.setGone(R.id.v_arrow_msg_down, false);
        }

    }
}
