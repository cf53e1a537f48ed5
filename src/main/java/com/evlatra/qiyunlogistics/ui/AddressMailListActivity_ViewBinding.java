/*
 * Connects AddressMailListActivity to its layout. It assigns the header, swipe-refresh and list
 * views to the activity's fields and sends taps on the back and add views to finishActivity and
 * clickAdd. The two clickable views are remembered so unbind can detach their listeners, which
 * hold the activity. unbind clears everything and throws if called a second time.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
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

public class AddressMailListActivity_ViewBinding implements Unbinder {
  private AddressMailListActivity target;

  private View view2131297724;

  private View view2131296329;

  @UiThread
  public AddressMailListActivity_ViewBinding(final AddressMailListActivity target, View source) {
    this.target = target;
    // This throws IllegalStateException if the id is missing or the view is not a TextView; the
    // same view serves both the field and the finish handler.
    View view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'finishActivity'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    this.view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.finishActivity();
          }
        });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    target.mSwAddressMail = Utils.findRequiredViewAsType(source, R.id.sw_address_mail, "field 'mSwAddressMail'", SwipeRefreshLayout.class);
    target.mRvAddressMail = Utils.findRequiredViewAsType(source, R.id.rv_address_mail, "field 'mRvAddressMail'", RecyclerView.class);
    // The add button is bound for its click only and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'clickAdd'");
    this.view2131296329 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clickAdd();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressMailListActivity target = this.target;
    if (target != null) {
      // Nulled first so that a repeated unbind reaches the exception instead of clearing twice.
      this.target = null;
      target.mTvHeaderLeft = null;
      target.mTvHeaderCenter = null;
      target.mLayoutHeader = null;
      target.mSwAddressMail = null;
      target.mRvAddressMail = null;
      // Removing the listeners drops their references to the activity before the view fields are
      // released.
      this.view2131297724.setOnClickListener(null);
      this.view2131297724 = null;
      this.view2131296329.setOnClickListener(null);
      this.view2131296329 = null;
      return;
    }
    throw new IllegalStateException("Bindings already cleared.");
  }
}
