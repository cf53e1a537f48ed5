/*
 * Wires the splash screen's view pager and circle page indicator into a SplashActivity's fields by
 * looking each one up by id in the given source view. The constructor fills both fields and unbind
 * clears them again.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.evlatra.viewpagerindicator.CirclePageIndicator;

public class SplashActivity_ViewBinding implements Unbinder {
   private SplashActivity target;

   @UiThread
   public SplashActivity_ViewBinding(SplashActivity target, View source) {
      this.target = target;
      target.mVpSplash = Utils.findRequiredViewAsType(source, R.id.vp_splash, "field 'mVpSplash'", ViewPager.class);
      target.mCircleIndicator = Utils.findRequiredViewAsType(source, R.id.circle_indicator, "field 'mCircleIndicator'", CirclePageIndicator.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      SplashActivity target = this.target;
      // A second unbind finds target already nulled and throws, so each binding can be released
      // only once.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mVpSplash = null;
         target.mCircleIndicator = null;
      }
   }
}
