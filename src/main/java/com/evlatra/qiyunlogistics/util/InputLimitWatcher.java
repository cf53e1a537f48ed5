/*
 * TextWatcher that caps an EditText's length after each edit and logs every cut under the given
 * tag; it must be added to the same EditText that was passed to its constructor.
 */
package com.evlatra.qiyunlogistics.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps an EditText at most maxLength characters: longer text is cut back and the cursor put at
 * its end.
 */
public class InputLimitWatcher implements TextWatcher {
    private final EditText editText;
    private final int maxLength;
    /**
     * Used only in the log line; the two-argument constructor leaves it empty.
     */
    private final String tag;

    public InputLimitWatcher(EditText editText, int maxLength) {
        this(editText, maxLength, "");
    }

    public InputLimitWatcher(EditText editText, int maxLength, String tag) {
        this.editText = editText;
        this.maxLength = maxLength;
        this.tag = tag;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > maxLength) {
            LogUtils.debug("InputLimitWatcher", tag + " cut to " + maxLength);
            // delete fires afterTextChanged again, but the length is then exactly maxLength, so
            // the second pass does nothing. For example, maxLength 5 and a pasted "abcdefg" leave
            // "abcde" with the cursor at 5.
            s.delete(maxLength, s.length());
            editText.setSelection(s.length());
        }
    }
}
