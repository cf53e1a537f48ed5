/*
 * Attaches ChooseSelfCustomerActivity's list, search box, search icon, cancel label and clear icon
 * to its fields from a source view, and routes clicks on the cancel label to the activity's cancel
 * method. The cancel view is kept so unbind can detach its listener after clearing every field.
 * unbind may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class ChooseSelfCustomerActivity_ViewBinding implements Unbinder {
    private ChooseSelfCustomerActivity target;

    /**
     * Held only so unbind can remove the click listener it set.
     */
    private View cancelView;

    @UiThread
    public ChooseSelfCustomerActivity_ViewBinding(final ChooseSelfCustomerActivity target, View source) {
        this.target = target;

        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mEtSearchCarrier = Utils.findRequiredViewAsType(source, R.id.et_search_carrier, "field 'mEtSearchCarrier'", EditText.class);
        target.mTvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'mTvImgSearch'", TextView.class);

        // One lookup serves both the field and the click target, so both error messages name the
        // field and the method.
        View view = Utils.findRequiredView(source, R.id.tv_header_cancel, "field 'mTvHeaderCancel' and method 'cancel'");
        target.mTvHeaderCancel = Utils.castView(view, R.id.tv_header_cancel, "field 'mTvHeaderCancel'", TextView.class);
        cancelView = view;
        // DebouncingOnClickListener drops a rapid second tap, so a double tap does not call cancel
        // twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.cancel();
            }
        });

        target.mImgClear = Utils.findRequiredViewAsType(source, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseSelfCustomerActivity target = this.target;
        // A repeated unbind fails here because target was nulled the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mEtSearchCarrier = null;
        target.mTvImgSearch = null;
        target.mTvHeaderCancel = null;
        target.mImgClear = null;

        // Clearing the listener stops the view from holding a reference back to target.
        cancelView.setOnClickListener(null);
        cancelView = null;
    }
}
