/*
 * Filters typed text so a field holds a non-negative decimal: digits and dots only, one dot, at
 * most two places after it, no digit after a lone leading 0, and a value no larger than
 * 2147483647. Returning "" drops the typed text, while returning dest.subSequence(dstat, dend)
 * keeps the text being replaced, so either way the field stays unchanged.
 */
package com.evlatra.qiyunlogistics.util;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class DecimalInputFilter implements InputFilter {
    /**
     * Matches any run of digits and dots, the empty string included, so it screens characters, not
     * the shape of the number.
     */
    Pattern numberPattern = Pattern.compile("([0-9]|\\.)*");
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstat, int dend) {
        String sourceText = source.toString();
        String destText = dest.toString();
        LogUtils.error("lyt", "filter: source:" + sourceText + " destText:" + destText + " start:" + start + " end:" + end + " dsstat:" + dstat + " dend:" + dend);
        if(TextUtils.isEmpty(sourceText)) {
            return "";
        }
        Matcher numberMacter = numberPattern.matcher(source);
        if(destText.contains(".")) {
            if(!numberMacter.matches()){
                return "";
            }
            if(".".equals(source.toString())){
                return "";
            }
            // Measured from the end of the replaced range: with dest "1.25" and the cursor at the
            // end, 4 - 1 = 3 > 2 blocks a third place.
            if(dend - destText.indexOf(".") > 2) {
                return dest.subSequence(dstat, dend);
            }
        } else {
            if(!numberMacter.matches()){
                return "";
            }
            if(".".equals(source.toString()) && TextUtils.isEmpty(destText)) {
                return "";
            }

            if(! ".".equals(source.toString()) && "0".equals(destText)) {
                // Inserting in front of a lone 0, e.g. 5 giving 50, is let through; a digit typed
                // anywhere else after that 0 is dropped.
                if(dstat == 0 && dend == 0) {

                } else {
                    return "";
                }
            } else if(".".equals(source.toString()) && "0".equals(destText)) {
                if(dstat == 0 && dend == 0) {
                    return "";
                }
            }
        }
        try {
            // A parse failure, such as "1..", also keeps the field unchanged.
            if(Double.parseDouble(destText + sourceText) > 2147483647L){
                return dest.subSequence(dstat, dend);
            }
        } catch (NumberFormatException e) {
            return dest.subSequence(dstat, dend);
        }
        return sourceText;
    }
}
