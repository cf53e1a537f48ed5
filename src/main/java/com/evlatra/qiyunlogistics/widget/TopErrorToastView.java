/*
 * Shows a red banner across the top with a message icon and a text, then hides it again. show sets
 * the text, slides the banner in and starts a 1.6 second timer. When the timer ends it plays the
 * slide-out animation and sets the view GONE. cancelPending stops the timer and both animations
 * but leaves the visibility unchanged. Both constructors build the views and the animations, so
 * show can be called on any instance.
 */
package com.evlatra.qiyunlogistics.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

public class TopErrorToastView extends FrameLayout {
    private LinearLayout container;
    private TextView messageView;
    private IconFontTextView iconView;
    private Animation showAnimation;
    private Animation hideAnimation;
    private CountDownTimer hideTimer;
    private Context context;

    public TopErrorToastView(@NonNull Context context) {
        // Chains to the two-argument constructor so that code-built instances run the same setup.
        this(context, null);
    }

    public TopErrorToastView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
        initAnimations();
    }

    private void initAnimations() {
        showAnimation = AnimationUtils.loadAnimation(context, R.anim.top_in);
        hideAnimation = AnimationUtils.loadAnimation(context, R.anim.top_out);
        // Runs 1600 ms with 100 ms ticks. Ticks do nothing, and only onFinish acts.
        hideTimer = new CountDownTimer(1600, 100) {
            @Override
            public void onTick(long l) {
            }

            @Override
            public void onFinish() {
                // The hide animation is started and the view is set GONE in the same call.
                startAnimation(hideAnimation);
                setVisibility(GONE);
            }
        };
    }

    private void initViews() {
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // BOTTOM gravity puts the 48-high row at the bottom of the container. The status bar
        // height added to the container below fills the space above the row.
        container.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        container.setBackgroundColor(Color.parseColor("#ff4d4d"));
        iconView = new IconFontTextView(context);
        iconView.setText(R.string.icon_message);
        iconView.setGravity(Gravity.CENTER);
        iconView.setTextColor(Color.WHITE);
        iconView.setTextSize(16);
        LinearLayout.LayoutParams iconViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 48));
        iconViewParam.setMargins(0, 0, DisplayUtils.dpToPx(context, 5), 0);
        container.addView(iconView, iconViewParam);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        messageView.setTextColor(Color.WHITE);
        messageView.setTextSize(16);
        LinearLayout.LayoutParams messageViewParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, DisplayUtils.dpToPx(context, 48));
        container.addView(messageView, messageViewParam);
        FrameLayout.LayoutParams containerParam =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dpToPx(context, 48) + StatusBarHelper.getStatusBarHeight(context.getResources()));
        addView(container, containerParam);
        // The banner starts hidden and becomes visible only through show.
        setVisibility(GONE);
    }

    public void cancelPending() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }

        if (showAnimation != null) {
            showAnimation.cancel();
        }

        if (hideAnimation != null) {
            hideAnimation.cancel();
        }
    }

    public void show(String message) {
        // The timer starts before the text is set, so the 1.6 seconds run from the call itself.
        hideTimer.start();
        startAnimation(showAnimation);
        setVisibility(View.VISIBLE);
        messageView.setText(message);
    }
}
