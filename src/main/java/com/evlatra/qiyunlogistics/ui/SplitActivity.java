package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GetOilAccountInfoResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;

import java.math.BigDecimal;
import java.util.List;

/**
 * Screen for moving unassigned balance onto a chosen oilcard type; the type comes from a picker
 * and the amount from a decimal-filtered field.
 */
public class SplitActivity extends RxBaseActivity {
   ApiRepository apiService;
   @BindView(2131297470)
   TextView mTvBalanceInfo;
   @BindView(2131297990)
   TextView mTvProductInfo;
   @BindView(2131297787)
   TextView mTvImgIconProduct;
   @BindView(2131296507)
   EditText mEtSplitActionInfo;
   List<FilterItemModel> filterItems;
   GeneralRequestBean requestBean;
   ActionSheetDialog pickerDialog;

   /**
    * Shows a zero balance until the account call returns, then starts the balance and oilcard type
    * requests in parallel.
    */
   private void loadInitialData() {
      this.requestBean = new GeneralRequestBean();
      this.mTvBalanceInfo.setText(StringUtils.getFormattedString(this.getResources(), 2131756865, StringUtils.formatDouble(0.0D)));
      this.mTvProductInfo.setTextColor(ColorUtils.getColor(this.getResources(), 2131099793));
      this.apiService = new ApiRepository();
      this.apiService.getOilAccountInfo().compose(this.bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<GetOilAccountInfoResult>>() {
         @Override
         public void onError2(int code, String message) {
            Toast.makeText(SplitActivity.this, message, 0).show();
         }

         @Override
         public void onNext(BaseResponseBean<GetOilAccountInfoResult> response) {
            // A non-zero retValue is a business failure carrying resultMsg, separate from
            // onFailure, which reports transport errors.
            BaseBodyBean<GetOilAccountInfoResult> body = response.body;
            if(body.retValue == 0) {
               GetOilAccountInfoResult result = body.data;
               SplitActivity.this.mTvBalanceInfo.setText(StringUtils.getFormattedString(SplitActivity.this.getResources(), 2131756865, StringUtils.formatAmount(result.unassignMoney)));
            } else {
               Toast.makeText(SplitActivity.this, body.resultMsg, 0).show();
            }

         }
      }, this, false));
      this.apiService.getFilterTypes("OilcardTypeEnum").compose(this.bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
         @Override
         public void onError2(int code, String message) {
            Toast.makeText(SplitActivity.this, message, 0).show();
         }

         @Override
         public void onNext(BaseResponseBean<List<FilterTypeModel>> response) {
            BaseBodyBean<List<FilterTypeModel>> body = response.body;
            if(body.retValue == 0) {
               // Only the entry named OilcardTypeEnum is kept; if several match, the last one
               // wins, and if none match, filterItems stays null and the picker never opens.
               List<FilterTypeModel> types = body.data;

               for(int index = 0; index < types.size(); ++index) {
                  FilterTypeModel type = types.get(index);
                  if("OilcardTypeEnum".equals(type.enumName)) {
                     SplitActivity.this.filterItems = type.enumItemList;
                  }
               }
            } else {
               Toast.makeText(SplitActivity.this, body.resultMsg, 0).show();
            }

         }
      }, this, true, false));
   }

   /**
    * Title bar with back and a "records" action that opens SplitRecordActivity.
    */
   private void initTitleBar() {
      RelativeLayout titleBar = (RelativeLayout)this.findViewById(2131296870);
      titleBar.setBackgroundColor(ColorUtils.getColor(this.getResources(), 2131099963));
      TextView backView = (TextView)this.findViewById(2131297724);
      TextView titleView = (TextView)this.findViewById(2131297721);
      backView.setTypeface(this.typeface);
      backView.setText(2131755888);
      backView.setTextColor(ColorUtils.getColor(this.getResources(), 2131099682));
      backView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SplitActivity.this.finish();
         }
      });
      titleView.setText(2131756873);
      titleView.setTextColor(ColorUtils.getColor(this.getResources(), 2131099682));
      TextView recordView = (TextView)this.findViewById(2131297729);
      recordView.setText(2131756867);
      recordView.setVisibility(0);
      recordView.setTextColor(ColorUtils.getColor(this.getResources(), 2131099704));
      recordView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(SplitActivity.this, SplitRecordActivity.class);
            SplitActivity.this.startActivity(intent);
         }
      });
      StatusBarHelper.setStatusBarColor2(this, 2131099963, true);
   }

   /**
    * DecimalInputFilter restricts what can be typed into the amount field, but validateInput still
    * parses the text and can still see a blank or zero value.
    */
   private void initViews() {
      this.initTitleBar();
      this.mTvImgIconProduct.setTypeface(this.typeface);
      InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
      this.mEtSplitActionInfo.setFilters(filters);
   }

   /**
    * Checks run in this order: a product must be chosen, then an amount must be entered, then the
    * amount must be non-zero; each failure shows its own toast and returns false.
    */
   private boolean validateInput() {
      String oilcardType = this.requestBean.oilcardType;
      if(oilcardType != null && !StringUtils.isBlank(oilcardType)) {
         String amountText = this.mEtSplitActionInfo.getText().toString();
         if(StringUtils.isBlank(amountText)) {
            Toast.makeText(this, 2131756859, 0).show();
            return false;
         } else {
            // A value such as "." passes the blank check but makes the parse throw, so the input
            // filter is what keeps such text out.
            BigDecimal amount = new BigDecimal(amountText);
            if(amount.signum() == 0) {
               Toast.makeText(this, 2131756860, 0).show();
               return false;
            } else {
               // The amount is sent as its exact plain decimal form, so "5" is sent as "5".
               this.requestBean.assignMoney = amount.toPlainString();
               return true;
            }
         }
      } else {
         Toast.makeText(this, 2131756858, 0).show();
         return false;
      }
   }

   @OnClick({2131296997})
   void chooseProduct() {
      this.showProductPicker();
   }

   @OnClick({2131296328})
   void clickConfirmSplit() {
      if(this.validateInput()) {
         this.submitSplit();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setContentView(2131493037);
      // Binding must happen before initViews, which uses the bound fields.
      ButterKnife.bind(this);
      this.initViews();
      this.loadInitialData();
   }

   /**
    * The dialog is built once and reused; old items are cleared before re-adding so entries do not
    * duplicate on each open.
    */
   private void showProductPicker() {
      if(this.pickerDialog == null) {
         this.pickerDialog = (new ActionSheetDialog(this)).builder().setCancelable(false).setCanceledOnTouchOutside(true);
      } else {
         this.pickerDialog.clearSheetItems();
      }

      // While the enum list has not loaded or is empty, tapping does nothing and no dialog is
      // shown.
      if(this.filterItems != null && this.filterItems.size() != 0) {
         for(int index = 0; index < this.filterItems.size(); ++index) {
            this.pickerDialog.addSheetItem(this.filterItems.get(index).appDescription, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
               @Override
               public void onClick(int which) {
                  SplitActivity.this.mTvProductInfo.setTextColor(ColorUtils.getColor(SplitActivity.this.getResources(), 2131099784));
                  // sheet item positions start at 1
                  int position = which - 1;
                  SplitActivity.this.mTvProductInfo.setText(SplitActivity.this.filterItems.get(position).appDescription);
                  // The chosen item's numeric value is stored as text, for example 2 becomes "2".
                  SplitActivity.this.requestBean.oilcardType = "" + SplitActivity.this.filterItems.get(position).value;
               }
            });
         }

         this.pickerDialog.show();
      }

   }

   private void submitSplit() {
      // Unlike the initial loads, this call is not bound to the lifecycle.
      this.apiService.clearGeneralData(this.requestBean)
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
         @Override
         public void onError2(int code, String message) {
            Toast.makeText(SplitActivity.this, message, 0).show();
         }

         @Override
         public void onNext(BaseResponseBean<EmptyBean> response) {
            BaseBodyBean<EmptyBean> body = response.body;
            if(body.retValue == 0) {
               Toast.makeText(SplitActivity.this, 2131756863, 0).show();
               // RESULT_OK tells the caller the split succeeded so it can refresh.
               SplitActivity.this.setResult(-1);
               SplitActivity.this.finish();
            } else {
               Toast.makeText(SplitActivity.this, body.resultMsg, 0).show();
            }

         }
      }, this, false));
   }
}
