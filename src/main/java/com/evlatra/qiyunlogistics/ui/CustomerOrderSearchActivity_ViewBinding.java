/*
 * Butter Knife binding for CustomerOrderSearchActivity. It fills the search field, search icon,
 * clear button and result list fields from the layout. Clicks on the clear button go to cancel,
 * and clicks on the back view go to back. unbind nulls those fields and detaches both click
 * listeners, and a second call throws.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class CustomerOrderSearchActivity_ViewBinding implements Unbinder {
  private CustomerOrderSearchActivity target;

  private View clearView;

  /**
   * The back view has no activity field, so this reference is the only way unbind can reach it.
   */
  private View backView;

  @UiThread
  public CustomerOrderSearchActivity_ViewBinding(final CustomerOrderSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearchOrder = Utils.findRequiredViewAsType(source, R.id.et_search_order, "field 'etSearchOrder'", EditText.class);
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.tv_img_search, "field 'tvImgSearch'", TextView.class);
    // The clear button is both a field and a click target, so it is found once and cast, rather
    // than looked up twice.
    view = Utils.findRequiredView(source, R.id.img_clear, "field 'imgClear' and method 'cancel'");
    target.imgClear = Utils.castView(view, R.id.img_clear, "field 'imgClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.cancel();
      }
    });
    target.rvOrderSearch = Utils.findRequiredViewAsType(source, R.id.rv_order_search, "field 'rvOrderSearch'", RecyclerView.class);
    // Bound only for its click; a missing back view still throws here.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerOrderSearchActivity target = this.target;
    // The first unbind clears target, so any later call fails here rather than nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearchOrder = null;
    target.tvImgSearch = null;
    target.imgClear = null;
    target.rvOrderSearch = null;

    // Listeners are detached through the saved views, which breaks their references back to the
    // activity.
    clearView.setOnClickListener(null);
    clearView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
