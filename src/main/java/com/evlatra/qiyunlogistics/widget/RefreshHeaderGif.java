/*
 * Builds a custom pull-to-refresh header for SmartRefreshLayout from an inflated layout holding an
 * image and a status text. While the user drags, onMoving picks a still frame for the image from
 * the pull percentage. onStateChanged swaps the prompt text for each refresh state and runs a
 * looping AnimationDrawable while refreshing. The gifDrawable field is shared between the states:
 * it stays null until the first Refreshing state loads it, so the other branches leave the image
 * alone before then. The header reports a Translate spinner style and ignores horizontal drag.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;

public class RefreshHeaderGif extends RelativeLayout implements RefreshHeader {

    private TextView statusText;

    private ImageView gifImage;

    private AnimationDrawable gifDrawable;

    private Context context;

    /**
     * The inflated layout is this view's only child, and onMoving replaces its layout params on
     * every move.
     */
    View headerView;


    public RefreshHeaderGif(Context context) {
        super(context);
        this.context = context;
        // Inflating with a null parent drops the XML root's layout params, so the child keeps
        // default params from addView until the first onMoving call sets its own.
        headerView = LayoutInflater.from(context).inflate(R.layout.view_item_refresh_header, null);
        gifImage = headerView.findViewById(R.id.image_gif);
        statusText = headerView.findViewById(R.id.tv_refresh_status);
        addView(headerView);
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel refreshKernel, int height, int maxDragHeight) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        // States not listed here leave both the text and the image as they are.
        switch (newState) {
            case None:
                // Before the first refresh gifDrawable is null, so returning to None does not hide
                // the image.
                if (null != gifDrawable) {
                    gifDrawable.stop();
                    gifImage.setVisibility(View.GONE);
                }
                break;
            case ReleaseToRefresh:
                if (null != gifDrawable) {
                    gifDrawable.stop();
                }
                statusText.setText("松开刷新");
                break;
            // The pull prompt and the image visibility change only once a first refresh has
            // created gifDrawable.
            case PullDownToRefresh:
                if (null != gifDrawable) {
                    gifDrawable.stop();
                    gifImage.setVisibility(View.VISIBLE);
                    statusText.setText("下拉刷新");
                }
                break;
            case Refreshing:
                // The animation resource is set as the background again on each refresh, which
                // replaces any frame set by onMoving, and setOneShot(false) makes it loop until
                // another state stops it.
                gifImage.setBackgroundResource(R.drawable.animation_loading);
                gifDrawable = (AnimationDrawable)gifImage.getBackground();
                gifDrawable.setOneShot(false);
                if (null != gifDrawable) {
                    gifDrawable.start();
                    gifImage.setVisibility(View.VISIBLE);
                }
                statusText.setText("正在加载");
                break;
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onMoving(boolean hasTouched, float percent, int offset, int height, int maxDragHeight) {
        // Params are rebuilt on each move: 90 wide and 45 plus half the status text's current
        // height tall, both through dpToPx, centered and bottom aligned. Before the first layout
        // getHeight() is 0, so the height is 45.
        LayoutParams layoutParams = new LayoutParams(DisplayUtils.dpToPx(context, 90), DisplayUtils
                .dpToPx(context, 45 + statusText.getHeight() / 2));
        layoutParams.addRule(CENTER_HORIZONTAL);
        headerView.setLayoutParams(layoutParams);
        layoutParams.addRule(ALIGN_PARENT_BOTTOM);
        headerView.setLayoutParams(layoutParams);
        // The pull fraction maps to a frame number from 0 to 25 taken from the float's text. For
        // example, percent 0.3 gives 7.5, "7.5", and the first character "7". Percent 0.5 gives
        // 12.5 and the first two characters "12".
        float index = percent * 25;
        String str = String.valueOf(index);
        // Frames change only while a finger is down and the pull is below its full height. After
        // that the last frame set stays until Refreshing replaces it.
        if (hasTouched && percent < 1) {
            if (index < 10) {
                gifImage.setBackgroundResource(ImageUtils.getTrucksGifResId(context, str.substring(0, 1)));
            } else {
                gifImage.setBackgroundResource(ImageUtils.getTrucksGifResId(context, str.substring(0, 2)));
            }
        }
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        // Returns 0, so the layout is asked for no extra delay after the refresh finishes.
        return 0;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move with the content as it is pulled.
        return SpinnerStyle.Translate;
    }
}
