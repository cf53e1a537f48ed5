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

/**
 * Pull-to-refresh header that shows a GIF, frozen on its first frame until a refresh runs.
 */
public class CommonListHeader extends LinearLayout
        implements com.scwang.smartrefresh.layout.a.f_2 {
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
        this.gifDrawable = (GifDrawable) this.gifView.getDrawable();
        // Moves to frame 0 and stops, so the header shows a still first frame before any pull.
        this.gifDrawable.h(0);
        this.gifDrawable.stop();
        // The header is at least 80 units tall, as converted by the refresh library helper.
        this.setMinimumHeight(com.scwang.smartrefresh.layout.d.b_2.b(80.0F));
    }

    @Override
    public void a(com.scwang.smartrefresh.layout.a.i layout, com.scwang.smartrefresh.layout.b.b_2 oldState,
            com.scwang.smartrefresh.layout.b.b_2 newState) {
        // The animation plays only while Refreshing; the idle, pulling and release states keep it
        // still.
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
    public void b(com.scwang.smartrefresh.layout.a.i layout, int height, int maxDragHeight) {
        // Starts the animation as well, independent of the state callback.
        this.gifDrawable.start();
    }

    @Override
    public com.scwang.smartrefresh.layout.b.c_2 getSpinnerStyle() {
        return com.scwang.smartrefresh.layout.b.c_2.Translate;
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    public boolean m() {
        return false;
    }

    @Override
    public int l(com.scwang.smartrefresh.layout.a.i layout, boolean success) {
        // Stops the GIF when the refresh ends; the 0 returned goes back to the refresh layout.
        this.gifDrawable.stop();
        return 0;
    }

    @Override
    public void g(com.scwang.smartrefresh.layout.a.h kernel, int height, int maxDragHeight) {
    }

    @Override
    public void i(float percent, int offset, int height) {
    }

    @Override
    public void j(boolean isDragging, float percent, int offset, int headerHeight, int extendHeight) {
    }

    @Override
    public void n(@NonNull com.scwang.smartrefresh.layout.a.i layout, int refreshKeepHeader, int extendHeight) {
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {
    }
}
