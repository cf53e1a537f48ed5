/*
 * Image view that clips its drawing to a shape with square top corners and a curved bottom edge,
 * whose depth comes from a styled dimension attribute. The shorter constructors chain to the
 * three-argument one, which reads that attribute. onDraw rebuilds the clip path from the current
 * size on each pass, then lets the base image view draw inside it.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import com.evlatra.qiyunlogistics.R;

public class ArcImageView extends AppCompatImageView {
    private Paint paint;
    private Path clipPath;
    private Context context;
    private int arcHeight;

    public ArcImageView(Context context) {
        this(context, null);
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArcImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ArcImageView);
        // Defaults to 0 px when the attribute is absent, which makes the bottom edge a straight
        // line along the view's bottom.
        arcHeight = a.getDimensionPixelSize(R.styleable.ArcImageView_arch_height, 0);
        a.recycle();
        this.context = context;
        clipPath = new Path();
        paint = new Paint();

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // the clip path is rebuilt on every draw
        clipPath.reset();
        clipPath.moveTo(0, 0);
        clipPath.lineTo(0, getHeight() - arcHeight);
        // The sides end arcHeight above the bottom, and the control point is arcHeight below it,
        // so the curve's midpoint lands exactly on the bottom edge; for height 200 and arcHeight
        // 20 the corners sit at y=180 and the centre of the curve at y=200.
        clipPath.quadTo(getWidth() / 2, getHeight() + arcHeight, getWidth(), getHeight() - arcHeight);
        clipPath.lineTo(getWidth(), 0);
        clipPath.close();
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));
        // The clip must be set before super.onDraw so the image only paints inside the curved
        // region.
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }
}
