/*
 * Draws one outlined circle per page of the attached ViewPager and a filled circle that moves
 * between them as the pager scrolls. setViewPager registers the view as the pager's page-change
 * listener. The scroll callback stores the page and its fractional offset, which onDraw turns into
 * the fill's position. Radius and spacing feed both onMeasure and onDraw, so changing them asks
 * for a new layout as well as a redraw, while colour and centring changes only redraw.
 */
package com.evlatra.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of circles under a ViewPager, one per page: every circle is outlined with the stroke
 * colour and the current page's circle is filled with the fill colour, following the pager as it
 * scrolls.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint paintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint paintFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * In pixels; the constructor sets it to 3 dp.
     */
    private float radius;
    private float extraSpacing;
    private boolean centered;
    private ViewPager viewPager;
    private int currentPage;
    /**
     * How far the pager has moved from currentPage toward the next page, from 0 up to below 1, as
     * reported by onPageScrolled.
     */
    private float pageOffset;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        centered = true;
        paintStroke.setStyle(Paint.Style.STROKE);
        paintStroke.setColor(0xFFDDDDDD);
        paintStroke.setStrokeWidth(density);
        paintFill.setStyle(Paint.Style.FILL);
        paintFill.setColor(0xFFFFFFFF);
    }

    public void setCentered(boolean centered) {
        this.centered = centered;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        paintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        paintStroke.setColor(strokeColor);
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        requestLayout();
        invalidate();
    }

    /**
     * Space added between two circles, on top of the circle diameter.
     */
    public void setExtraSpacing(float extraSpacing) {
        this.extraSpacing = extraSpacing;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Setting the same pager again returns here, so the listener is never added twice.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page, since no scroll callback has arrived yet.
        currentPage = viewPager.getCurrentItem();
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        return viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
    }

    private float getSpacing() {
        // Distance between neighbouring circle centres: one diameter, plus a gap of one radius,
        // plus extraSpacing. With radius 6 and no extra spacing that is 18 pixels.
        return radius * 3 + extraSpacing;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        // The adapter may have shrunk since the last callback; the fill is then kept on the last
        // circle.
        if (currentPage >= count) {
            currentPage = count - 1;
        }
        float spacing = getSpacing();
        float shortOffset = getPaddingTop() + radius;
        float longOffset = getPaddingLeft() + radius;
        if (centered) {
            // Shifts the row so its middle sits at the middle of the content width. With width
            // 200, no padding, three pages and spacing 18, longOffset becomes 100 minus 18, giving
            // centres at 82, 100 and 118.
            longOffset += ((getWidth() - getPaddingLeft() - getPaddingRight()) / 2.0f) - ((count - 1) * spacing / 2.0f) - radius;
        }
        for (int i = 0; i < count; i++) {
            float cx = longOffset + i * spacing;
            canvas.drawCircle(cx, shortOffset, radius, paintStroke);
        }
        // The offset slides the fill between centres; page 0 at offset 0.5 draws it at 91 in the
        // example above.
        float cx = longOffset + (currentPage + pageOffset) * spacing;
        canvas.drawCircle(cx, shortOffset, radius, paintFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(measureLong(widthMeasureSpec), measureShort(heightMeasureSpec));
    }

    private int measureLong(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        // Without a pager there is no page count, so the size the parent offers is returned as is.
        if (specMode == MeasureSpec.EXACTLY || viewPager == null) {
            return specSize;
        }
        int count = getPageCount();
        // Circle diameters plus the gaps between them, with 1 added so the truncating cast does
        // not cut off the last pixel. Three pages of radius 6 and spacing 18 need 36 plus 12 plus
        // 1, that is 49 pixels before padding.
        int result = (int) (getPaddingLeft() + getPaddingRight() + count * 2 * radius
                + (count - 1) * (getSpacing() - 2 * radius) + 1);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    private int measureShort(int measureSpec) {
        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);
        if (specMode == MeasureSpec.EXACTLY) {
            return specSize;
        }
        int result = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        if (specMode == MeasureSpec.AT_MOST) {
            result = Math.min(result, specSize);
        }
        return result;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
        pageOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // While a scroll is under way onPageScrolled already moves the fill, so a selection only
        // takes effect once the offset is back at zero.
        if (pageOffset == 0) {
            currentPage = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
