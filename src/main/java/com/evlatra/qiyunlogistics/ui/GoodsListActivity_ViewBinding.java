/*
 * Connects the goods list layout to GoodsListActivity's fields and routes taps on the header back
 * view and the add-goods row to back() and addGoods(). The constructor finds each required view
 * inside source, and an absent id or wrong type throws IllegalStateException naming the field or
 * method. unbind clears the fields and both listeners exactly once; a second call throws.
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

public class GoodsListActivity_ViewBinding implements Unbinder {
  private GoodsListActivity target;

  private View headerLeftView;

  private View addGoodsView;

  @UiThread
  public GoodsListActivity_ViewBinding(final GoodsListActivity target, View source) {
    this.target = target;

    View view;
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    headerLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
    target.mRvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'mRvGoodsList'", RecyclerView.class);
    target.mSwGoodsList = Utils.findRequiredViewAsType(source, R.id.sw_goods_list, "field 'mSwGoodsList'", SwipeRefreshLayout.class);
    // This id is bound only to a method, not to a field, so the view is kept here just for unbind
    // to detach its listener.
    view = Utils.findRequiredView(source, R.id.layout_add_goods, "method 'addGoods'");
    addGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.addGoods();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsListActivity target = this.target;
    // Guards against a second unbind, since the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;
    target.mRvGoodsList = null;
    target.mSwGoodsList = null;

    // Removing the listeners drops their references to the activity held through the closures.
    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    addGoodsView.setOnClickListener(null);
    addGoodsView = null;
  }
}
