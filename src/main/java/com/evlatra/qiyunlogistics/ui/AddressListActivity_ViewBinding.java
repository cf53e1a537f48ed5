package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

/**
 * Connects an AddressListActivity to its layout. The constructor finds and casts the search
 * header, refresh layout, list, add button and search bar views, storing each in a field of the
 * activity. Debounced click listeners on the search header, add button and back view forward to
 * showSearchBar, clickAdd and finishActivity. unbind clears those fields and detaches the three
 * listeners, and it throws if the bindings were already cleared.
 */
public class AddressListActivity_ViewBinding implements Unbinder {
  /**
   * A null value marks the bindings as cleared, which unbind uses as its guard.
   */
  private AddressListActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners later.
   */
  private View view2131297728;

  private View view2131297428;

  private View view2131297724;

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    // The search header is both a field and a click target, so a single lookup serves the cast and
    // the listener.
    view = Utils.findRequiredView(source, R.id.contacts_header_tv_search, "field 'mTvHeaderSearch' and method 'showSearchBar'");
    target.mTvHeaderSearch = Utils.castView(view, R.id.contacts_header_tv_search, "field 'mTvHeaderSearch'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showSearchBar();
      }
    });
    target.mSwAddress = Utils.findRequiredViewAsType(source, R.id.contacts_address_list_sr, "field 'mSwAddress'", SwipeRefreshLayout.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.contacts_address_list_rv, "field 'mRvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.contacts_address_list_add, "field 'mTvAddressAdd' and method 'clickAdd'");
    target.mTvAddressAdd = Utils.castView(view, R.id.contacts_address_list_add, "field 'mTvAddressAdd'", CustomTextView.class);
    view2131297428 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickAdd();
      }
    });
    target.tvImgSearch = Utils.findRequiredViewAsType(source, R.id.send_form_tv_img_search, "field 'tvImgSearch'", TextView.class);
    target.etCustomerSearch = Utils.findRequiredViewAsType(source, R.id.send_form_search_et, "field 'etCustomerSearch'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.include_search, "field 'layoutSearch'", LinearLayout.class);
    // The back view only forwards clicks to finishActivity and is not stored in the activity.
    view = Utils.findRequiredView(source, R.id.start_header_tv_back, "method 'finishActivity'");
    view2131297724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.finishActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the views makes any repeat call fail at the guard above.
    this.target = null;

    target.mTvHeaderSearch = null;
    target.mSwAddress = null;
    target.mRvAddress = null;
    target.mTvAddressAdd = null;
    target.tvImgSearch = null;
    target.etCustomerSearch = null;
    target.layoutSearch = null;

    // Detaching the listeners drops their captured reference to the activity.
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131297428.setOnClickListener(null);
    view2131297428 = null;
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
  }
}
