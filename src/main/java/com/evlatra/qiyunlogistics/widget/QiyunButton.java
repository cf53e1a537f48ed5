/*
 * Button whose background is built in code from three colors and a corner radius read from XML.
 * Each state gets one rounded shape drawable, and these are combined in a state list so the
 * background follows the pressed and enabled states. The text is centered. Colors default to the
 * app's primary color when an attribute is absent, and the radius defaults to 0.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.StateListDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.view.Gravity;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;

public class QiyunButton extends AppCompatButton {

    private int normalColor;
    private int disabledColor;
    private int pressedColor;
    private StateListDrawable stateDrawable;
    private int cornerRadius = 0;
    RectF insetRect = new RectF(0, 0, 0, 0);

    public QiyunButton(Context context) {
        this(context, null);
    }

    public QiyunButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QiyunButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        int defaultColor = ColorUtils.getColor(context.getResources(), R.color.colorPrimary);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.QiyunButton);
        // Styleable indexes 1, 3 and 2 give the normal, disabled and pressed colors, and index 0
        // gives the corner radius. Each falls back to colorPrimary or 0.
        normalColor = ta.getColor(1, defaultColor);
        disabledColor = ta.getColor(3, defaultColor);
        pressedColor = ta.getColor(2, defaultColor);
        cornerRadius = ta.getDimensionPixelOffset(0, cornerRadius);
        ta.recycle();
        // Must run after the attributes are read, since the drawables capture the colors and
        // radius at this point; later changes to those fields need another call.
        applyBackground();
        setGravity(Gravity.CENTER);
    }

    private void applyBackground() {
        // Eight values, an x and a y radius for each of the four corners, all set to the same
        // radius.
        float[] outside_r = new float[8];
        for (int i = 0; i < 8; i++) {
            outside_r[i] = cornerRadius;
        }
        RoundRectShape r = new RoundRectShape(outside_r, insetRect, outside_r);
        ShapeDrawable normalDrawable = new ShapeDrawable(r);
        // All three drawables share the one shape and differ only in their paint color.
        ShapeDrawable disabledDrawable = new ShapeDrawable(r);
        ShapeDrawable pressedDrawable = new ShapeDrawable(r);
        normalDrawable.getPaint().setColor(normalColor);
        disabledDrawable.getPaint().setColor(disabledColor);
        pressedDrawable.getPaint().setColor(pressedColor);
        stateDrawable = new StateListDrawable();
        // A StateListDrawable uses the first entry whose states match. Not pressed and enabled
        // gives normalColor, not pressed and disabled gives disabledColor, and pressed and enabled
        // gives pressedColor. Pressed while disabled matches no entry.
        stateDrawable.addState(new int[]{-android.R.attr.state_pressed, android.R.attr.state_enabled}, normalDrawable);
        stateDrawable.addState(new int[]{-android.R.attr.state_pressed, -android.R.attr.state_enabled}, disabledDrawable);
        stateDrawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_enabled}, pressedDrawable);
        setBackgroundDrawable(stateDrawable);
    }
}
