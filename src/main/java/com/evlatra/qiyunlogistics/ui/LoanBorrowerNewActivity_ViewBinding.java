/*
 * Connects LoanBorrowerNewActivity's view fields and its click method to the views found under a
 * source view, and later undoes that. The constructor looks up each required id, casts it to the
 * field's type and assigns it to the activity. For the three clickable ids it installs listeners
 * that forward the clicked view to onViewClicked. Those three views are kept so unbind can detach
 * their listeners and null every field.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evlatra.qiyunlogistics.R;

public class LoanBorrowerNewActivity_ViewBinding implements Unbinder {
    private LoanBorrowerNewActivity target;

    /**
     * These hold the tv_header_left, btn_cancel and btn_submit views in that order, kept only so
     * unbind can remove their listeners.
     */
    private View view2131297724;
    private View view2131297493;
    private View view2131297487;

    @UiThread
    public LoanBorrowerNewActivity_ViewBinding(final LoanBorrowerNewActivity target, View source) {
        this.target = target;

        View view;
        // The description string goes into the exception that is thrown when the id is absent or
        // has the wrong type.
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
        target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
        view2131297724 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so one tap
        // cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
        target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.mTvPages = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'mTvPages'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onViewClicked'");
        view2131297493 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
        view2131297487 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoanBorrowerNewActivity target = this.target;
        // Clearing target first makes a second unbind call throw instead of silently repeating the
        // cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvHeaderLeft = null;
        target.tvHeaderCenter = null;
        target.layoutHeader = null;
        target.pdfView = null;
        target.mTvPages = null;

        // Removing the listeners drops their references to the activity.
        view2131297724.setOnClickListener(null);
        view2131297724 = null;
        view2131297493.setOnClickListener(null);
        view2131297493 = null;
        view2131297487.setOnClickListener(null);
        view2131297487 = null;
    }
}
