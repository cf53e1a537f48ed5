/*
 * Text view that works as a toggle, showing or hiding a separate content view. Each click flips
 * the expanded flag, swaps the label and the right-hand arrow icon, sets the content view's
 * visibility, and then notifies the listener with the new state. The view starts collapsed.
 * Attaching a content view through setContentView shows the collapsed label and icon again and
 * hides that view at once.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.View;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;

public class CollapsibleTextView extends AppCompatTextView {


    private String collapsedLabel = "展开";
    private String expandedLabel = "收起";
    private boolean expanded = false;

    private Drawable expandDrawable;
    private Drawable collapseDrawable;
    private int iconSize;

    private View contentView;
    private ToggleListener toggleListener;


    public CollapsibleTextView(Context context) {
        this(context, null);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CollapsibleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Computed before initView because initView uses it to bound both icons.
        iconSize = DisplayUtils.dpToPx(context, 12.0F);

        initView();
    }

    private void initView() {

        expandDrawable = getResources().getDrawable(R.drawable.ic_expand_more);
        expandDrawable.setBounds(0, 0, iconSize, iconSize);
        collapseDrawable = getResources().getDrawable(R.drawable.ic_collapse_more);
        collapseDrawable.setBounds(0, 0, iconSize, iconSize);


        // No content view exists yet at construction, so only the label and the icon change here.
        showCollapsed();

        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is flipped before the UI update, so the listener below receives the
                // state now on screen.
                if (expanded) {
                    expanded = false;
                    showCollapsed();
                } else {
                    expanded = true;
                    showExpanded();
                }

                if (toggleListener != null) {
                    toggleListener.onToggle(expanded);
                }
            }
        });
    }

    private void showCollapsed() {
        setText(collapsedLabel);
        // The collapsed state shows the expand icon and the expanded state shows the collapse
        // icon, each as the right compound drawable.
        setCompoundDrawables(null, null, expandDrawable, null);
        if (contentView != null) {
            contentView.setVisibility(GONE);
        }
    }

    private void showExpanded() {
        setText(expandedLabel);
        setCompoundDrawables(null, null, collapseDrawable, null);
        if (contentView != null) {
            contentView.setVisibility(VISIBLE);
        }
    }

    public void setCollapsibleListener(ToggleListener listener) {
        this.toggleListener = listener;
    }

    public void setContentView(View view) {
        this.contentView = view;
        showCollapsed();
    }


    public interface ToggleListener {
        void onToggle(boolean isExpanded);
    }
}
