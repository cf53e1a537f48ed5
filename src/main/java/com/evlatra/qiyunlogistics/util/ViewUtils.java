/*
 * View helpers that toggle visibility and apply a bundled font to text views.
 */
package com.evlatra.qiyunlogistics.util;

import android.graphics.Typeface;
import android.view.View;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class ViewUtils {

    public static boolean setGoneIf(View view, boolean gone) {
        // Returns gone unchanged, even for a null view, so a call can sit inside a condition.
        if (view == null) return gone;
        view.setVisibility(gone ? View.GONE : View.VISIBLE);
        return gone;
    }

    public static void applyCustomFont(TextView customFontTextView) {
        Typeface customFont = Typeface.createFromAsset(QiyunApplication.getInstance().getAssets(), "font/NotoSansCJKsc-Medium.otf");

        customFontTextView.setTypeface(customFont);
        // Turning off font padding trims the extra top and bottom spacing the font would add.
        customFontTextView.setIncludeFontPadding(false);
    }
}
