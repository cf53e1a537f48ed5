/*
 * Attaches the two views that ChooseDriverActivity uses, the list and the search header, to its
 * fields by looking them up in a source view, and clears them again in unbind. The constructor
 * must run before the activity touches those fields, and unbind may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.SearchHeader;

public class ChooseDriverActivity_ViewBinding implements Unbinder {

    private ChooseDriverActivity target;

    @UiThread
    public ChooseDriverActivity_ViewBinding(ChooseDriverActivity target, View source) {
        this.target = target;

        // Throws if source holds no view with this id or the view is not of the given class; the
        // quoted field name appears in the error message.
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", SearchHeader.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseDriverActivity target = this.target;
        // A second unbind finds target already nulled and fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvList = null;
        target.mLayoutHeader = null;
    }
}
