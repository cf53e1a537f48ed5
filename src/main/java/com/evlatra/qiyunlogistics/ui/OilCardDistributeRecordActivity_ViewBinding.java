/*
 * Connects the record activity's view fields and click handlers to the inflated layout, and later
 * undoes that connection. The constructor looks up each view by id and assigns it to the
 * activity's field. For clickable views it also installs a listener that forwards to back,
 * clickFilter or timeFilter. unbind clears those fields and listeners, and it may succeed only
 * once per binding.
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

public class OilCardDistributeRecordActivity_ViewBinding implements Unbinder {
    /**
     * Clickable views are also kept here, so unbind can still detach their listeners after the
     * activity's fields are nulled.
     */
    private View headerLeftView;
    private View filterTextView;
    private OilCardDistributeRecordActivity target;
    private View filterIconView;
    private View filterTimeView;
    private View timeView;

    @UiThread
    public OilCardDistributeRecordActivity_ViewBinding(final OilCardDistributeRecordActivity target, View source) {
        this.target = target;
        View headerLeft = Utils.findRequiredView(source, R.id.tv_headerLeft, "field 'mTvHeaderLeft' and method 'back'");
        target.mTvHeaderLeft = Utils.castView(headerLeft, R.id.tv_headerLeft, "field 'mTvHeaderLeft'", TextView.class);
        this.headerLeftView = headerLeft;
        // DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
        // tap does not run the handler twice.
        headerLeft.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
        target.mTvLayoutHeader = Utils.findRequiredViewAsType(source, R.id.tv_layout_header, "field 'mTvLayoutHeader'", RelativeLayout.class);
        target.mRvDistrictRecord = Utils.findRequiredViewAsType(source, R.id.rv_district_record, "field 'mRvDistrictRecord'", RecyclerView.class);
        target.mLayoutFilter = Utils.findRequiredViewAsType(source, R.id.layout_filter, "field 'mLayoutFilter'", RelativeLayout.class);
        View filterText = Utils.findRequiredView(source, R.id.tv_filterText, "field 'mTvFilterText' and method 'clickFilter'");
        target.mTvFilterText = Utils.castView(filterText, R.id.tv_filterText, "field 'mTvFilterText'", TextView.class);
        this.filterTextView = filterText;
        // The filter text and the filter icon both call clickFilter, so either one opens the same
        // popup.
        filterText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFilter();
            }
        });
        View filterIcon = Utils.findRequiredView(source, R.id.tv_filterIcon, "field 'mTvFilterIcon' and method 'clickFilter'");
        target.mTvFilterIcon = Utils.castView(filterIcon, R.id.tv_filterIcon, "field 'mTvFilterIcon'", TextView.class);
        this.filterIconView = filterIcon;
        filterIcon.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickFilter();
            }
        });
        View filterTime = Utils.findRequiredView(source, R.id.tv_filterTime, "field 'mTvFilterTime' and method 'timeFilter'");
        target.mTvFilterTime = Utils.castView(filterTime, R.id.tv_filterTime, "field 'mTvFilterTime'", TextView.class);
        this.filterTimeView = filterTime;
        // tv_filterTime and tv_time both route to timeFilter.
        filterTime.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeFilter();
            }
        });
        View timeText = Utils.findRequiredView(source, R.id.tv_time, "field 'mTvTime' and method 'timeFilter'");
        target.mTvTime = Utils.castView(timeText, R.id.tv_time, "field 'mTvTime'", TextView.class);
        this.timeView = timeText;
        timeText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.timeFilter();
            }
        });
        target.mSwDistributeRecord = Utils.findRequiredViewAsType(source, R.id.sw_distribute_record, "field 'mSwDistributeRecord'", SwipeRefreshLayout.class);
        target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
    }

    @Override
    @CallSuper
    public void unbind() {
        OilCardDistributeRecordActivity target = this.target;
        if (target != null) {
            // Clearing target first makes a second call reach the exception below instead of
            // touching the views again.
            this.target = null;
            target.mTvHeaderLeft = null;
            target.mTvHeaderCenter = null;
            target.mTvLayoutHeader = null;
            target.mRvDistrictRecord = null;
            target.mLayoutFilter = null;
            target.mTvFilterText = null;
            target.mTvFilterIcon = null;
            target.mTvFilterTime = null;
            target.mTvTime = null;
            target.mSwDistributeRecord = null;
            target.mViewLineFilter = null;
            // The anonymous listeners capture the activity, so removing them drops those
            // references from the views.
            this.headerLeftView.setOnClickListener(null);
            this.headerLeftView = null;
            this.filterTextView.setOnClickListener(null);
            this.filterTextView = null;
            this.filterIconView.setOnClickListener(null);
            this.filterIconView = null;
            this.filterTimeView.setOnClickListener(null);
            this.filterTimeView = null;
            this.timeView.setOnClickListener(null);
            this.timeView = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
