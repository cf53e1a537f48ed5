/*
 * Binds PolicyGoodsListActivity's annotated fields to views found in the source view and routes
 * clicks on the left header text, the right header text and the next button to onViewClicked,
 * which switches on the view id. The constructor does every lookup in one pass and keeps the three
 * clickable views in fields so that unbind can detach their listeners. unbind then nulls the
 * target's fields, and it may run only once.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PolicyGoodsListActivity_ViewBinding implements Unbinder {
  private PolicyGoodsListActivity target;

  private View view2131297724;

  private View view2131297728;

  private View view2131296361;

  @UiThread
  public PolicyGoodsListActivity_ViewBinding(final PolicyGoodsListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description string names
    // the field and method for that error.
    view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tvHeaderLeft, "field 'tvHeaderLeft'", TextView.class);
    view2131297724 = view;
    // DebouncingOnClickListener drops a second click arriving right after the first, then hands
    // the clicked view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tvHeaderRight, "field 'tvHeaderRight' and method 'onViewClicked'");
    target.tvHeaderRight = Utils.castView(view, R.id.tvHeaderRight, "field 'tvHeaderRight'", TextView.class);
    view2131297728 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.layoutPolicyGoods = Utils.findRequiredViewAsType(source, R.id.layoutPolicyGoods, "field 'layoutPolicyGoods'", LinearLayout.class);
    target.tvIconTip = Utils.findRequiredViewAsType(source, R.id.tvIconTip, "field 'tvIconTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnNext, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btnNext, "field 'btnNext'", Button.class);
    view2131296361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyGoodsListActivity target = this.target;
    // A second call throws here, which is why the activity nulls its unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvHeaderRight = null;
    target.layoutPolicyGoods = null;
    target.tvIconTip = null;
    target.btnNext = null;

    // Listeners are cleared on the kept views so they no longer reference the target.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131297728.setOnClickListener(null);
    view2131297728 = null;
    view2131296361.setOnClickListener(null);
    view2131296361 = null;
  }
}
