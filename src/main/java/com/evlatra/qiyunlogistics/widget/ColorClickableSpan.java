package com.evlatra.qiyunlogistics.widget;

import android.graphics.Color;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

/**
 * Clickable span drawn in the given colour (for example "#3C80F7") without an underline; the
 * subclass supplies onClick.
 */
public abstract class ColorClickableSpan extends ClickableSpan {

    private final int color;

    public ColorClickableSpan(String color) {
        this.color = Color.parseColor(color);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(false);
    }
}
