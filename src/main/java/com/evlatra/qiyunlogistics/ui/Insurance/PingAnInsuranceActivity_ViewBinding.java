/*
 * Binds the product page's header, arrow texts and insure button to the activity's fields and
 * wires its clicks. The header-left view goes to the no-argument onViewClicked, the insure button
 * to insure, and the five link views to onViewClicked(View). The activity has no fields for the
 * link views, so references to them live only here, for unbind to detach their listeners. The
 * constructor runs on the UI thread, and unbind clears the fields, listeners and activity
 * reference exactly once.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PingAnInsuranceActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target makes a later unbind throw.
   */
  private PingAnInsuranceActivity target;

  private View tvHeaderLeftView;

  private View btnInsureView;

  /**
   * The activity does not hold this view; the reference exists only so unbind can clear its
   * listener.
   */
  private View linkAView;

  private View linkBView;

  private View linkCView;

  private View linkDView;

  private View linkEView;

  @UiThread
  public PingAnInsuranceActivity_ViewBinding(final PingAnInsuranceActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException with this description if the id is absent. The description
    // names both the field and the method, because this view feeds both.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'tvHeaderLeft'", TextView.class);
    tvHeaderLeftView = view;
    // Calls the no-argument overload, so the header arrow uses the enterFrom-based back routing
    // rather than the link handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'layoutHeader'", RelativeLayout.class);
    target.tvProductDetailArrow = Utils.findRequiredViewAsType(source, R.id.tv_product_detail_arrow, "field 'tvProductDetailArrow'", TextView.class);
    target.tvInsureNeedArrow = Utils.findRequiredViewAsType(source, R.id.tv_insure_need_arrow, "field 'tvInsureNeedArrow'", TextView.class);
    target.tvSettlementOfClaimArrow = Utils.findRequiredViewAsType(source, R.id.tv_settlement_of_claim_arrow, "field 'tvSettlementOfClaimArrow'", TextView.class);
    target.tvInsureClauseArrow = Utils.findRequiredViewAsType(source, R.id.tv_insure_clause_arrow, "field 'tvInsureClauseArrow'", TextView.class);
    target.tvInsureInformArrow = Utils.findRequiredViewAsType(source, R.id.tv_insure_inform_arrow, "field 'tvInsureInformArrow'", TextView.class);
    // The insure button is bound even when initView hides it, so it must exist in the layout
    // regardless of enterFrom.
    view = Utils.findRequiredView(source, R.id.btn_insure, "field 'btnInsure' and method 'insure'");
    target.btnInsure = Utils.castView(view, R.id.btn_insure, "field 'btnInsure'", Button.class);
    btnInsureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.insure();
      }
    });
    // Link views are found without a type check because only their click listener is needed.
    view = Utils.findRequiredView(source, R.id.link_a, "method 'onViewClicked'");
    linkAView = view;
    // The debouncing listener suppresses rapid double taps, so a quick second tap does not open
    // the web screen twice. The clicked view is passed on so the handler can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same wiring as link_a; all five links share one handler and are told apart only by view id.
    view = Utils.findRequiredView(source, R.id.link_b, "method 'onViewClicked'");
    linkBView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_c, "method 'onViewClicked'");
    linkCView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_d, "method 'onViewClicked'");
    linkDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.link_e, "method 'onViewClicked'");
    linkEView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PingAnInsuranceActivity target = this.target;
    // Clearing target first means a second call throws before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the views declared as fields in the activity are nulled; the link views never had
    // activity fields.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.tvProductDetailArrow = null;
    target.tvInsureNeedArrow = null;
    target.tvSettlementOfClaimArrow = null;
    target.tvInsureClauseArrow = null;
    target.tvInsureInformArrow = null;
    target.btnInsure = null;

    // Every view that received a listener is detached, including the five links. This drops the
    // anonymous listeners that capture the activity.
    tvHeaderLeftView.setOnClickListener(null);
    tvHeaderLeftView = null;
    btnInsureView.setOnClickListener(null);
    btnInsureView = null;
    linkAView.setOnClickListener(null);
    linkAView = null;
    linkBView.setOnClickListener(null);
    linkBView = null;
    linkCView.setOnClickListener(null);
    linkCView = null;
    linkDView.setOnClickListener(null);
    linkDView = null;
    linkEView.setOnClickListener(null);
    linkEView = null;
  }
}
