/*
 * Covers an anchor view with a translucent layer and, separately, a red-tinted progress spinner.
 * It adds those views to the anchor's container with the anchor's own layout params, so they are
 * laid out with the same size rules. The builder captures the anchor, and the constructor resolves
 * the container once. showOverlay and showProgress each create and add their view on the first
 * call and afterwards only make it visible. hide sets both to GONE without removing them, so they
 * can be shown again.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;

public class LoadingOverlay {
    private View progressView;
    private View anchor;
    private Context context;
    private View overlayView;
    private ViewGroup.LayoutParams layoutParams;
    private ViewGroup parent;

    public static class LoadingOverlayBuilder {
        private View anchor;
        private View overlay;
        private View progress;

        public LoadingOverlayBuilder(View anchor) {
            this.anchor = anchor;
        }

        public LoadingOverlay build() {
            return new LoadingOverlay(this);
        }
    }

    /**
     * The anchor must be non-null. Its context and layout params are read here and reused by every
     * view added later.
     */
    private LoadingOverlay(LoadingOverlayBuilder builder) {
        this.anchor = builder.anchor;
        this.progressView = builder.progress;
        this.overlayView = builder.overlay;
        this.context = this.anchor.getContext();
        this.layoutParams = this.anchor.getLayoutParams();
        // Views are added next to the anchor, or to the content root if it is detached
        if (this.anchor.getParent() == null) {
            Activity activity = findActivity(this.context);
            this.parent = activity != null ? (ViewGroup) activity.findViewById(android.R.id.content)
                    : (ViewGroup) this.anchor.getRootView().findViewById(android.R.id.content);
        } else {
            this.parent = (ViewGroup) this.anchor.getParent();
        }
    }

    /**
     * Unwraps the context chain until an Activity is found. It returns null once it reaches a
     * context that is not a ContextWrapper, for example the application context. A themed wrapper
     * around an Activity resolves in one step.
     */
    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public void hide() {
        hideViews();
    }

    private void hideViews() {
        View view = this.progressView;
        if (view != null) {
            // 8 is View.GONE. The views stay attached, so a later show only flips visibility.
            view.setVisibility(8);
        }
        View view2 = this.overlayView;
        if (view2 != null) {
            view2.setVisibility(8);
        }
    }

    public void showOverlay() {
        if (this.overlayView == null) {
            this.overlayView = new View(this.context);
            this.overlayView.setBackgroundColor(ColorUtils.getAppColor(R.color.text_color_white_t10));
            // Appended as the parent's last child, so it is drawn above earlier children,
            // including the anchor, when the parent stacks its children.
            this.parent.addView(this.overlayView, this.layoutParams);
        }
        // 0 is View.VISIBLE. Repeated calls reuse the view created on the first call.
        this.overlayView.setVisibility(0);
    }

    public void showProgress() {
        if (this.progressView == null) {
            // Inflated with no root, so the layout's root params are dropped and the anchor's
            // params size it when added. The spinner's indeterminate drawable is then tinted red
            // with SRC_IN, so only its shape takes the colour.
            this.progressView = LayoutInflater.from(this.context).inflate(R.layout.loading_overlay_layout, (ViewGroup) null);
            this.progressView.setBackgroundColor(ColorUtils.getAppColor(R.color.text_color_white_t10));
            ((ProgressBar) this.progressView.findViewById(R.id.progress_circle)).getIndeterminateDrawable().setColorFilter(ColorUtils.getAppColor(R.color.text_color_red), PorterDuff.Mode.SRC_IN);
            this.parent.addView(this.progressView, this.layoutParams);
        }
        this.progressView.setVisibility(0);
    }
}
