/*
 * Connects SplitActivity's balance, product, icon and amount views to its fields and routes taps
 * on the product row and the confirm button to chooseProduct and clickConfirmSplit. The two
 * clickable views are kept in fields so unbind can detach their listeners after it nulls the
 * target's view fields.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplitActivity_ViewBinding implements Unbinder {
   private SplitActivity target;
   /**
    * The product row view, kept only so unbind can remove its click listener.
    */
   private View view2131296997;
   /**
    * The confirm button view, kept for the same reason.
    */
   private View view2131296328;

   @UiThread
   public SplitActivity_ViewBinding(final SplitActivity target, View source) {
      this.target = target;
      target.mTvBalanceInfo = Utils.findRequiredViewAsType(source, R.id.tv_balance_info, "field 'mTvBalanceInfo'", TextView.class);
      target.mTvProductInfo = Utils.findRequiredViewAsType(source, R.id.tv_product_info, "field 'mTvProductInfo'", TextView.class);
      target.mTvImgIconProduct = Utils.findRequiredViewAsType(source, R.id.tv_img_icon_product, "field 'mTvImgIconProduct'", TextView.class);
      target.mEtSplitActionInfo = Utils.findRequiredViewAsType(source, R.id.et_split_action_info, "field 'mEtSplitActionInfo'", EditText.class);
      View view = Utils.findRequiredView(source, R.id.layout_product, "method 'chooseProduct'");
      this.view2131296997 = view;
      // ButterKnife's debouncing listener ignores taps that follow one another in quick
      // succession.
      view.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.chooseProduct();
         }
      });
      View confirmView = Utils.findRequiredView(source, R.id.btn_action, "method 'clickConfirmSplit'");
      this.view2131296328 = confirmView;
      // Debounced the same way, which damps double taps on the confirm button.
      confirmView.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clicked) {
            target.clickConfirmSplit();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      SplitActivity target = this.target;
      // Unbinding twice throws, because the first call nulls target.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.mTvBalanceInfo = null;
         target.mTvProductInfo = null;
         target.mTvImgIconProduct = null;
         target.mEtSplitActionInfo = null;
         // The listeners are removed so the views no longer call into the activity.
         this.view2131296997.setOnClickListener(null);
         this.view2131296997 = null;
         this.view2131296328.setOnClickListener(null);
         this.view2131296328 = null;
      }
   }
}
