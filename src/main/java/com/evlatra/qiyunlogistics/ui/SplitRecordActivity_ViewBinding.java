/*
 * Connects SplitRecordActivity's filter bar, list and refresh views to its fields and routes taps
 * on the type filter and the time filter to clickFilter and clickFilterTime. Each of those two
 * views is found once and serves both as a typed field and as a click target, and the binding
 * keeps both views so unbind can remove their listeners. unbind nulls every view field on the
 * target, then detaches both listeners, and may be called only once.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplitRecordActivity_ViewBinding implements Unbinder {
   private SplitRecordActivity target;
   /**
    * The type filter row, kept so unbind can detach its click listener.
    */
   private View view2131296846;
   /**
    * The time filter row, kept for the same reason.
    */
   private View view2131296851;

   @UiThread
   public SplitRecordActivity_ViewBinding(final SplitRecordActivity target, View source) {
      this.target = target;
      target.mLayoutFilterAndTime = Utils.findRequiredViewAsType(source, R.id.layout_filter_and_time_picker, "field 'mLayoutFilterAndTime'", RelativeLayout.class);
      // Looked up once as a plain View and then cast, so the field and the click target are the
      // same view; a missing id or a wrong type fails here with the quoted description.
      View filterView = Utils.findRequiredView(source, R.id.layout_filter, "field 'mLayoutFilter' and method 'clickFilter'");
      target.mLayoutFilter = Utils.castView(filterView, R.id.layout_filter, "field 'mLayoutFilter'", LinearLayout.class);
      this.view2131296846 = filterView;
      // Debounced, so taps in quick succession on the type filter are ignored.
      filterView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.clickFilter();
         }
      });
      target.mTvFilterText = Utils.findRequiredViewAsType(source, R.id.tv_filter_text, "field 'mTvFilterText'", TextView.class);
      target.mTvFilterIcon = Utils.findRequiredViewAsType(source, R.id.tv_filter_icon, "field 'mTvFilterIcon'", TextView.class);
      // Same pattern as the type filter: one lookup serves both the field and the click handler.
      View filterTimeView = Utils.findRequiredView(source, R.id.layout_filter_time, "field 'mLayoutFilterTime' and method 'clickFilterTime'");
      target.mLayoutFilterTime = Utils.castView(filterTimeView, R.id.layout_filter_time, "field 'mLayoutFilterTime'", LinearLayout.class);
      this.view2131296851 = filterTimeView;
      filterTimeView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.clickFilterTime();
         }
      });
      target.mTvFilterTimeText = Utils.findRequiredViewAsType(source, R.id.tv_filter_time_text, "field 'mTvFilterTimeText'", TextView.class);
      target.mTvFilterTimeIcon = Utils.findRequiredViewAsType(source, R.id.tv_filter_time_icon, "field 'mTvFilterTimeIcon'", TextView.class);
      target.mSwSplitRecord = Utils.findRequiredViewAsType(source, R.id.sw_split_record, "field 'mSwSplitRecord'", SwipeRefreshLayout.class);
      target.mRvSplitRecord = Utils.findRequiredViewAsType(source, R.id.rv_splite_record, "field 'mRvSplitRecord'", RecyclerView.class);
      // The divider is stored as a plain View, so no cast is needed; the filter popup drops down
      // from it.
      target.mViewLineFilter = Utils.findRequiredView(source, R.id.view_line_filter, "field 'mViewLineFilter'");
   }

   @Override
   @CallSuper
   public void unbind() {
      SplitRecordActivity target = this.target;
      // A second unbind throws because the first one nulls target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mLayoutFilterAndTime = null;
         target.mLayoutFilter = null;
         target.mTvFilterText = null;
         target.mTvFilterIcon = null;
         target.mLayoutFilterTime = null;
         target.mTvFilterTimeText = null;
         target.mTvFilterTimeIcon = null;
         target.mSwSplitRecord = null;
         target.mRvSplitRecord = null;
         target.mViewLineFilter = null;
         // The listeners are removed after the fields are cleared, so the views no longer call
         // into the activity.
         this.view2131296846.setOnClickListener(null);
         this.view2131296846 = null;
         this.view2131296851.setOnClickListener(null);
         this.view2131296851 = null;
      }
   }
}
