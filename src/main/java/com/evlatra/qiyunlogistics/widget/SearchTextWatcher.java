package com.evlatra.qiyunlogistics.widget;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * TextWatcher that hands the whole text to a listener after every change.
 */
public class SearchTextWatcher implements TextWatcher {

    private TextChangeListener listener;

    public SearchTextWatcher(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener != null) {
            listener.onTextChanged(s.toString());
        }
    }

    public interface TextChangeListener {
        void onTextChanged(String text);
    }
}
