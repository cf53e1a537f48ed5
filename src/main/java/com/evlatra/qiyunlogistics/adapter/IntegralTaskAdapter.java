/*
 * Lists point-earning tasks, each with a title, an optional reward line with an icon, an optional
 * remark and an action button. integralType picks the button's text and style, and isCheck (0
 * against any other value) picks its not-done or done look. Types 103 and 105 never show the
 * reward line. The button is registered as a child click target on every bind, so the screen's
 * item-child click listener gets taps on tv_button for each row.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralTaskBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class IntegralTaskAdapter extends BaseQuickAdapter<IntegralTaskBean, BaseViewHolder> {

    public IntegralTaskAdapter(@Nullable List<IntegralTaskBean> data) {
        super(R.layout.item_integral_task, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntegralTaskBean item) {
        helper.setText(R.id.tv_item_order_task_title, item.integralName);

        // Types 103 and 105 hide the reward text and icon whatever the integral field holds.
        if (item.integralType == 103 || item.integralType == 105) {
            helper.setGone(R.id.tv_item_order_task_discription, false)
                    .setGone(R.id.iv_integral_icon, false);
        } else {
            // Any other type shows the reward line only when integral is non-empty, filled into
            // get_integral_num; an empty value hides both views.
            if (!StringUtils.isEmpty(item.integral)) {
                helper.setGone(R.id.tv_item_order_task_discription, true)
                        .setGone(R.id.iv_integral_icon, true)
                        .setText(R.id.tv_item_order_task_discription, StringUtils.formatString(mContext.getResources(), R.string.get_integral_num, item.integral));
            }
            else {
                helper.setGone(R.id.tv_item_order_task_discription, false)
                        .setGone(R.id.iv_integral_icon, false);
            }
        }

        // The remark view gets the text and is shown when remark is non-empty, and is hidden
        // otherwise, so a reused row never keeps an old remark.
        if (!StringUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_task_commit, true)
                    .setText(R.id.tv_task_commit, item.remark);
        } else {
            helper.setGone(R.id.tv_task_commit, false);
        }

        // Every case sets the text, colour and background together, so all three are replaced on
        // each bind.
        switch (item.integralType) {
            // Type 100 shows go_to_share on btn_ripple_homepage_integral while unchecked and
            // orders_shared on shape_integral_share_bg once checked; the text is white in both.
            case 100:
                if (item.isCheck == 0) {
                    helper.setText(R.id.tv_button, R.string.go_to_share)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.white))
                            .setBackgroundRes(R.id.tv_button, R.drawable.btn_ripple_homepage_integral);
                } else {
                    helper.setText(R.id.tv_button, R.string.orders_shared)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.white))
                            .setBackgroundRes(R.id.tv_button, R.drawable.shape_integral_share_bg);
                }
                break;
            // Type 101 keeps the go_to_complete text when checked and only switches to
            // gray_checked on shape_signed_bg.
            case 101:
                if (item.isCheck == 0) {
                    helper.setText(R.id.tv_button, R.string.go_to_complete)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.integral_task_text))
                            .setBackgroundRes(R.id.tv_button, R.drawable.btn_ripple_white_check_stroke);
                } else {
                    helper.setText(R.id.tv_button, R.string.go_to_complete)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.gray_checked))
                            .setBackgroundRes(R.id.tv_button, R.drawable.shape_signed_bg);
                }
                break;
            // Types 102 and 108 share one look: will_get while unchecked, complete once checked.
            case 102:
            case 108:
                if (item.isCheck == 0) {
                    helper.setText(R.id.tv_button, R.string.will_get)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.integral_task_text))
                            .setBackgroundRes(R.id.tv_button, R.drawable.btn_ripple_white_check_stroke);
                } else {
                    helper.setText(R.id.tv_button, R.string.complete)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.gray_checked))
                            .setBackgroundRes(R.id.tv_button, R.drawable.shape_signed_bg);
                }
                break;
            // Types 103 and 105 and every type not listed share the default look: go_to_complete
            // while unchecked, complete once checked.
            case 103:
            case 105:
            default:
                if (item.isCheck == 0) {
                    helper.setText(R.id.tv_button, R.string.go_to_complete)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.integral_task_text))
                            .setBackgroundRes(R.id.tv_button, R.drawable.btn_ripple_white_check_stroke);
                } else {
                    helper.setText(R.id.tv_button, R.string.complete)
                            .setTextColor(R.id.tv_button, ColorUtils.getColor(mContext.getResources(), R.color.gray_checked))
                            .setBackgroundRes(R.id.tv_button, R.drawable.shape_signed_bg);
                }
                break;
        }

        // The child-click callback this enables receives the row position, which the listener can
        // use to find the task.
        helper.addOnClickListener(R.id.tv_button);
    }
}
