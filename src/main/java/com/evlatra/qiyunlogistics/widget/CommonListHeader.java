/*
 * Pull-to-refresh header for SmartRefreshLayout that shows a GIF animation, started when the
 * layout starts its header animation and when a refresh begins. initView adds a GifImageView,
 * takes its GifDrawable, sets it to loop and stops it. The layout's callbacks then start or stop
 * that drawable as the refresh state changes. The header translates with the content, is at least
 * 80dp tall, and closes with no extra delay when a refresh finishes.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evlatra.qiyunlogistics.R;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class CommonListHeader extends LinearLayout
        implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private GifImageView gifView;
    private GifDrawable gifDrawable;

    public CommonListHeader(Context context) {
        super(context);
        this.initView(context);
    }

    public CommonListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initView(context);
    }

    public CommonListHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initView(context);
    }

    private void initView(Context context) {
        this.setGravity(Gravity.CENTER);
        this.gifView = new GifImageView(context);
        this.addView(this.gifView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        this.gifView.setImageResource(R.drawable.srl_gif_comm_refresh_header);
        this.gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cast requires the resource to be decoded as a GifDrawable by GifImageView; any other
        // drawable type would throw a ClassCastException here.
        this.gifDrawable = (GifDrawable) this.gifView.getDrawable();
        // In the android-gif-drawable library a loop count of 0 means loop forever, so the GIF
        // keeps cycling for as long as it is started.
        this.gifDrawable.setLoopCount(0);
        // Stopped straight away so the GIF stays still while the user is only pulling.
        this.gifDrawable.stop();
        this.setMinimumHeight(com.scwang.smartrefresh.layout.util.DensityUtil.dp2px(80.0F));
    }

    @Override
    public void onStateChanged(com.scwang.smartrefresh.layout.api.RefreshLayout layout, com.scwang.smartrefresh.layout.constant.RefreshState oldState,
            com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        // The GIF is frozen while idle, pulling and ready to release, and plays only once the
        // Refreshing state is reached; other states leave it as it was.
        switch (newState) {
            case None:
            case PullDownToRefresh:
                this.gifDrawable.stop();
                break;
            case Refreshing:
                this.gifDrawable.start();
                break;
            case ReleaseToRefresh:
                this.gifDrawable.stop();
                break;
            default:
                break;
        }

    }

    @Override
    public void onStartAnimator(com.scwang.smartrefresh.layout.api.RefreshLayout layout, int height, int maxDragHeight) {
        // Starts the GIF as soon as the layout animates the header open, before the Refreshing
        // state is reported.
        this.gifDrawable.start();
    }

    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        // Translate makes the header move down together with the list content instead of staying
        // fixed behind it.
        return com.scwang.smartrefresh.layout.constant.SpinnerStyle.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(com.scwang.smartrefresh.layout.api.RefreshLayout layout, boolean success) {
        this.gifDrawable.stop();
        // The return value is the time the layout waits before closing the header; 0 closes it at
        // once.
        return 0;
    }

    /**
     * This and the remaining callbacks are no-ops, so drag progress, horizontal drag, release and
     * theme colours have no effect on the header.
     */
    @Override
    public void onInitialized(com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {
    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout layout, int refreshKeepHeader, int extendHeight) {
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }
}
