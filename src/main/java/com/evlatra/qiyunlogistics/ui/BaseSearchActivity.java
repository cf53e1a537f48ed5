/*
 * Hides the soft keyboard when a touch goes down outside the focused EditText. It also inflates a
 * "no data" view once in onCreate and returns that same instance from getEmptyView.
 * dispatchTouchEvent reads the current focus, isOutsideEditText tests the touch against the
 * field's window bounds, and hideKeyboard closes the input method for that window.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;

public class BaseSearchActivity extends RxBaseActivity{

    private View emptyView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEmptyView();
    }

    private void hideKeyboard(IBinder token){
        if(token != null){
            InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * Returns false when nothing has focus or the focus is not an EditText, which keeps the caller
     * from using a null view. The bounds are strict: a field at left 10, top 100, width 200 and
     * height 50 counts a touch as inside only for 10 < x < 210 and 100 < y < 150.
     */
    private boolean isOutsideEditText(View view, MotionEvent event){
        if(view != null && (view instanceof EditText)){
            int[] location = {0, 0};
            view.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + view.getHeight();
            int right = left + view.getWidth();
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            View view = getCurrentFocus();
            if(isOutsideEditText(view, event)){
                // The event still goes on to the superclass after the keyboard is hidden, so the
                // touched view receives it as usual.
                hideKeyboard(view.getWindowToken());
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initEmptyView() {
        emptyView = LayoutInflater.from(this).inflate(R.layout.view_empty, null);
        TextView tvDescription = emptyView.findViewById(R.id.tv_description);
        tvDescription.setText(R.string.empty_no_data);
    }

    public View getEmptyView(){
        return emptyView;
    }
}
