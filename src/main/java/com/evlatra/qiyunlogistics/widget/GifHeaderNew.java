/*
 * Pull-to-refresh header for the SmartRefresh layout that shows the pull progress as a percentage
 * while the user drags, and a looping GIF once the drag passes the trigger point or refreshing
 * starts. The layout calls onMoving on each offset change, and that method switches the text and
 * GIF visibility. It calls onStateChanged on state transitions, and that method starts and stops
 * the GIF animation. Both methods write the GIF's visibility, so whichever runs last decides it.
 * Every constructor stores the context before initViews, which reads it.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;

import pl.droidsonroids.gif.GifImageView;

public class GifHeaderNew extends RelativeLayout implements com.scwang.smartrefresh.layout.api.RefreshHeader {
    private Context context;
    private TextView textView;
    private GifImageView gifView;
    private pl.droidsonroids.gif.GifDrawable gifDrawable;

    // 构造器
    public GifHeaderNew(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    private void initViews() {
        textView = new TextView(context);
        gifView = new GifImageView(context);
        gifView.setImageResource(R.drawable.header_loading);
        // Hidden until onMoving or the Refreshing state shows it.
        gifView.setVisibility(GONE);
        // The cast holds only because GifImageView decodes header_loading into a GifDrawable. This
        // same drawable object is later started and stopped in onStateChanged.
        gifDrawable = (pl.droidsonroids.gif.GifDrawable) gifView.getDrawable();
        // In the GIF library a loop count of 0 means loop forever, so the animation runs until
        // stop() is called.
        gifDrawable.setLoopCount(0);
        this.addView(textView);
        this.addView(gifView);
        // The header's own layout params request a fixed height of 18 pixels.
        this.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,18));
        gifView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        textView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.MATCH_PARENT));
        textView.setGravity(13);
    }


    @NonNull
    @Override
    public com.scwang.smartrefresh.layout.constant.SpinnerStyle getSpinnerStyle() {
        return null;
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public int onFinish(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, boolean success) {
        return 0;
    }

    @Override
    public void onStartAnimator(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onReleased(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, int height, int maxDragHeight) {
    }

    @Override
    public void onStateChanged(@NonNull com.scwang.smartrefresh.layout.api.RefreshLayout refreshLayout, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState oldState, @NonNull com.scwang.smartrefresh.layout.constant.RefreshState newState) {
        switch (newState){
            case None:
            case PullDownToRefresh:
                // Stopping leaves the GIF's visibility unchanged; hiding it is left to onMoving.
                gifDrawable.stop();
                break;
            // 释放刷新状态

            case ReleaseToRefresh:
                gifDrawable.stop();
                break;
            // 刷新状态
            case Refreshing:
                // Made visible here as well, because onMoving may have hidden it when the drag
                // ended.
                gifView.setVisibility(VISIBLE);
                gifDrawable.start();
                break;
            default:
                break;
        }
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Worked cases: dragging at percent 0.5 shows the text 50.0% (float concatenation) and
        // hides the GIF. Dragging at exactly 1.0 shows the text, and the next check then shows the
        // GIF too. Dragging past 1.0 hides the text and shows the GIF. Not dragging at 1.0 or
        // below hides both.
        if(isDragging&&percent<=1f){
            textView.setVisibility(VISIBLE);
            textView.setText(100*percent+"%");
            gifView.setVisibility(GONE);
        }else {
            textView.setVisibility(GONE);
        }
        if(percent>=1f){
            gifView.setVisibility(VISIBLE);
        }
        if (!isDragging&&percent<=1f){
            gifView.setVisibility(GONE);
        }
    }

    @Override
    public void onInitialized(@NonNull com.scwang.smartrefresh.layout.api.RefreshKernel kernel, int height, int maxDragHeight) {

    }

    public GifHeaderNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public GifHeaderNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }
}
