/*
 * Connects InvoiceDetailActivity's bound fields and its back handler to views found under a source
 * view, and clears them again on unbind. The constructor looks up each required view by id and
 * fails with the quoted field description if a view is missing or has the wrong type. unbind nulls
 * the same fields and detaches the click listener; a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class InvoiceDetailActivity_ViewBinding implements Unbinder {
    private InvoiceDetailActivity target;
    
    /**
     * Kept so that unbind can remove the click listener set on this view.
     */
    private View headerLeftView;

    @UiThread
    public InvoiceDetailActivity_ViewBinding(final InvoiceDetailActivity target, View source) {
        this.target = target;
        
        View view;
        view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
        target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
        headerLeftView = view;
        // Taps on the back glyph are forwarded to target.back() through ButterKnife's debouncing
        // listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
        target.mTbInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.tb_invoice_detail, "field 'mTbInvoiceDetail'", TabLayout.class);
        target.mVpInvoiceDetail = Utils.findRequiredViewAsType(source, R.id.vp_invoice_detail, "field 'mVpInvoiceDetail'", ViewPager.class);
    }
    
    @Override
    @CallSuper
    public void unbind() {
        InvoiceDetailActivity target = this.target;
        // The target field doubles as the bound flag: null means the bindings were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        
        target.mTvHeaderLeft = null;
        target.mTvHeaderCenter = null;
        target.mLayoutHeader = null;
        target.mTbInvoiceDetail = null;
        target.mVpInvoiceDetail = null;
        
        headerLeftView.setOnClickListener(null);
        headerLeftView = null;
    }
}
