/*
 * Runs a countdown on a verification-code button. The idle text, color and countdown length come
 * from XML attributes or from defaults. resetState shows the idle text, enables the view and
 * applies the color. initTimer then builds a CountDownTimer from countSeconds. Each tick disables
 * the view and shows the whole seconds left, and onFinish restores the idle text and enables the
 * view. The timer length is fixed when it is built, so later writes to the public countSeconds do
 * not change it.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class ValTextView extends AppCompatTextView {

    public CountDownTimer countDownTimer;

    private OnValClickListener clickListener;

    private Boolean counting = false;

    public int countSeconds;

    public String idleText;

    public int idleTextColor;

    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ValTextView);
        // Styleable indexes 2, 1 and 0 hold the seconds (default 60), the idle text and the color.
        // The missing-color default is the drawable id, which resetState treats as a marker.
        countSeconds = typedArray.getInt(2, 60);
        idleText = typedArray.getString(1);
        idleTextColor = typedArray.getColor(0, R.drawable.textcolor_valbutton);
        typedArray.recycle();
        resetState();
        initTimer();
    }

    private void initTimer() {
        countDownTimer = new CountDownTimer(countSeconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                ValTextView.this.setEnabled(false);
                // Integer division drops the milliseconds, so 42,900 ms left shows 42.
                String str = millisUntilFinished / 1000 + "";
                ValTextView.this.setText(StringUtils.getString(getResources(), R.string.format_countdown, str));
                // counting becomes true only on a tick, not when startTimer is called.
                counting = true;
            }

            @Override
            public void onFinish() {
                ValTextView.this.setEnabled(true);
                ValTextView.this.setText(idleText);
                counting = false;
            }
        };
    }

    private void resetState() {
        // An empty or missing idle text is replaced by the default "get code" string, and that
        // replacement is stored for onFinish to use.
        if(StringUtils.isEmpty(idleText)) {
            idleText = getResources().getString(R.string.text_get_val_code);
            this.setText(idleText);
        } else {
            this.setText(idleText);
        }
        this.setEnabled(true);
        // When the color still equals the drawable id, it is loaded as a color state list. Any
        // other value is used as a plain color.
        if(idleTextColor == R.drawable.textcolor_valbutton) {
            this.setTextColor(getResources().getColorStateList(idleTextColor));
        } else {
            this.setTextColor(idleTextColor);
        }
    }

    public boolean isCounting() {
        return counting;
    }

    public void cancelTimer() {
        // CountDownTimer.cancel does not run onFinish, so the text and enabled state stay as the
        // last tick left them.
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public void startTimer() {
        // countDownTimer is built by every constructor, so it is non-null here.
        countDownTimer.start();
    }

    public interface OnValClickListener {
    }

    public void setValTextViewClick(OnValClickListener listener) {
        this.clickListener = listener;
    }

    public ValTextView(Context context) {
        super(context);
        countSeconds = 60;
        idleText = getResources().getString(R.string.text_get_val_code);
        idleTextColor = R.drawable.textcolor_valbutton;
        resetState();
        initTimer();
    }

    public ValTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public ValTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
}
