/*
 * Binds the upload screen's header, grid and upload button to the activity, so header_left clicks
 * call finishActivity and btn_upload clicks call upload, each through a debouncing listener.
 * unbind clears the three fields, detaches both listeners and throws IllegalStateException if
 * called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class UploadPhotoActivity_ViewBinding implements Unbinder {
    private UploadPhotoActivity target;

    private View headerLeftView;
    /**
     * Both click views are held only so unbind can detach their listeners; btn_upload has no field
     * on the activity.
     */
    private View uploadView;

    @UiThread
    public UploadPhotoActivity_ViewBinding(final UploadPhotoActivity target, View source) {
        this.target = target;

        View view;
        target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mHeaderCenter'", TextView.class);
        // header_left is looked up once and then cast, because it serves as both the mHeaderLeft
        // field and a click target.
        view = Utils.findRequiredView(source, R.id.header_left, "field 'mHeaderLeft' and method 'finishActivity'");
        target.mHeaderLeft = Utils.castView(view, R.id.header_left, "field 'mHeaderLeft'", TextView.class);
        headerLeftView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.finishActivity();
            }
        });
        target.mRvUpload = Utils.findRequiredViewAsType(source, R.id.rv_upload, "field 'mRvUpload'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_upload, "method 'upload'");
        uploadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.upload();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        UploadPhotoActivity target = this.target;
        // A null target marks bindings that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHeaderCenter = null;
        target.mHeaderLeft = null;
        target.mRvUpload = null;

        // Each listener is removed before its view reference is dropped, so neither view keeps the
        // activity reachable.
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
        uploadView.setOnClickListener(null);
        uploadView = null;
    }
}
