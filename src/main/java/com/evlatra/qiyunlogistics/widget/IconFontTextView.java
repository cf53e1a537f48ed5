/*
 * Text view that sets its typeface at construction to the icon font loaded from the app's assets,
 * so its characters render as glyphs of that font; the shorter constructors all chain into the
 * three-argument one.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

public class IconFontTextView extends AppCompatTextView {

    public IconFontTextView(Context context) {
        this(context, null);
    }

    public IconFontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IconFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyIconFont(context);
    }

    private void applyIconFont(Context context) {
        // Loaded from the asset file on every construction; createFromAsset throws if the file
        // cannot be read as a font.
        Typeface iconFont = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
        setTypeface(iconFont);
    }
}
