/*
 * Loads one font from the app's assets on first use, caches it in a static field and applies it to
 * TextViews with font padding turned off; applyFont only forwards to applyTypeface.
 */
package com.evlatra.qiyunlogistics.util;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

public class FontUtils {
    private static Typeface typeface = null;

    public static Typeface getTypeface(Context context) {
        // Only the first caller's context is used to read the asset; later calls return the cached
        // font whatever context they pass.
        if (typeface == null) {
            typeface = Typeface.createFromAsset(context.getAssets(), "font/NotoSansCJKsc-Medium.otf");
        }
        return typeface;
    }

    public static void applyTypeface(TextView textView) {
        if(textView != null) {
            Typeface typeface = FontUtils.getTypeface(textView.getContext());
            textView.setTypeface(typeface);
            textView.setIncludeFontPadding(false);
        }
    }

    public static void applyFont(TextView textView) {
        applyTypeface(textView);
    }
}
