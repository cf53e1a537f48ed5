/*
 * Connects the driver-detail layout to the activity: it finds each required view, casts it into
 * the activity's field, and attaches debounced click listeners that call Back, driverAction and
 * call. It keeps the three clickable views so that unbind can detach their listeners and clear
 * every field.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class DriverDetailActivity_ViewBinding implements Unbinder {
  private DriverDetailActivity target;

  private View headerLeftView;

  private View delDriverView;

  private View callView;

  /**
   * Utils.findRequiredView throws if an id is missing from source. The description string names
   * the field or method in that error.
   */
  @UiThread
  public DriverDetailActivity_ViewBinding(final DriverDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.mHeaderLeft, "field 'mHeaderLeft' and method 'Back'");
    target.mHeaderLeft = Utils.castView(view, R.id.mHeaderLeft, "field 'mHeaderLeft'", TextView.class);
    headerLeftView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap triggers the target method
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    target.mHeaderCenter = Utils.findRequiredViewAsType(source, R.id.mHeaderCenter, "field 'mHeaderCenter'", TextView.class);
    target.mHeaderRight = Utils.findRequiredViewAsType(source, R.id.mHeaderRight, "field 'mHeaderRight'", TextView.class);
    target.mVpDriver = Utils.findRequiredViewAsType(source, R.id.mVpDriver, "field 'mVpDriver'", ViewPager.class);
    target.mTabDriver = Utils.findRequiredViewAsType(source, R.id.mTabDriver, "field 'mTabDriver'", TabLayout.class);
    target.mTvDriverName = Utils.findRequiredViewAsType(source, R.id.mTvDriverName, "field 'mTvDriverName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.mTvDelDriver, "field 'mTvDelDriver' and method 'driverAction'");
    target.mTvDelDriver = Utils.castView(view, R.id.mTvDelDriver, "field 'mTvDelDriver'", TextView.class);
    delDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.driverAction();
      }
    });
    target.mImgSecure = Utils.findRequiredViewAsType(source, R.id.mImgSecure, "field 'mImgSecure'", ImageView.class);
    target.mImgAvatar = Utils.findRequiredViewAsType(source, R.id.mImgAvatar, "field 'mImgAvatar'", ImageView.class);
    // mCallPhone has no field, only a click method, so it is not cast.
    view = Utils.findRequiredView(source, R.id.mCallPhone, "method 'call'");
    callView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.call();
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it clears the fields and
   * removes the listeners so the views no longer hold the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    DriverDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeaderLeft = null;
    target.mHeaderCenter = null;
    target.mHeaderRight = null;
    target.mVpDriver = null;
    target.mTabDriver = null;
    target.mTvDriverName = null;
    target.mTvDelDriver = null;
    target.mImgSecure = null;
    target.mImgAvatar = null;

    headerLeftView.setOnClickListener(null);
    headerLeftView = null;
    delDriverView.setOnClickListener(null);
    delDriverView = null;
    callView.setOnClickListener(null);
    callView = null;
  }
}
