/*
 * Extends WebView to tell a registered listener when the scroll position comes within 50 pixels of
 * the bottom of the page. Nothing is reported until a listener is set.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollWebView extends WebView {
    private OnScrollBottomListener scrollListener;

    public ScrollWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(null != scrollListener) {
            // 距离内容底部50以内视为滚动到底
            if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) <= 50) {
                scrollListener.onReachBottom();
            }
        }
    }

    public void setScrollCallBack(OnScrollBottomListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    public interface OnScrollBottomListener{
        void onReachBottom();
    }

    public ScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
