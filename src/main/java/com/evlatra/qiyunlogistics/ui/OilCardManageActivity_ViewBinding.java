/*
 * Connects an OilCardManageActivity to its inflated layout: the constructor looks up each required
 * view by id, stores it in the activity's fields and attaches debounced click handlers to the two
 * header text views that call Haederleft and HeaderRight. unbind reverses this by nulling the
 * fields and detaching the listeners, and it may run only once per binding instance.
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

public class OilCardManageActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the binding as already
   * released.
   */
  private OilCardManageActivity target;

  /**
   * Kept only so unbind can remove the click listener from the left header view; the right header
   * view is held the same way below.
   */
  private View viewHeaderLeft;

  private View viewHeaderRight;

  @UiThread
  public OilCardManageActivity_ViewBinding(final OilCardManageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception Butter Knife throws when the id is
    // missing from source, so a layout without this view fails here at bind time.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Haederleft'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    // Debouncing ignores a second tap that arrives before the main thread has handled the first,
    // so one double tap cannot run the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Haederleft();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_header_right, "field 'mTvHeaderRight' and method 'HeaderRight'");
    target.mTvHeaderRight = Utils.castView(view, R.id.tv_header_right, "field 'mTvHeaderRight'", TextView.class);
    viewHeaderRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.HeaderRight();
      }
    });
    // Views with no click handler are found and cast in one call instead of the two-step form used
    // above.
    target.mVpOilCard = Utils.findRequiredViewAsType(source, R.id.vp_oil_card, "field 'mVpOilCard'", ViewPager.class);
    target.mTabOilCard = Utils.findRequiredViewAsType(source, R.id.tab_oil_card, "field 'mTabOilCard'", TabLayout.class);
    target.mTvPetroChinaRemainsTitle = Utils.findRequiredViewAsType(source, R.id.tv_petro_china_remains_title, "field 'mTvPetroChinaRemainsTitle'", TextView.class);
    target.mTvPetroChinaCardNum = Utils.findRequiredViewAsType(source, R.id.tv_petro_china_card_num, "field 'mTvPetroChinaCardNum'", TextView.class);
    target.mTvSinopecRemainsTitle = Utils.findRequiredViewAsType(source, R.id.tv_sinopec_remains_title, "field 'mTvSinopecRemainsTitle'", TextView.class);
    target.mTvSinopecRemainsCardNum = Utils.findRequiredViewAsType(source, R.id.tv_sinopec_remains_card_num, "field 'mTvSinopecRemainsCardNum'", TextView.class);
    target.mImgHeader = Utils.findRequiredViewAsType(source, R.id.img_header, "field 'mImgHeader'", ImageView.class);
    target.mViewHeader = Utils.findRequiredView(source, R.id.view_header, "field 'mViewHeader'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OilCardManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so a second unbind call fails the null
    // check above instead of repeating the work.
    this.target = null;

    target.mTvHeaderLeft = null;
    target.mTvHeaderRight = null;
    target.mVpOilCard = null;
    target.mTabOilCard = null;
    target.mTvPetroChinaRemainsTitle = null;
    target.mTvPetroChinaCardNum = null;
    target.mTvSinopecRemainsTitle = null;
    target.mTvSinopecRemainsCardNum = null;
    target.mImgHeader = null;
    target.mViewHeader = null;

    // Each anonymous listener captures the activity, so leaving them on the views would keep it
    // reachable after unbind.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
    viewHeaderRight.setOnClickListener(null);
    viewHeaderRight = null;
  }
}
