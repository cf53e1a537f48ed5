/*
 * Connects InvoiceManageActivity's annotated header fields to views from the given layout and
 * routes clicks on the left header view to back(). The constructor runs when ButterKnife.bind is
 * called in onCreate, and a required view missing from the layout throws there. unbind clears the
 * fields and the click listener.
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

import com.evlatra.qiyunlogistics.R;

public class InvoiceManageActivity_ViewBinding implements Unbinder {
	private InvoiceManageActivity target;

	/**
	 * view2131297724 keeps the header-left view so unbind can remove its click listener.
	 */
	private View view2131297724;

	@UiThread
	public InvoiceManageActivity_ViewBinding(final InvoiceManageActivity target, View source) {
		this.target = target;

		View view;
		view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
		target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
		view2131297724 = view;
		// DebouncingOnClickListener ignores a click that arrives before the previous one has been
		// handled, so a double tap does not call back() twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
		target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
		target.mLayoutInvoiceManage = Utils.findRequiredViewAsType(source, R.id.layout_invoice_manage, "field 'mLayoutInvoiceManage'", RelativeLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		InvoiceManageActivity target = this.target;
		// A second unbind throws, because target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mTvHeaderLeft = null;
		target.mTvHeaderCenter = null;
		target.mLayoutHeader = null;
		target.mLayoutInvoiceManage = null;

		view2131297724.setOnClickListener(null);
		view2131297724 = null;
	}
}
