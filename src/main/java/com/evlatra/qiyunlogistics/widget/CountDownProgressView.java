/*
 * Circular skip button that runs a 3-second countdown, drawing a filled circle, a skip label, the
 * seconds left and an arc that shrinks as time runs out. The timer's ticks write progress (1000
 * down to 0) and timeText, then invalidate the view; onDraw renders only from those fields. The
 * one-argument constructor starts the timer itself, while the XML constructor reads the colours
 * and waits for startCountDown. The listener hears of the start and the finish, and the timer is
 * cancelled on detach. onMeasure forces a square size so the drawn circle is round.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.LogUtils;

public class CountDownProgressView extends AppCompatTextView {

    private CountDownTimer countDownTimer;
    private CountDownListener countDownListener;
    private int textSize; // 文本大小
    /**
     * Half the square side, set in onMeasure and used only by the touch test.
     */
    private int radius;
    private int centerX; // view 中心 x 轴坐标
    private int centerY; // view 中心 y 轴坐标
    private int padding = 9;
    /**
     * Also the inset of the circle from the view's edges, so the stroke isn't cut off at the
     * border.
     */
    private int strokeWidth = 5;//进度线宽度
    private int fillColor;//背景填充颜色
    private int backgroundColor;//背景颜色
    private int textColor;//文字颜色
    private int strokeColor;//进度线颜色
    private String skipText = "跳过";//初始文字
    private String timeText = "";//时间文字
    /**
     * Scale 0 to 1000 where 1000 is a full ring; 1000 is also the value before the first tick,
     * when the skip text is drawn alone in the centre.
     */
    private long progress = 1000;//当前进度
    private Paint circlePaint;
    private Rect drawingRect;
    private RectF arcRect; // 弧形的矩形区域

    public CountDownProgressView(Context context) {
        super(context);
        // No colours are read on this path, so all four stay 0, which is fully transparent.
        initPaints();
        startCountDown();

    }

    public CountDownProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.CountDownProgress);
        if (null != a) {

            // Each colour uses its attribute when present; otherwise fill falls back to white and
            // background, text and stroke to black.
            if (a.hasValue(R.styleable.CountDownProgress_fillColor)) {
                fillColor = a.getColor(R.styleable.CountDownProgress_fillColor, 0);
            } else {
                fillColor = a.getColor(R.styleable.CountDownProgress_fillColor, Color.parseColor("#FFFFFF"));
            }
            if (a.hasValue(R.styleable.CountDownProgress_backgroundColor)) {
                backgroundColor = a.getColor(R.styleable.CountDownProgress_backgroundColor, 0);
            } else {
                backgroundColor = a.getColor(R.styleable.CountDownProgress_backgroundColor, Color.parseColor("#000000"));
            }

            if (a.hasValue(R.styleable.CountDownProgress_textColor)) {
                textColor = a.getColor(R.styleable.CountDownProgress_textColor, 0);
            } else {
                textColor = a.getColor(R.styleable.CountDownProgress_textColor, Color.parseColor("#000000"));
            }

            if (a.hasValue(R.styleable.CountDownProgress_strokeColor)) {
                strokeColor = a.getColor(R.styleable.CountDownProgress_strokeColor, 0);
            } else {
                strokeColor = a.getColor(R.styleable.CountDownProgress_strokeColor, Color.parseColor("#000000"));
            }
            a.recycle();
        }
    }

    public void initPaints() {
        circlePaint = new Paint();
        drawingRect = new Rect();
        arcRect = new RectF();
    }

    public void startCountDown() {
        if (countDownListener != null) {
            // In the one-argument constructor no listener can be set before this runs, so that
            // start is not reported.
            countDownListener.onCountDownStart();
        }
        // Runs 3000 ms in total and asks for a tick every 1 ms, so ticks arrive as fast as the
        // main thread delivers them.
        countDownTimer = new CountDownTimer(3000, 1) {
            public void onTick(long millisUntilFinished) {
                // Maps 3000..0 ms onto 1000..0; with 1500 ms left progress is 500, a half ring.
                progress = millisUntilFinished / 3;
                // Integer seconds plus one: 2999 ms shows "3s", 1000 ms shows "2s", 999 ms shows
                // "1s".
                timeText = (millisUntilFinished / 1000 + 1) + "s";
                invalidate();
            }

            public void onFinish() {
                // onFinish pins the final frame to an empty ring and "0s", whatever the last tick
                // showed.
                progress = 0;
                timeText = 0 + "s";
                invalidate();
                if (countDownListener != null) {
                    countDownListener.onCountDownFinish();
                }

            }
        };
        countDownTimer.start();
    }

    public interface CountDownListener {
        void onCountDownStart();

        void onCountDownFinish();
    }


    public long getProgress() {
        return progress;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        // The base TextView draws its own text first, and everything below is painted over it.
        super.onDraw(canvas);
        getDrawingRect(drawingRect);
        centerX = drawingRect.centerX();
        centerY = drawingRect.centerY();
        // 绘制圆圈，进度条背景
        circlePaint.setAntiAlias(true); // 设置画笔为抗锯齿
        circlePaint.setStyle(Paint.Style.FILL); // 设置填充样式
        circlePaint.setColor(fillColor); // 设置画笔颜色


        // The rectangle is refreshed from the current drawing rect on each draw, so size changes
        // are picked up without extra bookkeeping.
        arcRect.set(drawingRect.left + strokeWidth, drawingRect.top + strokeWidth,
                drawingRect.right - strokeWidth, drawingRect.bottom - strokeWidth);
        canvas.drawArc(arcRect, 0, 360, true, circlePaint); // 绘制矩形区域内最大的圆
        // The size is fixed at 10sp on every draw, whatever text size was set on the view.
        textSize = 10;
        // This is the TextView's own paint, so the colour, size and centre alignment set here also
        // apply when the base class draws its text.
        Paint textPaint = getPaint();
        textPaint.setColor(textColor); // 设置文本画笔颜色
        textPaint.setTextSize(DisplayUtils.spToPx(getContext(), textSize)); // 设置文本画笔的字体大小
        textPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置绘制文本时的对齐方式为居中对齐
        // 先绘制状态文本
        // 文本基线的 y 坐标，使文字在 centerY 处垂直居中（ascent 为负值）
        float y = centerY - (textPaint.descent() + textPaint.ascent()) / 2;
        // When the countdown is running, the skip text moves 6dp up and the time text 6dp down, so
        // the two lines sit around the centre.
        if (progress == 1000) {
            canvas.drawText(skipText, centerX, y, textPaint); // 根据中心点坐标绘制文本（文字底部坐标轴为文字的y轴坐标）
        } else {
            canvas.drawText(skipText, centerX, y - DisplayUtils.dpToPx(getContext(), 6.0F), textPaint); // 根据中心点坐标绘制文本（文字底部坐标轴为文字的y轴坐标）
        }
        // 再次绘制时间文本
        textPaint.setColor(textColor); // 设置文本画笔颜色
        textPaint.setAntiAlias(true); // 设置画笔为抗锯齿
        textPaint.setTextSize(DisplayUtils.spToPx(getContext(), textSize)); // 设置文本画笔的字体大小
        textPaint.setTextAlign(Paint.Align.CENTER); // 设置绘制文本时的对齐方式为居中对齐
        canvas.drawText(timeText, centerX, y + DisplayUtils.dpToPx(getContext(), 6.0F), textPaint); // 根据中心点坐标绘制文本（文字底部坐标轴为文字的y轴坐标）
        // 绘制进度活动线
        circlePaint.setColor(strokeColor); // 设置画笔的颜色
        circlePaint.setStyle(Paint.Style.STROKE); // 设置画笔的样式为空心
        circlePaint.setStrokeWidth(strokeWidth); // 设置笔触的宽度
        circlePaint.setStrokeCap(Paint.Cap.ROUND); // 设置线端为圆形
        arcRect.set(drawingRect.left + strokeWidth, drawingRect.top + strokeWidth,
                drawingRect.right - strokeWidth, drawingRect.bottom - strokeWidth);
        // A start of -90 degrees is twelve o'clock and the negative sweep runs anticlockwise;
        // progress 500 gives -180, a half ring on the left side.
        canvas.drawArc(arcRect, -90, -360 * progress / 1000, false, circlePaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int ww = getMeasuredWidth();
        int wh = getMeasuredHeight();
        // The larger measured side wins; a 60x40 measurement becomes 60x60 with radius 30.
        int size = ww > wh ? ww : wh;
        this.radius = size / 2;
        setMeasuredDimension(size, size);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            int x = (int) event.getX(); // 触摸位置与view最左边的距离
            int y = (int) event.getY(); // 触摸位置与view最上边的距离

            // drawingRect is only filled in onDraw, and since the side is 2*radius, any touch
            // inside a drawn view passes this test and is only logged.
            if (Math.abs(x - drawingRect.centerX()) <= radius * 2
                    && Math.abs(y - drawingRect.centerY()) <= radius * 2) {
                // 触摸位置在范围内
                LogUtils.error("countDownProgressView", "-----------------onTouchEvent---------------------");

            }
        }
        // Clicks still reach the base class, so an OnClickListener on this view works as usual.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDetachedFromWindow() {
        if (countDownTimer != null) {
            // Stops further ticks and the finish callback once the view leaves the window.
            countDownTimer.cancel();
        }
        super.onDetachedFromWindow();
    }

    public void setCountDownTimerListener(CountDownListener timerListener) {
        countDownListener = timerListener;
    }

    public void setProgress(long progress) {
        // No invalidate here; the new value appears on the next draw.
        this.progress = progress;
    }

    public void setText(String text) {
        // A call with a String argument resolves to this overload and changes only the drawn skip
        // label, while a CharSequence argument still goes to TextView.setText.
        this.skipText = text;
    }

    public void setTextTime(String text) {
        // Like setProgress, this takes effect on the next draw only.
        this.timeText = text;
    }
}
