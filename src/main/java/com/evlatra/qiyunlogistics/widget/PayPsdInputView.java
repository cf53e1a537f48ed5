/*
 * Password entry field that hides its own text and cursor. Instead it draws one filled dot per
 * entered character across maxLength cells, framed either by a rounded border with dividers (style
 * 0) or by a short underline per cell (style 1). onSizeChanged computes the geometry from the view
 * size and maxLength. onTextChanged records the length, notifies listeners and invalidates, and
 * onDraw paints from those fields. Only the two-argument constructor exists, so the view is
 * created from XML attributes, which also set maxLength for the length filter.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.evlatra.qiyunlogistics.R;

public class PayPsdInputView extends AppCompatEditText {


    private Context context;
    private int dotRadius = 10;
    private int passwordLength = 0;
    private int maxLength = 6;
    private int dotColor = Color.BLACK;
    private int viewWidth;
    private int viewHeight;
    private Paint dotPaint;
    private Paint underlinePaint;
    private int underlineColor = Color.GRAY;
    private Paint borderPaint;
    private Paint dividerPaint;
    private int dividerColor = Color.GRAY;
    private int dividerWidth = 2;
    private int lineColor = Color.GRAY;
    private RectF borderRect = new RectF();
    private RectF cellRect = new RectF();

    private int cellWidth;
    private int style = 0;
    private int cornerRadius = 0;
    private float halfCellWidth;
    private float centerY;
    private float lastCellX;
    private int lineLength;
    private PasswordListener passwordListener;
    /**
     * When non-null, a full-length entry is compared against it in onTextChanged.
     */
    private String expectedPassword = null;
    /**
     * Text offset just after the last change, set in onTextChanged and passed to
     * drawCellHighlight.
     */
    private int changeEnd = 0;
    private LengthListener lengthListener;

    /**
     * Receives the result of comparing a full entry with expectedPassword.
     */
    public interface PasswordListener {
        void onPasswordMismatch();

        void onPasswordMatch(String password);
    }

    /**
     * Told the new length after every text change, and given the text once it reaches maxLength.
     */
    public interface LengthListener {
        void onLengthChanged(int length);

        void onComplete(String psw);

    }


    public PayPsdInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        readAttributes(attrs);
        initPaints();
        setBackgroundColor(Color.TRANSPARENT);
        setCursorVisible(false);
        // Caps typing at maxLength characters, so passwordLength never exceeds the cell count.
        // maxLength must already have been read from the attributes at this point.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
    }

    private void drawUnderlines(Canvas canvas) {
        for (int i = 0; i < maxLength; i++) {
            // Cell centers step by a full cell width, starting half a cell in. With halfCellWidth
            // 50 the underlines center at 50, 150, 250 and so on, each lineLength wide on the
            // bottom edge.
            lastCellX = halfCellWidth + i * (halfCellWidth * 2);
            canvas.drawLine(lastCellX - lineLength / 2, viewHeight,
                    lastCellX + lineLength / 2, viewHeight,
                    underlinePaint);
        }
    }

    private void drawCellHighlight(Canvas canvas, int index) {
        // Indexes past the last cell are ignored, such as changeEnd equal to maxLength after the
        // final character.
        if (index > maxLength - 1) {
            return;
        }
        // Stores the bounds of cell index: with cellWidth 100, index 2 spans x from 200 to 300.
        cellRect.set(index * cellWidth, 0, (index + 1) * cellWidth, viewHeight);
    }

    private void drawDots(Canvas canvas) {
        for (int i = 0; i < passwordLength; i++) {
            // Dots use the same centers as the underlines and sit on the vertical middle; only the
            // first passwordLength cells get one.
            canvas.drawCircle(halfCellWidth + i * (halfCellWidth * 2), centerY, dotRadius, dotPaint);
        }
    }

    private void drawBorder(Canvas canvas) {
        canvas.drawRoundRect(borderRect, cornerRadius, cornerRadius, borderPaint);
        // maxLength cells need maxLength - 1 inner dividers, drawn at each cell boundary inside
        // the border.
        for (int i = 0; i < maxLength - 1; i++) {
            canvas.drawLine(cellWidth * (i + 1), 0, cellWidth * (i + 1), viewHeight, dividerPaint);

        }
    }

    /**
     * Attributes are read by position in the PayPsdInputView styleable, so these indexes must
     * follow that styleable's order. Each default is the field's current value.
     */
    private void readAttributes(AttributeSet attributeSet) {

        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.PayPsdInputView);

        maxLength = ta.getInt(5, maxLength);
        dotColor = ta.getColor(1, dotColor);
        underlineColor = ta.getColor(0, underlineColor);
        dotRadius = ta.getDimensionPixelOffset(7, dotRadius);
        dividerWidth = ta.getDimensionPixelSize(3, dividerWidth);
        lineColor = ta.getColor(2, lineColor);
        style = ta.getInt(6, style);
        cornerRadius = ta.getDimensionPixelOffset(8, cornerRadius);

        ta.recycle();
    }

    private Paint createPaint(int strokeWidth, Paint.Style style, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(style);
        paint.setColor(color);
        paint.setAntiAlias(true);
        return paint;
    }

    private void initPaints() {
        dotPaint = createPaint(5, Paint.Style.FILL, dotColor);
        underlinePaint = createPaint(2, Paint.Style.FILL, underlineColor);
        // The border is drawn in dividerColor, the same color as the dividers.
        borderPaint = createPaint(3, Paint.Style.STROKE, dividerColor);
        dividerPaint = createPaint(dividerWidth, Paint.Style.FILL, dividerColor);
    }

    public String getPasswordString() {
        // Trimmed, so surrounding spaces are not part of the compared or returned password.
        return getText().toString().trim();
    }


    @Override
    protected void onDraw(Canvas canvas) {

        switch (style) {
            case 1: {
                drawUnderlines(canvas);
                break;
            }
            case 0: {
                drawBorder(canvas);
                drawCellHighlight(canvas, changeEnd);
            }
        }
        drawDots(canvas);
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // A collapsed selection is moved to the end of the text, which keeps input and deletion at
        // the last cell wherever the user taps.
        if (selStart == selEnd) {
            setSelection(getText().length());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
        // Integer division: a 600 px width with maxLength 6 gives cellWidth 100, halfCellWidth 50
        // and lineLength 600 / 8 = 75. Widths not divisible by maxLength leave the dots and
        // dividers short of the right edge, while the border spans the full width.
        cellWidth = w / maxLength;
        halfCellWidth = w / maxLength / 2;
        centerY = h / 2;
        lineLength = w / (maxLength + 2);
        borderRect.set(0, 0, w, h);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        changeEnd = start + lengthAfter;
        // The length filter bounds this to maxLength.
        passwordLength = text.toString().length();

        // Runs only when the entry is full and an expected value is set. passwordListener must
        // then be set, since it is called without a null check.
        if (expectedPassword != null && passwordLength == maxLength) {
            if (TextUtils.equals(expectedPassword, getPasswordString())) {
                passwordListener.onPasswordMatch(getPasswordString());
            } else {
                passwordListener.onPasswordMismatch();
            }
        }
        // onLengthChanged fires for every change, including deletions; onComplete fires only when
        // the length equals maxLength.
        if (lengthListener != null) {
            lengthListener.onLengthChanged(passwordLength);
            if (passwordLength == maxLength) {
                lengthListener.onComplete(text.toString());
            }
        }
        // Redraws so the dot count matches the new length.
        invalidate();
    }

    public void setOnLengthListener(LengthListener lengthListener) {
        this.lengthListener = lengthListener;
    }
}
