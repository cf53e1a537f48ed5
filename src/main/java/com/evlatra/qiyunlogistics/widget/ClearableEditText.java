/*
 * Text field that shows a clear icon at its right end while it has focus and non-empty text, and
 * empties the text when a touch is released over that icon. Every constructor loads and sizes the
 * icon. The focus and text-change callbacks both decide visibility through one helper that swaps
 * only the right compound drawable. The touch handler reads that same right drawable to locate the
 * icon.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class ClearableEditText extends AppCompatEditText {
    private Context context;
    private Drawable clearIcon;

    public ClearableEditText(Context context) {
        super(context);
        this.context = context;
        initClearIcon();
    }

    public ClearableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initClearIcon();

    }

    public ClearableEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initClearIcon();

    }

    private void initClearIcon() {
        clearIcon = this.getResources().getDrawable(R.drawable.ic_clear);
        // setCompoundDrawables uses each drawable's existing bounds, so the icon must be given an
        // 18dp square here or it would draw with empty bounds.
        clearIcon.setBounds(0, 0, DisplayUtils.dpToPx(context, 18.0F), DisplayUtils.dpToPx(context, 18.0F));
    }

    /**
     * Keeps the left, top and bottom compound drawables as they are and replaces only the right
     * one.
     */
    private void setClearIconVisible(boolean isVisible) {
        //如果isVisible=true,设置删除图标，否则不设置删除图标
        setCompoundDrawables(getCompoundDrawables()[0], getCompoundDrawables()[1], isVisible ? clearIcon : null, getCompoundDrawables()[3]);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        //当获取焦点 && 文本内容长度大于0时,显示右侧图标,反之,隐藏
        setClearIconVisible(focused && length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        //当输入框内容改变时(获取&&text>0)即，输入框获取焦点且文本内容改变时,才会显示右侧图标,反之,隐藏
        setClearIconVisible(this.hasFocus() && text.length() > 0);
    }

    /**
     * 当手指抬起的位置在clearEditText的custom图标的区域时,
     * 我们将此视为进行清除操作,即设置输入框内容为空""
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the x position is tested; for width 300px, right padding 10px and an icon 54px
        // wide, a release anywhere with x from 236 to 290 clears the text, whatever its y.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Index 2 is the right drawable, which is null whenever the icon is hidden, so a
            // hidden icon can't be tapped.
            Drawable custom = getCompoundDrawables()[2];
            //判断触摸点是否在水平范围内
            boolean isTouchPositionX = custom != null && (event.getX() <= (getWidth() - getPaddingRight())) && (event.getX() >= (getWidth() - getPaddingRight() - custom.getBounds().width()));
            //触摸点为以上条件则清空文字内容
            if (isTouchPositionX) {
                // Setting empty text runs onTextChanged, which hides the icon again because the
                // length is now 0.
                setText("");
            }
        }
        // The event still goes to the base class so normal cursor and focus handling happen after
        // a clear.
        return super.onTouchEvent(event);
    }
}
