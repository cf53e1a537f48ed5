/*
 * Looks up each view the search activity needs by id and stores it in the activity's fields.
 * Clicks on the cancel, clear and clear-history views go to cancel, clear and clearRecord, and
 * unbind undoes both the fields and the listeners.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class OrderPaymentSearchActivity_ViewBinding implements Unbinder {
  /**
   * Kept until unbind; null afterwards marks the bindings as already cleared.
   */
  private OrderPaymentSearchActivity target;

  /**
   * Kept so unbind can remove the cancel click listener; the next two fields do the same for the
   * clear and clear-history views.
   */
  private View view2131297720;

  private View view2131296597;

  private View view2131297556;

  @UiThread
  public OrderPaymentSearchActivity_ViewBinding(final OrderPaymentSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, so a layout change fails at bind time.
    target.mEtSearchOrder = Utils.findRequiredViewAsType(source, R.id.et_search_bank_card, "field 'mEtSearchOrder'", EditText.class);
    target.mTvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'mTvImgSearch'", TextView.class);
    // Looked up as a plain view first because it is used both for the field and for the click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_header_cancel, "field 'mTvHeaderCancel' and method 'cancel'");
    target.mTvHeaderCancel = Utils.castView(view, R.id.tv_header_cancel, "field 'mTvHeaderCancel'", TextView.class);
    view2131297720 = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling the activity
    // method.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancel();
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'mImgClear' and method 'clear'");
    target.mImgClear = Utils.castView(view, R.id.img_clear, "field 'mImgClear'", ImageView.class);
    view2131296597 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.mLayoutSearchRecord = Utils.findRequiredViewAsType(source, R.id.layout_search_record, "field 'mLayoutSearchRecord'", RelativeLayout.class);
    target.mTagFlowLayout = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_record, "field 'mTagFlowLayout'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_clear_record, "field 'mTvClearRecord' and method 'clearRecord'");
    target.mTvClearRecord = Utils.castView(view, R.id.tv_clear_record, "field 'mTvClearRecord'", TextView.class);
    view2131297556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearRecord();
      }
    });
    target.mLayoutRv = Utils.findRequiredViewAsType(source, R.id.layout_rv, "field 'mLayoutRv'", LinearLayout.class);
    target.mTvSearchNull = Utils.findRequiredViewAsType(source, R.id.tv_search_null, "field 'mTvSearchNull'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderPaymentSearchActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearchOrder = null;
    target.mTvImgSearch = null;
    target.mTvHeaderCancel = null;
    target.mRvList = null;
    target.mImgClear = null;
    target.mLayoutSearchRecord = null;
    target.mTagFlowLayout = null;
    target.mTvClearRecord = null;
    target.mLayoutRv = null;
    target.mTvSearchNull = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbind.
    view2131297720.setOnClickListener(null);
    view2131297720 = null;
    view2131296597.setOnClickListener(null);
    view2131296597 = null;
    view2131297556.setOnClickListener(null);
    view2131297556 = null;
  }
}
