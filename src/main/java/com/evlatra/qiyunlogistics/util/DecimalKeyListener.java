package com.evlatra.qiyunlogistics.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.DigitsKeyListener;

/**
 * Digits plus a decimal point, no sign; limits digits after the dot to decimalPlaces, 2 by
 * default.
 */
public class DecimalKeyListener extends DigitsKeyListener {

    private int decimalPlaces = 2;

    public DecimalKeyListener() {
        super(false, true);
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public DecimalKeyListener setDecimalPlaces(int count) {
        decimalPlaces = count;
        return this;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence out = super.filter(source, start, end, dest, dstart, dend);
        // if changed, replace the source
        if (out != null) {
            source = out;
            start = 00;
            end = out.length();
        }
        int len = end - start;
        // if deleting, source is empty
        // and deleting can't break anything
        if (len == 0) {
            return source;
        }

        // A dot typed at the very start is expanded to "0.".
        if(source.toString().equals(".") && dstart == 0) {
            return "0" + ".";
        }

        // When the field is exactly "0", any insertion other than a dot is refused, including at
        // position 0.
        if(!source.toString().equals(".") && dest.toString().equals("0")){
            return "";
        }
        int dlen = dest.length();

        // see if the dot is before the insertion point
        for (int i = 0; i < dstart; i++) {
            if (dest.charAt(i) == '.') {
                // being here means dot is before insertion point
                // check that decimal places is small enough
                if ((dlen - (i+1) + len) <= decimalPlaces) {
                    return new SpannableStringBuilder(source, start, end);
                } else {
                    return "";
                }
            }
        }

        // see if the dot is in source, inserted characters
        for (int i = start; i < end; ++i) {
            if (source.charAt(i) == '.') {
                // reject if the characters after the dot
                // would exceed the decimal places
                if ((dlen - dend
                        + (end - (i+1))) > decimalPlaces) {
                    return "";
                }
                break;
            }
        }
        return new SpannableStringBuilder(source, start, end);
    }

}
