/*
 * Title bar that holds up to three text views, left, centre and right, and places them itself in
 * onLayout. Each view is created only when the XML gives it text, or later by a setter, so any of
 * them may stay null. The left view uses an icon font from assets at a fixed 40dp width. Clicking
 * it runs the caller's listener or, without one, finishes the host activity with its exit
 * transition. The right view sits 16dp from the right edge, and the centre view is centred in the
 * bar.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.FontUtils;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class CustomToolBar extends FrameLayout {
    /**
     * Each is null until created, and onLayout and the setters check for that.
     */
    private View centerTextView, leftView, rightView;
    private String leftText, centerText, rightText;
    private Context context;
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;

    public CustomToolBar(@NonNull Context context) {
        this(context, null);
    }

    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes must be read first because setupViews decides which views to create from the text
     * they supply.
     */
    public CustomToolBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        readAttributes(attrs);
        setupViews();
    }

    private void initCenterText() {
        // Drops any earlier centre view so re-creating it does not leave two children.
        removeView(centerTextView);
        centerTextView = new TextView(context);
        ((TextView) centerTextView).setTextSize(17);
        ((TextView) centerTextView).setTextColor(ColorUtils.getColor(R.color.tc_black_light));
        FontUtils.applyFont((TextView) centerTextView);

        addView(centerTextView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void initLeftView() {
        removeView(leftView);
        leftView = new TextView(context);
        ((TextView) leftView).setTextColor(ColorUtils.getColor(R.color.tc_black_light));
        ((TextView) leftView).setTextSize(16);
        // Loaded from assets/iconfont.ttf each time the view is created, so the left text is drawn
        // with that font's glyphs.
        Typeface tf = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        ((TextView) leftView).setTypeface(tf);
        int width = DisplayUtils.dpToPx(context, 40.0F);
        // 40dp wide and full height, giving a fixed tap target at the left end.
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT);
        ((TextView) leftView).setGravity(Gravity.CENTER);
        addView(leftView, lp);
        leftView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener and an Activity context, the click finishes that activity; if
                // the context is not an Activity, the click does nothing.
                if(leftClickListener == null) {if(context instanceof Activity)ActivityCompat.finishAfterTransition((Activity) context);} else {leftClickListener.onClick(v);}
            }
        });


    }

    private void initRightView() {
        removeView(rightView);
        rightView = new TextView(context);
        ((TextView) rightView).setTextColor(ColorUtils.getColor(R.color.tc_black_light));
        ((TextView) rightView).setTextSize(16);
        if (rightView instanceof TextView) {
            FontUtils.applyFont((TextView) rightView);
        }
        addView(rightView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        rightView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clicks are ignored until a right listener is set.
                if(rightClickListener != null) {rightClickListener.onClick(v);}
            }
        });
    }

    private void readAttributes(AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar);
        CharSequence left = a.getText(R.styleable.CustomToolBar_left_txt);
        CharSequence center = a.getText(R.styleable.CustomToolBar_center_txt);
        CharSequence right = a.getText(R.styleable.CustomToolBar_right_txt);

        // toString drops any styling spans from the attribute text, so only the plain characters
        // are kept.
        if (left != null) leftText = left.toString();
        if (center != null) centerText = center.toString();
        if (right != null) rightText = right.toString();
        a.recycle();
    }

    private void setupViews() {
        // Views are added left, right, then centre, and a FrameLayout draws later children on top,
        // so the centre text covers the sides where they overlap.
        if (!StringUtils.isEmpty(leftText)) {
            initLeftView();
            ((TextView) leftView).setText(leftText);
        }
        if (!StringUtils.isEmpty(rightText)) {
            initRightView();
            ((TextView) rightView).setText(rightText);
        }
        if (!StringUtils.isEmpty(centerText)) {
            initCenterText();
            ((TextView) centerTextView).setText(centerText);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // super.onLayout is not called, so only these three views are positioned, using the sizes
        // from the FrameLayout's own measure pass.
        final int width = getWidth();
        final int height = getHeight();

        if (centerTextView != null) {
            final int centerTextViewWidth = centerTextView.getMeasuredWidth();
            final int centerTextViewHeight = centerTextView.getMeasuredHeight();
            // Centred on both axes; for width 360 and text width 101 it spans 129 to 230.
            centerTextView.layout((width - centerTextViewWidth) / 2, (height - centerTextViewHeight) / 2, width / 2 + centerTextViewWidth / 2, height / 2 + centerTextViewHeight / 2);
        }
        if (leftView != null) {
            final int leftViewWidth = leftView.getMeasuredWidth();
            final int leftViewHeight = leftView.getMeasuredHeight();
            // The left view keeps its measured size at the top-left corner, and MATCH_PARENT makes
            // its height the bar's height.
            leftView.layout(0, 0, leftViewWidth, leftViewHeight);
        }
        if (rightView != null) {
            final int rightViewWidth = rightView.getMeasuredWidth();
            final int rightViewHeight = rightView.getMeasuredHeight();
            final int margin = DisplayUtils.dpToPx(context, 16.0F);
            // The right view's right edge is 16dp in from the bar's right edge, and the view is
            // centred vertically.
            final int start = width - margin;
            rightView.layout(start - rightViewWidth, (height - rightViewHeight) / 2, start, height / 2 + rightViewHeight / 2);
        }
    }

    /**
     * The listener is read at click time, so it can be set at any point after construction.
     */
    public void setLeftViewOnClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightViewOnClickListener(OnClickListener listener) {
        rightClickListener = listener;
    }

    public void setCenterText(String text) {
        // Creates the centre view on demand when the XML gave no centre text.
        if (centerTextView == null) {
            initCenterText();
        }
        ((TextView) centerTextView).setText(text);
    }

    public void setRightText(String text) {
        // Creates the right view on demand when the XML gave no right text; the click handler is
        // attached at creation.
        if (rightView == null) {
            initRightView();
        }
        if (rightView instanceof TextView) {
            ((TextView) rightView).setText(text);
        }
    }
}
