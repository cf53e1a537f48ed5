/*
 * Wires the activity's view fields and click handlers to the inflated layout, and the unbind step
 * reverses all of it. The constructor finds each view by id as a required view, which throws with
 * the given description if the id is missing. Clickable views are stored so unbind() can remove
 * their listeners and drop both the field references and the target.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OilCardApplyRecordActivity_ViewBinding implements Unbinder {
	/**
	 * Set to null by unbind(). A null value marks the bindings as already cleared.
	 */
	private OilCardApplyRecordActivity target;

	/**
	 * These references are kept only so unbind() can detach the listeners set in the constructor.
	 */
	private View viewHeaderLeft;
	private View viewHeaderRight;
	private View viewFilterTime;
	private View viewTime;
	private View viewFilter;

	@UiThread
	public OilCardApplyRecordActivity_ViewBinding(final OilCardApplyRecordActivity target, View source) {
		this.target = target;

		View view;
		target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
		target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
		viewHeaderLeft = view;
		// The debouncing listener from ButterKnife collapses rapid repeated taps into a single
		// call of the activity method.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.back();
			}
		});
		target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
		view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'gotoApply'");
		target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
		viewHeaderRight = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.gotoApply();
			}
		});
		target.mSwApplyRecord = Utils.findRequiredViewAsType(source, R.id.sw_apply_record, "field 'mSwApplyRecord'", SwipeRefreshLayout.class);
		target.mRvApplyRecord = Utils.findRequiredViewAsType(source, R.id.rv_apply_record, "field 'mRvApplyRecord'", RecyclerView.class);
		target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
		target.mTvFilterIcon = Utils.findRequiredViewAsType(source, R.id.tv_filter_icon, "field 'mTvFilterIcon'", TextView.class);
		target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
		view = Utils.findRequiredView(source, R.id.tv_filter_time, "field 'mTvFilterTime' and method 'FilterTime'");
		target.mTvFilterTime = Utils.castView(view, R.id.tv_filter_time, "field 'mTvFilterTime'", TextView.class);
		viewFilterTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.FilterTime();
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'FilterTime'");
		target.mTvTime = Utils.castView(view, R.id.tv_time, "field 'mTvTime'", TextView.class);
		viewTime = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.FilterTime();
			}
		});
		target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
		// ll_filter has no field in the activity, so only its click handler is wired and stored.
		view = Utils.findRequiredView(source, R.id.ll_filter, "method 'clickFilter'");
		viewFilter = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickFilter();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OilCardApplyRecordActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mLayoutHeader = null;
		target.mTvHeaderLeft = null;
		target.mTvHeaderCenter = null;
		target.mTvHeaderRight = null;
		target.mSwApplyRecord = null;
		target.mRvApplyRecord = null;
		target.mTvFilterText = null;
		target.mTvFilterIcon = null;
		target.mLayoutFilter = null;
		target.mTvFilterTime = null;
		target.mTvTime = null;
		target.mViewLineFilter = null;

		viewHeaderLeft.setOnClickListener(null);
		viewHeaderLeft = null;
		viewHeaderRight.setOnClickListener(null);
		viewHeaderRight = null;
		viewFilterTime.setOnClickListener(null);
		viewFilterTime = null;
		viewTime.setOnClickListener(null);
		viewTime = null;
		viewFilter.setOnClickListener(null);
		viewFilter = null;
	}
}
