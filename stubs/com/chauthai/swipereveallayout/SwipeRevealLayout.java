// Stand-in for SwipeRevealLayout 1.4 (chthai64, not served on Maven Central): only the members this app calls.
package com.chauthai.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Two children: the first (secondary, e.g. a delete button) sits at the right edge behind the
 * second (main). Swiping the main view left reveals the secondary view; swiping right hides it.
 */
public class SwipeRevealLayout extends FrameLayout {

    /**
     * Custom XML attributes such as dragEdge and mode are never read here. The secondary view is
     * always placed at the right edge and revealed by a left swipe, whereas the library reads
     * these attributes from the attribute set.
     */
    private boolean mIsOpened;
    private final int mTouchSlop;
    private float mDownX;
    private float mDownY;
    private float mStartOffset;

    public SwipeRevealLayout(Context context) {
        this(context, null);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeRevealLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    private View mainView() {
        return getChildCount() >= 2 ? getChildAt(1) : null;
    }

    private View secondaryView() {
        return getChildCount() >= 2 ? getChildAt(0) : null;
    }

    private int revealWidth() {
        View secondary = secondaryView();
        return secondary == null ? 0 : secondary.getWidth();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View secondary = secondaryView();
        if (secondary != null) {
            int r = right - left - getPaddingRight();
            secondary.layout(r - secondary.getMeasuredWidth(), secondary.getTop(), r, secondary.getBottom());
        }
        View main = mainView();
        if (main != null) {
            main.setTranslationX(mIsOpened ? -revealWidth() : 0);
        }
    }

    public void open(boolean animation) {
        mIsOpened = true;
        moveMain(-revealWidth(), animation);
    }

    public void close(boolean animation) {
        mIsOpened = false;
        moveMain(0, animation);
    }

    public boolean isOpened() {
        return mIsOpened;
    }

    private void moveMain(float x, boolean animation) {
        View main = mainView();
        if (main == null) {
            return;
        }
        main.animate().cancel();
        if (animation) {
            main.animate().translationX(x).setDuration(200).start();
        } else {
            main.setTranslationX(x);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mDownY = ev.getY();
                View main = mainView();
                mStartOffset = main == null ? 0 : main.getTranslationX();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mDownX;
                if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(ev.getY() - mDownY)) {
                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        View main = mainView();
        if (main == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = ev.getX();
                mStartOffset = main.getTranslationX();
                return true;
            case MotionEvent.ACTION_MOVE:
                float x = mStartOffset + ev.getX() - mDownX;
                main.setTranslationX(Math.max(-revealWidth(), Math.min(0, x)));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release settles on position alone: past half the reveal width it opens,
                // otherwise it closes. The library's drag helper also opens or closes on a fast
                // fling.
                if (-main.getTranslationX() > revealWidth() / 2f) {
                    open(true);
                } else {
                    close(true);
                }
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }
}
