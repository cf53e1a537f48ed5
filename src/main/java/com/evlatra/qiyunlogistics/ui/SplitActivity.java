/*
 * Lets the user move unassigned account balance onto one oilcard type: the screen shows the
 * balance, offers a picker of card types, and sends the chosen type with a typed amount to the
 * server. onCreate binds the views, sets up the header and the input filter, then starts two
 * requests, one for the balance and one for the card type list that feeds the picker. The shared
 * requestBean collects the picked type and the validated amount, and submitSplit sends it only
 * after validateInput passes. On success the screen finishes with an OK result.
 */
package com.evlatra.qiyunlogistics.ui;

import com.evlatra.qiyunlogistics.R;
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

public class SplitActivity extends RxBaseActivity {
   /**
    * Created in loadInitialData and reused by submitSplit, so it is null until onCreate has run.
    */
   ApiRepository apiService;
   @BindView(R.id.tv_balance_info)
   TextView mTvBalanceInfo;
   @BindView(R.id.tv_product_info)
   TextView mTvProductInfo;
   @BindView(R.id.tv_img_icon_product)
   TextView mTvImgIconProduct;
   @BindView(R.id.et_split_action_info)
   EditText mEtSplitActionInfo;
   /**
    * Card types from the server; it stays null until the type request succeeds, and while it is
    * null or empty the picker does not open.
    */
   List<FilterItemModel> filterItems;
   /**
    * Holds the picked card type and the amount; it is created fresh in loadInitialData, so each
    * screen start begins with no type chosen.
    */
   GeneralRequestBean requestBean;
   /**
    * Built on first use and reused after that, with its items rebuilt on each open.
    */
   ActionSheetDialog pickerDialog;

   private void loadInitialData() {
      this.requestBean = new GeneralRequestBean();
      // Shows a zero balance until the account request answers, so the label is never blank.
      this.mTvBalanceInfo.setText(StringUtils.getFormattedString(this.getResources(), R.string.split_balance, StringUtils.formatDouble(0.0D)));
      // Gray marks the product label as not yet chosen; the picker listener switches it to the
      // darker color.
      this.mTvProductInfo.setTextColor(ColorUtils.getColor(this.getResources(), R.color.text_gray_cancel));
      this.apiService = new ApiRepository();
      // Both requests go through bindToLifecycle, so their subscriptions end with the activity's
      // lifecycle.
      this.apiService.getOilAccountInfo().compose(this.bindToLifecycle())
            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<GetOilAccountInfoResult>>() {
         @Override
         public void onError2(int code, String message) {
            Toast.makeText(SplitActivity.this, message, 0).show();
         }

         @Override
         public void onNext(BaseResponseBean<GetOilAccountInfoResult> response) {
            BaseBodyBean<GetOilAccountInfoResult> body = response.body;
            // A retValue of 0 is the only success case; any other value shows the server's
            // resultMsg instead.
            if(body.retValue == 0) {
               GetOilAccountInfoResult result = body.data;
               SplitActivity.this.mTvBalanceInfo.setText(StringUtils.getFormattedString(SplitActivity.this.getResources(), R.string.split_balance, StringUtils.formatAmount(result.unassignMoney)));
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
               List<FilterTypeModel> types = body.data;

               // If several entries carry the OilcardTypeEnum name, the last one wins, because
               // each match overwrites filterItems.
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

   private void initTitleBar() {
      RelativeLayout titleBar = this.findViewById(R.id.layout_header);
      titleBar.setBackgroundColor(ColorUtils.getColor(this.getResources(), R.color.white));
      TextView backView = this.findViewById(R.id.tv_header_left);
      TextView titleView = this.findViewById(R.id.tv_header_center);
      backView.setTypeface(this.typeface);
      backView.setText(R.string.icon_back);
      backView.setTextColor(ColorUtils.getColor(this.getResources(), R.color.oil_header_text));
      backView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            SplitActivity.this.finish();
         }
      });
      titleView.setText(R.string.split_title);
      titleView.setTextColor(ColorUtils.getColor(this.getResources(), R.color.oil_header_text));
      TextView recordView = this.findViewById(R.id.tv_header_right_text);
      recordView.setText(R.string.split_records);
      // 0 is View.VISIBLE; the right header text is shown here so it can open the split records
      // list.
      recordView.setVisibility(0);
      recordView.setTextColor(ColorUtils.getColor(this.getResources(), R.color.colorPrimary));
      recordView.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick(View view) {
            Intent intent = new Intent(SplitActivity.this, SplitRecordActivity.class);
            SplitActivity.this.startActivity(intent);
         }
      });
      StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
   }

   private void initViews() {
      this.initTitleBar();
      this.mTvImgIconProduct.setTypeface(this.typeface);
      // Only the decimal filter is set, which replaces any filters the EditText already had.
      InputFilter[] filters = new InputFilter[]{new DecimalInputFilter()};
      this.mEtSplitActionInfo.setFilters(filters);
   }

   /**
    * Checks in order that a card type was picked, that the amount is not blank, and that it is not
    * zero; the first failing check shows its own toast and returns false. On success it stores the
    * amount in requestBean, so it must run before submitSplit. Example: "0.00" parses to a
    * BigDecimal with signum 0 and is rejected, while "12.5" is stored.
    */
   private boolean validateInput() {
      String oilcardType = this.requestBean.oilcardType;
      // oilcardType is set only by the picker listener, so a null or blank value means nothing was
      // chosen.
      if(oilcardType != null && !StringUtils.isBlank(oilcardType)) {
         String amountText = this.mEtSplitActionInfo.getText().toString();
         if(StringUtils.isBlank(amountText)) {
            Toast.makeText(this, R.string.split_enter_amount, 0).show();
            return false;
         } else {
            // A value such as "." passes the blank check but makes the parse throw, so the input
            // filter is what keeps such text out.
            BigDecimal amount = new BigDecimal(amountText);
            // signum catches every form of zero, such as "0", "0.0" and "00", which
            // BigDecimal.equals would not because it also compares scale.
            if(amount.signum() == 0) {
               Toast.makeText(this, R.string.split_amount_zero, 0).show();
               return false;
            } else {
               // The amount is sent as its exact plain decimal form, so "5" is sent as "5".
               this.requestBean.assignMoney = amount.toPlainString();
               return true;
            }
         }
      } else {
         Toast.makeText(this, R.string.split_choose_type, 0).show();
         return false;
      }
   }

   /**
    * The generated view binding ties this to the product row, so a tap opens the card type picker.
    */
   @OnClick({R.id.layout_product})
   void chooseProduct() {
      this.showProductPicker();
   }

   @OnClick({R.id.btn_action})
   void clickConfirmSplit() {
      // submitSplit runs only once validation has filled requestBean with a type and a non-zero
      // amount.
      if(this.validateInput()) {
         this.submitSplit();
      }

   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout must be set before ButterKnife.bind, and binding must come before initViews and
      // loadInitialData, which both use the bound fields.
      this.setContentView(R.layout.activity_split);
      ButterKnife.bind(this);
      this.initViews();
      this.loadInitialData();
   }

   private void showProductPicker() {
      // Built once; later opens clear the old items first so the list is not added twice.
      if(this.pickerDialog == null) {
         this.pickerDialog = (new ActionSheetDialog(this)).builder().setCancelable(false).setCanceledOnTouchOutside(true);
      } else {
         this.pickerDialog.clearSheetItems();
      }

      // Until the card type request succeeds the list is null, and then a tap does nothing at all.
      if(this.filterItems != null && this.filterItems.size() != 0) {
         for(int index = 0; index < this.filterItems.size(); ++index) {
            // Each item's listener reads filterItems by the sheet position it receives, not by the
            // loop index.
            this.pickerDialog.addSheetItem(this.filterItems.get(index).appDescription, ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.ItemClickListener() {
               @Override
               public void onClick(int which) {
                  SplitActivity.this.mTvProductInfo.setTextColor(ColorUtils.getColor(SplitActivity.this.getResources(), R.color.header_title_dark));
                  // sheet item positions start at 1
                  int position = which - 1;
                  SplitActivity.this.mTvProductInfo.setText(SplitActivity.this.filterItems.get(position).appDescription);
                  // Stored as text, so value 2 becomes "2", which validateInput then checks is not
                  // blank.
                  SplitActivity.this.requestBean.oilcardType = "" + SplitActivity.this.filterItems.get(position).value;
               }
            });
         }

         this.pickerDialog.show();
      }

   }

   private void submitSplit() {
      // Sends requestBean, which validateInput has just filled with the type and the amount.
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
               Toast.makeText(SplitActivity.this, R.string.split_success, 0).show();
               // -1 is Activity.RESULT_OK, telling the caller the split went through before the
               // screen closes.
               SplitActivity.this.setResult(-1);
               SplitActivity.this.finish();
            } else {
               // On a failed result the screen stays open with its input, so the user can try
               // again.
               Toast.makeText(SplitActivity.this, body.resultMsg, 0).show();
            }

         }
      }, this, false));
   }
}
