// Stand-in for SmartRefreshLayout 1.1 (not served on Maven Central): only the members this app calls.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Holds one content view and, above it, a refresh header. Pulling the content down past the
 * header height and releasing starts a refresh: the header is told each step, and the
 * OnRefreshListener runs; finishRefresh() hides the header again.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    /**
     * Only pull-down refresh with a header is supported, with no footer or load-more. Spinner
     * moves jump straight to their target, where the library animates them.
     */
    private static final float DRAG_RATE = 0.5f;
    private static final float HEADER_MAX_DRAG_RATE = 2.5f;

    private View mContent;
    private RefreshHeader mHeader;
    private int mHeaderHeight;
    private int mSpinner;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = true;
    private boolean mHeaderInitialized;

    private final int mTouchSlop;
    private float mTouchY;
    private boolean mDragging;

    private final RefreshKernel mKernel = new RefreshKernel() {
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClipToPadding(false);
    }

    // ---- RefreshLayout ----

    @Override
    public SmartRefreshLayout setRefreshHeader(@NonNull RefreshHeader header, int width, int height) {
        if (mHeader != null) {
            removeView(mHeader.getView());
        }
        mHeader = header;
        mHeaderInitialized = false;
        mHeaderHeight = 0;
        View view = header.getView();
        MarginLayoutParams lp = new MarginLayoutParams(width == 0 ? LayoutParams.MATCH_PARENT : width,
                height == 0 ? LayoutParams.WRAP_CONTENT : height);
        addView(view, lp);
        return this;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        // The flag is stored but never read, so load-more never happens here, unlike the library.
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        if (mState == RefreshState.None) {
            return this;
        }
        int delay = mHeader != null ? mHeader.onFinish(this, true) : 0;
        Runnable close = new Runnable() {
            @Override
            public void run() {
                // After the header's finish delay the header and content snap back at once, where
                // the library animates this rebound.
                moveSpinner(0, false);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) {
            postDelayed(close, delay);
        } else {
            close.run();
        }
        return this;
    }

    /** Starts a refresh as if the user pulled: the header shows and the listener runs. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) {
            return false;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mState == RefreshState.None && mEnableRefresh) {
                    // No pull-down animation plays: the states are set back to back, and
                    // startRefresh moves the spinner straight to the header height.
                    setState(RefreshState.PullDownToRefresh);
                    setState(RefreshState.ReleaseToRefresh);
                    startRefresh();
                }
            }
        });
        return true;
    }

    // ---- state ----

    private void setState(RefreshState state) {
        RefreshState old = mState;
        if (old == state) {
            return;
        }
        mState = state;
        if (mHeader != null) {
            mHeader.onStateChanged(this, old, state);
        }
    }

    private void startRefresh() {
        int height = headerHeight();
        moveSpinner(height, false);
        if (mHeader != null) {
            mHeader.onReleased(this, height, maxDragHeight());
        }
        // The header only ever sees None, PullDownToRefresh, ReleaseToRefresh and Refreshing. The
        // library also passes through states such as RefreshReleased and RefreshFinish.
        setState(RefreshState.Refreshing);
        if (mHeader != null) {
            mHeader.onStartAnimator(this, height, maxDragHeight());
        }
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        }
    }

    private void moveSpinner(int spinner, boolean dragging) {
        mSpinner = spinner;
        if (mContent != null) {
            mContent.setTranslationY(spinner);
        }
        if (mHeader != null) {
            int height = headerHeight();
            mHeader.getView().setTranslationY(spinner);
            float percent = height == 0 ? 0f : spinner * 1f / height;
            mHeader.onMoving(dragging, percent, spinner, height, maxDragHeight());
        }
        if (dragging && mState != RefreshState.Refreshing) {
            if (spinner >= headerHeight() && spinner > 0) {
                setState(RefreshState.ReleaseToRefresh);
            } else if (spinner > 0) {
                setState(RefreshState.PullDownToRefresh);
            } else {
                setState(RefreshState.None);
            }
        }
    }

    private int headerHeight() {
        if (mHeaderHeight > 0 || mHeader == null) {
            return mHeaderHeight;
        }
        LayoutParams lp = mHeader.getView().getLayoutParams();
        return lp != null && lp.height > 0 ? lp.height : 0;
    }

    private int maxDragHeight() {
        return (int) (headerHeight() * HEADER_MAX_DRAG_RATE);
    }

    // ---- touch ----

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - mTouchY;
                if (canStartDrag() && dy > mTouchSlop && !canScrollUp(mContent)) {
                    mDragging = true;
                    mTouchY += mTouchSlop;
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
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mTouchY = ev.getY();
                return canStartDrag();
            case MotionEvent.ACTION_MOVE:
                if (!mDragging) {
                    if (canStartDrag() && ev.getY() - mTouchY > mTouchSlop) {
                        mDragging = true;
                        mTouchY += mTouchSlop;
                    } else {
                        return canStartDrag();
                    }
                }
                int spinner = (int) Math.max(0, (ev.getY() - mTouchY) * DRAG_RATE);
                int max = maxDragHeight();
                moveSpinner(max > 0 ? Math.min(spinner, max) : spinner, true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else {
                        moveSpinner(0, false);
                        setState(RefreshState.None);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    private boolean canStartDrag() {
        return mEnableRefresh && mHeader != null && mState == RefreshState.None;
    }

    private static boolean canScrollUp(View view) {
        if (view == null || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (canScrollUp(group.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    // ---- layout ----

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (mContent == null && getChildCount() > 0) {
            mContent = getChildAt(0);
        }
    }

    private void findContent() {
        View header = mHeader == null ? null : mHeader.getView();
        if (mContent != null && mContent.getParent() == this && mContent != header) {
            return;
        }
        mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != header) {
                mContent = child;
                return;
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        findContent();
        int maxWidth = 0;
        int contentHeight = 0;
        View header = mHeader == null ? null : mHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && child != header) {
                continue;
            }
            if (child == header) {
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int hSpec = lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                int wSpec = getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
                child.measure(wSpec, hSpec);
                if (child.getMeasuredHeight() != mHeaderHeight || !mHeaderInitialized) {
                    mHeaderHeight = child.getMeasuredHeight();
                    mHeaderInitialized = true;
                    mHeader.onInitialized(mKernel, mHeaderHeight, maxDragHeight());
                }
            } else {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                if (child == mContent) {
                    contentHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                }
            }
        }
        setMeasuredDimension(
                resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(contentHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        View header = mHeader == null ? null : mHeader.getView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE && child != header) {
                continue;
            }
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int left = getPaddingLeft() + lp.leftMargin;
            int top = getPaddingTop() + lp.topMargin;
            if (child == header) {
                top = getPaddingTop() - child.getMeasuredHeight();
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            child.setTranslationY(mSpinner);
        }
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }
}
