/*
 * Builds InputFilters that strip unwanted characters as text is typed or pasted, plus regex checks
 * for passwords and names. The character-class constants are meant to be passed to
 * getSpecialCharFilter.
 */
package com.evlatra.qiyunlogistics.util;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input filters for text fields and the account name / password rules.
 */
public class InputValidators {

    /** Punctuation, symbols and whitespace that free-text fields do not accept. */
    public static final String SPECIAL_CHARS_REGEX =
            "[`~!@#$%^&*+=|{}':;\",\\[\\].<>/?\\\\！￥…&*——|{}【】‘；：”“’。，、？\\s]";

    /** Anything other than the digits and X of an ID card number. */
    public static final String ID_NUMBER_INVALID_REGEX = "[^0-9Xx]";

    /** Anything that cannot appear in an e-mail address. */
    public static final String EMAIL_INVALID_REGEX = "[^a-zA-Z0-9@._\\-]";

    private static final Pattern PASSWORD_PATTERN = Pattern.compile("^[a-zA-Z0-9]{6,16}$");

    private static final Pattern NAME_PATTERN = Pattern.compile("^[a-zA-Z0-9_\\u4e00-\\u9fa5]{1,20}$");

    /**
     * Drops the characters that match the regex from typed or pasted text.
     */
    public static InputFilter getSpecialCharFilter(final String regex) {
        final Pattern pattern = Pattern.compile(regex);
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Only the inserted span from start to end is checked; text already in the field
                // is not touched.
                CharSequence part = source.subSequence(start, end);
                Matcher matcher = pattern.matcher(part);
                if (!matcher.find()) {
                    // Returning null tells Android to accept the inserted text unchanged.
                    return null;
                }
                // The replacement is the inserted text with every match removed; for example, "a!b
                // c" through SPECIAL_CHARS_REGEX becomes "abc". Spans on the inserted text are not
                // kept.
                return matcher.replaceAll("");
            }
        };
    }

    /**
     * Shared filters for free-text fields: no special characters, at most 200 characters.
     */
    public static InputFilter[] getDefaultFilters() {
        // Returns new instances on every call; the special-character filter comes first, then the
        // 200-character cap.
        return new InputFilter[]{getSpecialCharFilter(SPECIAL_CHARS_REGEX), new InputFilter.LengthFilter(200)};
    }

    /**
     * 6 to 16 letters or digits.
     */
    public static boolean isValidPassword(String password) {
        // matches() needs the whole string to fit, so "abc123" passes, while "abc 123" and any
        // 17-character string fail.
        return password != null && PASSWORD_PATTERN.matcher(password).matches();
    }

    /**
     * 1 to 20 letters, digits, underscores or Chinese characters.
     */
    public static boolean isValidName(String name) {
        // The range from u4e00 to u9fa5 covers the common CJK ideographs; null is rejected rather
        // than throwing.
        return name != null && NAME_PATTERN.matcher(name).matches();
    }
}
