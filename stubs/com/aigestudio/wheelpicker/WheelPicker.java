// Stand-in for WheelPicker 1.1 (aigestudio, not served on Maven Central): only the members this app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items: the selected item is drawn in the middle row, its neighbours above and
 * below. Dragging moves the wheel; on release it settles on the nearest item and reports it.
 */
public class WheelPicker extends View {

    private static final int VISIBLE_ITEM_COUNT = 5;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List mData = new ArrayList();
    private int mCurrentItemPosition;
    private boolean isCyclic;
    private int mItemTextColor = Color.GRAY;
    private int mSelectedItemTextColor = Color.BLACK;
    private final int mItemSpace;
    private OnItemSelectedListener mOnItemSelectedListener;

    private float mDownY;
    private float mScrollOffset;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        mItemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
    }

    public void setData(List data) {
        mData = data == null ? new ArrayList() : data;
        mCurrentItemPosition = clamp(mCurrentItemPosition);
        mScrollOffset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return mData;
    }

    public void setCyclic(boolean isCyclic) {
        this.isCyclic = isCyclic;
        invalidate();
    }

    /** Moves the wheel to the position, held within the data's bounds; no selection is reported. */
    public void setSelectedItemPosition(int position) {
        mCurrentItemPosition = clamp(position);
        mScrollOffset = 0;
        invalidate();
    }

    public int getCurrentItemPosition() {
        return mCurrentItemPosition;
    }

    public void setSelectedItemTextColor(int color) {
        mSelectedItemTextColor = color;
        invalidate();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    private int clamp(int position) {
        return Math.max(0, Math.min(position, mData.size() - 1));
    }

    private int itemHeight() {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        return (int) (fm.bottom - fm.top) + mItemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int textWidth = 0;
        for (Object item : mData) {
            textWidth = Math.max(textWidth, (int) mPaint.measureText(String.valueOf(item)));
        }
        int width = textWidth + getPaddingLeft() + getPaddingRight();
        int height = itemHeight() * VISIBLE_ITEM_COUNT + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mData.isEmpty()) {
            return;
        }
        int itemHeight = itemHeight();
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int shift = Math.round(mScrollOffset / itemHeight);
        float remainder = mScrollOffset - shift * itemHeight;
        int half = VISIBLE_ITEM_COUNT / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int position = mCurrentItemPosition - shift + i;
            if (isCyclic) {
                position = ((position % mData.size()) + mData.size()) % mData.size();
            } else if (position < 0 || position >= mData.size()) {
                continue;
            }
            float y = centerY + i * itemHeight + remainder;
            mPaint.setColor(i == 0 ? mSelectedItemTextColor : mItemTextColor);
            canvas.drawText(String.valueOf(mData.get(position)), centerX, y + baseline, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || mData.isEmpty()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                mDownY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                mScrollOffset = event.getY() - mDownY;
                invalidate();
                return true;
            // Release settles straight on the row the drag reached, with no fling, and reports it
            // at once. WheelPicker itself tracks the release velocity and keeps the wheel
            // scrolling before it settles and reports the item.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int moved = Math.round(mScrollOffset / itemHeight());
                if (moved == 0 && event.getActionMasked() == MotionEvent.ACTION_UP) {
                    // a tap above or below the middle row picks that row
                    moved = -Math.round((event.getY() - getHeight() / 2f) / itemHeight());
                }
                mScrollOffset = 0;
                int position = mCurrentItemPosition - moved;
                if (isCyclic) {
                    position = ((position % mData.size()) + mData.size()) % mData.size();
                } else {
                    position = clamp(position);
                }
                mCurrentItemPosition = position;
                invalidate();
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(this, mData.get(position), position);
                }
                return true;
            default:
                return false;
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }
}
