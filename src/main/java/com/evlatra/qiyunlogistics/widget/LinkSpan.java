package com.evlatra.qiyunlogistics.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * A ClickableSpan that forwards taps to a plain OnClickListener. It draws in the link colour
 * without an underline.
 */
public class LinkSpan extends ClickableSpan implements View.OnClickListener {

    private final View.OnClickListener clickListener;

    public LinkSpan(View.OnClickListener listener) {
        this.clickListener = listener;
    }

    @Override
    public void onClick(View view) {
        clickListener.onClick(view);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
