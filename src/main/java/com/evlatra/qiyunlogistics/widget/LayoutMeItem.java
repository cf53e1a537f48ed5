/*
 * Row view that inflates view_me_item into itself and fills its icon and title from XML attributes
 * of the LayoutMeItem styleable. The attributes can only be applied to child views that already
 * exist, so the constructor inflates first and reads the attributes afterwards.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;

public class LayoutMeItem extends FrameLayout {
    private View rootView;
    private ImageView iconView;
    private TextView titleView;
    public LayoutMeItem(@NonNull Context context) {
        this(context, null);
    }

    public LayoutMeItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.LayoutMeItem);
        // Index 0 of the styleable is read as the icon resource and index 1 as the title. A result
        // of 0 means the attribute is absent, and that view keeps the layout's default.
        int iconRes = ta.getResourceId(0, 0);
        int title = ta.getResourceId(1, 0);
        // The title attribute is also read as a string, which covers literal text. When that
        // string is non-empty it is applied last, so it replaces any text set from the resource
        // id.
        String titleStr = ta.getString(1);
        if(iconRes != 0){
            iconView.setImageResource(iconRes);
        }
        if(title != 0){
            titleView.setText(title);
        }
        if(titleStr != null&&!"".equals(titleStr)){
            titleView.setText(titleStr);
        }
        ta.recycle();
    }

    private void initViews() {
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_me_item, this, true);
        iconView = rootView.findViewById(R.id.iv_icon);
        titleView = rootView.findViewById(R.id.title);
    }


}
