/*
 * Connects OwnCarAddActivity's annotated fields and click methods to views found in the given
 * source view, and undoes this in unbind. header_right is both the mTvHeaderRight field and the
 * trigger for clickSearch, while header_left only triggers finishActivity. Both clicks use
 * debounced listeners, and the two click views are kept so unbind can remove them.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class OwnCarAddActivity_ViewBinding implements Unbinder {

	private OwnCarAddActivity target;
	private View searchClickView;
	private View finishClickView;

	/**
	 * Each lookup throws an exception naming the field when the required view is missing or of the
	 * wrong type.
	 */
	@UiThread
	public OwnCarAddActivity_ViewBinding
			(final OwnCarAddActivity target, View source) {
		this.target = target;

		target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_car_list,
				"field 'mRvList'", RecyclerView.class);
		target.mEtHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center_edit,
				"field 'mEtHeaderCenter'", EditText.class);
		target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.header_center_text,
				"field 'mTvHeaderCenter'", TextView.class);
		View view;
		view = Utils.findRequiredView(source, R.id.header_right, "field 'mTvHeaderRight' and method 'clickSearch'");
		target.mTvHeaderRight = Utils.castView(view, R.id.header_right,
				"field 'mTvHeaderRight'", TextView.class);
		searchClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.clickSearch();
			}
		});
		view = Utils.findRequiredView(source, R.id.header_left, "method 'finishActivity'");
		finishClickView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.finishActivity();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		OwnCarAddActivity target = this.target;
		// A second call throws because the first cleared target. Fields and listeners are set to
		// null so the binding stops referring to the activity's views.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvList = null;
		target.mEtHeaderCenter = null;
		target.mTvHeaderCenter = null;
		target.mTvHeaderRight = null;

		searchClickView.setOnClickListener(null);
		searchClickView = null;
		finishClickView.setOnClickListener(null);
		finishClickView = null;
	}
}
