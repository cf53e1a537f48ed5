/*
 * Wires the transaction detail screen to its activity: the constructor looks up each required view
 * in source by id, casts it to the field's type and stores it on the target, then makes the
 * header_left view call clickBack. Utils.findRequiredViewAsType throws when an id is missing or
 * has the wrong class, naming the field from its description string. unbind reverses every
 * assignment and may run only once after construction, because it clears target first and a second
 * call throws IllegalStateException.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class TransitionDetailActivity_ViewBinding implements Unbinder {
    private TransitionDetailActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it; the activity has no field for
     * this view.
     */
    private View headerLeftView;

    @UiThread
    public TransitionDetailActivity_ViewBinding(final TransitionDetailActivity target, View source) {
        this.target = target;

        View view;
        target.mImgIcon = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mImgIcon'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        target.mLayoutTransCode = Utils.findRequiredViewAsType(source, R.id.layout_trans_code, "field 'mLayoutTransCode'", RelativeLayout.class);
        target.mTvTransCode = Utils.findRequiredViewAsType(source, R.id.tv_trans_code, "field 'mTvTransCode'", TextView.class);
        target.mTvTransTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'mTvTransTime'", TextView.class);
        target.mTvTransType = Utils.findRequiredViewAsType(source, R.id.tv_trans_type, "field 'mTvTransType'", TextView.class);
        target.mTvCodeTitle = Utils.findRequiredViewAsType(source, R.id.tv_code_title, "field 'mTvCodeTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.header_left, "method 'clickBack'");
        headerLeftView = view;
        // The debouncing listener ignores further taps until the main thread has run its next
        // queued task, so a quick double tap calls clickBack only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickBack();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        TransitionDetailActivity target = this.target;
        // target doubles as the bound flag, so null here means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImgIcon = null;
        target.mTvName = null;
        target.mTvMoney = null;
        target.mTvStatus = null;
        target.mLayoutTransCode = null;
        target.mTvTransCode = null;
        target.mTvTransTime = null;
        target.mTvTransType = null;
        target.mTvCodeTitle = null;

        // Detaching the listener drops the anonymous class's reference to target, so the view no
        // longer keeps the activity reachable.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
