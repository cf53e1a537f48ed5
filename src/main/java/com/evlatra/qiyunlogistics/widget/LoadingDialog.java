/*
 * Shows a progress dialog whose content is a custom layout with an icon that a rotate animation
 * spins at constant speed. onCreate sets up that layout and the spin unless the dialog was built
 * with animation disabled, in which case the stock progress dialog content is kept. stopAnimation
 * halts the spin.
 */
package com.evlatra.qiyunlogistics.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;

public class LoadingDialog extends ProgressDialog {
    private ImageView spinner;
    private Animation spinAnimation;
    private Context context;
    /**
     * Must not be null, because onCreate unboxes it. Only the Boolean constructor can set it to
     * true.
     */
    private Boolean animationDisabled = false;

    public LoadingDialog(Context context, int i) {
        super(context, i);
        this.context = context;
    }

    public LoadingDialog(Context context, Boolean disabled) {
        super(context);
        this.animationDisabled = disabled;
        this.context = context;
    }

    private void setupView() {
        setContentView(R.layout.loading_dialog_layout);
        WindowManager.LayoutParams lay = getWindow().getAttributes();
        // -2 is WRAP_CONTENT for both sides, so the window is sized to the layout.
        lay.width = -2;
        lay.height = -2;
        getWindow().setAttributes(lay);
        this.spinner = findViewById(R.id.loading_icon);
        this.spinAnimation = AnimationUtils.loadAnimation(QiyunApplication.getInstance(), R.anim.activity_rotate);
        LinearInterpolator lin = new LinearInterpolator();
        this.spinAnimation.setInterpolator(lin);
        this.spinner.startAnimation(this.spinAnimation);
    }

    public void stopAnimation() {
        // Can be called before onCreate or with animation disabled: spinner is then null, so only
        // the field is cleared.
        this.spinAnimation = null;
        ImageView imageView = this.spinner;
        if (imageView != null) {
            imageView.clearAnimation();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!this.animationDisabled.booleanValue()) {
            setupView();
        }
    }
}
