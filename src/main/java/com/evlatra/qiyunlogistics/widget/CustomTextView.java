/*
 * Text view that can switch to the app font and take its text from a string resource rendered as
 * HTML, both driven by styled attributes read once in the constructor.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.FontUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;

public class CustomTextView extends AppCompatTextView {
    private Context context;
    private int fontStyle;

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        // Attributes are read by position within the CustomTextView styleable, so index 0 is the
        // font style and index 1 the text resource; reordering that declaration would swap them.
        fontStyle = a.getInt(0, 0);
        int textRes = a.getResourceId(1, 0);
        a.recycle();


        applyFont();

        if (textRes != 0) {
            // Runs only when a resource is given, and replaces any text the base constructor set
            // from android:text.
            setText(HtmlUtils.fromHtml(context.getResources().getString(textRes)));
        }
    }


    private void applyFont() {
        Typeface typeface = FontUtils.getTypeface(getContext());

        // Apply font style
        if (fontStyle == 1) {
            this.setTypeface(typeface);
            this.setIncludeFontPadding(false);
        }
    }
}
