/*
 * Draws a vertical sign-in timeline in which each row has an icon, connector lines above and
 * below, a sign button background and the day's points. The row's place in the data list decides
 * which connectors show, so the top row has no line above it and the bottom row has no line below
 * it. An isSign of 1 switches the icon, the line colour, the button background and the points
 * colour to the signed set, and any other value uses the unsigned set.
 */
package com.evlatra.qiyunlogistics.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

import java.util.List;

public class IntegralSignInAdapter extends BaseQuickAdapter<SignInBean, BaseViewHolder> {

    public IntegralSignInAdapter(@Nullable List<SignInBean> data) {
        super(R.layout.item_integral_sign_in, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, SignInBean item) {
        // With a single item this first branch wins, so that lone row shows the lower line but not
        // the upper one.
        if (holder.getLayoutPosition() == 0) {
            holder.setVisible(R.id.view_line_up, false)
                    .setVisible(R.id.view_line_down, true);
        }
        else if (getData().size() > 1 && holder.getLayoutPosition() == getData().size() - 1) {
            holder.setVisible(R.id.view_line_up, true)
                    .setVisible(R.id.view_line_down, false);
        }
        else {
            holder.setVisible(R.id.view_line_up, true)
                    .setVisible(R.id.view_line_down, true);
        }

        if (item.isSign == 1) {
            holder.setBackgroundRes(R.id.iv_icon, R.mipmap.icon_integral_signed);
            // Both connector lines of a row get the same colour as each other.
            holder.setBackgroundColor(R.id.view_line_up, Color.parseColor("#e2a902"))
                    .setBackgroundColor(R.id.view_line_down, Color.parseColor("#e2a902"));
            holder.setBackgroundRes(R.id.tv_sign_in, R.mipmap.integral_sign_in_signed);
            holder.setTextColor(R.id.tv_integral, ColorUtils.getColor(mContext.getResources(), R.color.gray_six_five));
        } else {
            holder.setBackgroundRes(R.id.iv_icon, R.drawable.icon_integral_unsign);
            holder.setBackgroundColor(R.id.view_line_up, Color.parseColor("#f5f5f5"))
                    .setBackgroundColor(R.id.view_line_down, Color.parseColor("#f5f5f5"));
            holder.setBackgroundRes(R.id.tv_sign_in, R.mipmap.integral_sign_in_unsign);
            // Unsigned rows colour the points text with a literal colour rather than a resource.
            holder.setTextColor(R.id.tv_integral, Color.parseColor("#ff9933"));
        }

        // dayIntegral goes into plus_integral_num unchanged in both states.
        holder.setText(R.id.tv_integral,
                StringUtils.formatString(mContext.getResources(), R.string.plus_integral_num, item.dayIntegral));
    }
}
