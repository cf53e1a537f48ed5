/*
 * Wires PolicyHolderAddActivity to its layout: each annotated view field is looked up in the
 * source view, three views get click listeners, and the personal and company strings are loaded
 * from resources. The left header text calls the no-argument onViewClicked, which closes the
 * screen, while the add button and the licence-type layout call onViewClicked(View), which
 * switches on the id. unbind nulls the view fields, detaches the three listeners and throws if
 * called a second time.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evlatra.qiyunlogistics.R;

public class PolicyHolderAddActivity_ViewBinding implements Unbinder {
  private PolicyHolderAddActivity target;

  private View view2131297724;

  private View view2131296329;

  private View view2131296907;

  @UiThread
  public PolicyHolderAddActivity_ViewBinding(final PolicyHolderAddActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout; the description names the
    // field and method for that error.
    view = Utils.findRequiredView(source, R.id.tvHeaderLeft, "field 'tvHeaderLeft' and method 'onViewClicked'");
    target.tvHeaderLeft = Utils.castView(view, R.id.tvHeaderLeft, "field 'tvHeaderLeft'", TextView.class);
    view2131297724 = view;
    // DebouncingOnClickListener drops a second click arriving right after the first; this one goes
    // to the overload without a view argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tvHeaderCenter, "field 'tvHeaderCenter'", TextView.class);
    target.layoutHeader = Utils.findRequiredViewAsType(source, R.id.layoutHeader, "field 'layoutHeader'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.btnAdd, "field 'btnAdd' and method 'onViewClicked'");
    target.btnAdd = Utils.castView(view, R.id.btnAdd, "field 'btnAdd'", Button.class);
    view2131296329 = view;
    // The add button routes to onViewClicked(View), which tells it apart from the licence-type
    // layout by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.tvLicenceType = Utils.findRequiredViewAsType(source, R.id.tvLicenceType, "field 'tvLicenceType'", TextView.class);
    target.tvLicenceTypeArrow = Utils.findRequiredViewAsType(source, R.id.tvLicenceTypeArrow, "field 'tvLicenceTypeArrow'", TextView.class);
    target.etLicenceCode = Utils.findRequiredViewAsType(source, R.id.etLicenceCode, "field 'etLicenceCode'", EditText.class);
    target.etLinker = Utils.findRequiredViewAsType(source, R.id.etLinker, "field 'etLinker'", EditText.class);
    target.etEmail = Utils.findRequiredViewAsType(source, R.id.etEmail, "field 'etEmail'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    // layoutLicenceType has no field in the activity, so only its click method is bound; the view
    // is still kept so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.layoutLicenceType, "method 'onViewClicked'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });

    // The strings are resolved once from the source view's context, so they reflect the
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.personal = res.getString(R.string.personal);
    target.company = res.getString(R.string.company);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolicyHolderAddActivity target = this.target;
    // A second call throws here, which is why the activity nulls its unbinder after calling this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the personal and company strings stay set on the target.
    target.tvHeaderLeft = null;
    target.tvHeaderCenter = null;
    target.layoutHeader = null;
    target.btnAdd = null;
    target.etName = null;
    target.tvLicenceType = null;
    target.tvLicenceTypeArrow = null;
    target.etLicenceCode = null;
    target.etLinker = null;
    target.etEmail = null;
    target.etPhone = null;
    target.etAddress = null;
    target.tvName = null;

    // Listeners are cleared on the kept views so they no longer reference the target.
    view2131297724.setOnClickListener(null);
    view2131297724 = null;
    view2131296329.setOnClickListener(null);
    view2131296329 = null;
    view2131296907.setOnClickListener(null);
    view2131296907 = null;
  }
}
