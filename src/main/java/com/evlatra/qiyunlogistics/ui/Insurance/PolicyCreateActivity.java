/*
 * Lets the user turn an order's goods into an insurance policy request and submit it. initData
 * reads the order and its goods list from the launching Intent, builds one input row per goods
 * item, prefills the policy dates from the order, and fetches proposer and insured lists to
 * preselect recently used entries. Each row recomputes its item's premium from the typed insured
 * amount, and each input change calls updateSubmitState, which rechecks every required field to
 * enable or disable the submit button. Submitting goes through a confirm dialog; the response
 * either closes this screen and related ones, refreshes changed premiums, or reports an error.
 * policyRequest and policyItems are the shared state every handler reads and writes.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.functions.Consumer;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.BigDecimalUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DecimalKeyListener;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.httpservice.Model.CategoryModel;
import com.evlatra.qiyunlogistics.httpservice.Model.CreateOrderPolicyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyGoodsPackingModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PolicyItemsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostCreateOrderPolicyResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerAndInsuresdListResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ProposerModel;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 保单创建
 */
public class PolicyCreateActivity extends RxBaseActivity {

    /**
     * Created in initData just before the proposer/insured load and reused by submitPolicy.
     */
    private ApiRepository insuranceApi;
    private Unbinder       unbinder;

    // 选择项
    private PolicyItemsResult      orderData;// 成功创建保单需要字段
    /**
     * Mutated in place by the goods rows (amount, fee, checked flag, risk fields) and sent as-is
     * on submit; index i here matches index i in goodsViews because rows are added in list order.
     */
    private List<PolicyItemModel>  policyItems;// 获取保单信息用(里面包含多个货物)
    /**
     * Accumulates proposer, insured and the two dates; created in initData before any goods row
     * exists, because each row's text listener reaches updateSubmitState, which reads it.
     */
    private CreateOrderPolicyRequest policyRequest;
    /**
     * Flipped only by the checkbox click; it is the last gate checked in updateSubmitState.
     */
    private boolean                disclaimerChecked  = false;// 免责声明是否同意
    /**
     * Holds the inflated goods rows so updateInsuranceFees can reach a row's fee TextView by item
     * index.
     */
    private List<View>             goodsViews         = new ArrayList<>();
    /**
     * A trailing separator is stripped before the typed amount is parsed.
     */
    private final String decimalSeparator = ".";
    /**
     * 0.0001 per unit of insured amount; for example, an amount of 200000 gives a premium of 20.
     */
    private final double defaultFeeRate   = 1d / 10000;
    /**
     * A computed premium at or below this floor is replaced by the floor.
     */
    private final double defaultMinFee    = 15;// 最小值
    /**
     * Stored verbatim as the item's fee when the floor applies, so the fee string does not depend
     * on number formatting.
     */
    private final String defaultMinFeeText = "15.00";// 最小值
    /**
     * Typed amounts above this cap are reset to the cap's text.
     */
    private final double defaultMaxAmount     = 10000000;// 最大值
    private final String defaultMaxAmountText = "10000000";// 最大值
    @BindView(R.id.tv_header_left)
    TextView tvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView tvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout layoutHeader;
    @BindView(R.id.tv_order_code)
    TextView tvOrderCode;
    @BindView(R.id.tv_start_address)
    TextView tvStartAddress;
    @BindView(R.id.tv_end_address)
    TextView tvEndAddress;
    @BindView(R.id.tv_truck_code)
    TextView tvTruckCode;
    @BindView(R.id.tv_policy_holder)
    TextView tvPolicyHolder;
    @BindView(R.id.tv_policy_holder_arrow)
    TextView tvPolicyHolderArrow;
    @BindView(R.id.tv_insured)
    TextView tvInsured;
    @BindView(R.id.tv_insured_arrow)
    TextView tvInsuredArrow;
    @BindView(R.id.tv_img_start_time)
    TextView tvImgStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_start_time_arrow)
    TextView tvStartTimeArrow;
    @BindView(R.id.layout_start_time)
    RelativeLayout layoutStartTime;
    @BindView(R.id.tv_img_end_time)
    TextView tvImgEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_arrow)
    TextView tvEndTimeArrow;
    @BindView(R.id.layout_end_time)
    RelativeLayout layoutEndTime;
    @BindView(R.id.layout_goods_list)
    LinearLayout layoutGoodsList;
    @BindView(R.id.tv_policy_money_all)
    TextView tvPolicyMoneyAll;
    @BindView(R.id.tv_icon_tip)
    TextView tvIconTip;
    @BindView(R.id.img_disclaimer_checkbox)
    ImageView imgDisclaimerCheckbox;
    @BindView(R.id.tv_disclaimer)
    TextView tvDisclaimer;
    @BindView(R.id.tv_policy_create)
    TextView tvPolicyCreate;

    /**
     * The clicked view's id picks the action; the chooser screen is launched with a type extra and
     * a request code that onActivityResult matches.
     */
    @OnClick({R.id.tv_policy_holder,
              R.id.tv_insured,
              R.id.layout_start_time,
              R.id.layout_end_time,
              R.id.tv_policy_create,
              R.id.img_disclaimer_checkbox,
    })
    public void onViewClicked(View view) {
        // Built before the switch but used only by the proposer and insured cases.
        Intent intent = new Intent(this, PolicyHolderChooseActivity.class);
        switch (view.getId()) {
            // type 0 and request code 100 mark the proposer choice; 101 with type 1 marks the
            // insured one.
            case R.id.layout_policy_holder:
                intent.putExtra("type", 0);
                startActivityForResult(intent, 100);
                break;
            case R.id.layout_insured:
                intent.putExtra("type", 1);
                startActivityForResult(intent, 101);
                break;
            case R.id.layout_start_time:// 起保时间
                showDatePicker(0);
                break;
            case R.id.layout_end_time:// 到保时间
                showDatePicker(1);
                break;
            case R.id.img_disclaimer_checkbox:// 免责声明
                // The icon is chosen from the old state before the flag flips: if it was checked
                // the unchecked icon is shown, and vice versa.
                imgDisclaimerCheckbox.setImageResource(disclaimerChecked ? R.mipmap.icon_checkbox
                                                                         : R.mipmap.icon_checkbox_checked);
                disclaimerChecked = !disclaimerChecked;
                // Re-evaluates the submit button now that the disclaimer state changed.
                updateSubmitState();
                break;
            case R.id.tv_policy_create:// 生成保单
                showConfirmDialog();
                break;

        }
    }

    /**
     * Created on first use and reused, so repeated errors reuse one dialog instance.
     */
    private ConfirmDialog alertDialog;

    /**
     * Shows a message dialog used for server error code 1021; the title, OK text and listener are
     * reset on every call.
     */
    public void showErrorDialog(String message) {
        if (alertDialog == null) {
            alertDialog = new ConfirmDialog(this);
        }

        alertDialog.setTitleText(message);
        alertDialog.setNeutralText(R.string.ok);
        alertDialog.setNeutralListener(
                new ConfirmDialog.DismissListener() {
                    @Override
                    public void onNeutralClick() {
                        alertDialog.dismiss();
                    }
                });
        // Not cancelable, so only the OK button closes it.
        alertDialog.setCancelable(false);
        alertDialog.show();
    }

    /**
     * Built lazily in showConfirmDialog and kept for later submissions.
     */
    private Dialog                              confirmDialog;// 确认弹窗

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result codes are not checked; any non-null data for request 100 or 101 is read.
        switch (requestCode) {
            case 100:
                if (data != null) {
                    // The chooser is expected to return a Serializable ProposerModel under the
                    // "data" key; its ID goes into the request and its name is shown.
                    ProposerModel dataResult = (ProposerModel) data.getSerializableExtra("data");
                    tvPolicyHolder.setText(dataResult.name);
                    policyRequest.proposerID = dataResult.ID;
                    updateSubmitState();
                }
                break;
            case 101:
                if (data != null) {
                    ProposerModel dataResult = (ProposerModel) data.getSerializableExtra("data");
                    tvInsured.setText(dataResult.name);
                    policyRequest.insuresdID = dataResult.ID;
                    updateSubmitState();

                }
                break;
        }

    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_policy_create);
        // Views must be bound before initViews, which styles the bound TextViews.
        unbinder = ButterKnife.bind(this);
        initViews();
        // initData runs after initViews so the rows and texts it fills already exist.
        initData();
    }

    private void initData() {
        // The order summary arrives under "data" and the goods list under "policyItemList"; either
        // may be absent, which skips that part of the setup.
        orderData = (PolicyItemsResult) getIntent().getSerializableExtra("data");
        policyItems = (List<PolicyItemModel>) getIntent().getSerializableExtra("policyItemList");
        // Must be created before the goods loop: each row's text subscription emits at once and
        // calls updateSubmitState, which reads this object.
        policyRequest = new CreateOrderPolicyRequest();
        if (policyItems != null) {
            for (int i = 0; i < policyItems.size(); i++) {
                // Rows are built in index order, keeping goodsViews and policyItems aligned.
                addGoodsView(i);
            }
        }

        if (orderData != null) {
            tvOrderCode.setText(
                    StringUtils.getFormattedString(getResources(), R.string.order_id_with_colon,
                                                   orderData.orderBillCode));
            tvStartAddress.setText(orderData.startAddress);
            tvEndAddress.setText(orderData.endAddress);
            tvTruckCode.setText(orderData.truckCode);
            // The order's dates become the default policy period; the same strings are shown and
            // later submitted.
            policyRequest.policyStartDate = DateUtils.toDateOnlyChecked(orderData.orderStartDate);
            policyRequest.policyEndDate = DateUtils.toDateOnlyChecked(orderData.orderEndDate);

            tvStartTime.setText(policyRequest.policyStartDate);
            tvEndTime.setText(policyRequest.policyEndDate);
        }

        // 加载投保人,被保人数据
        insuranceApi = new ApiRepository();
        // Runs last so the prefilled request exists when the response decides whether to preselect
        // entries.
        loadProposerAndInsured();
    }

    /**
     * 提交保单
     */
    private void submitPolicy() {
        // Sends the live policyItems list, carrying each row's amount, fee, risk and confirmation
        // values.
        policyRequest.policyItemList = policyItems;
        policyRequest.orderBillCode = orderData.orderBillCode;
        // No order ID is sent; the order is identified by orderBillCode.
        policyRequest.orderID = "";
        this.insuranceApi.createOrderPolicy(policyRequest)
                         .compose(bindLifecycle())
                         .subscribe(new ProgressSubscriber<PostCreateOrderPolicyResult>(
                                 new ProgressSubscriber.ResultListener<PostCreateOrderPolicyResult>() {
                                     @Override
                                     public void onError2(int errorCode, String message) {
                                         Toast.makeText(PolicyCreateActivity.this, message, Toast.LENGTH_SHORT).show();
                                     }

                                     @Override
                                     public void onNext(PostCreateOrderPolicyResult result) {

                                         ErrorModel error = result.error;
                                         // 0 is success, 1005 means the server recalculated
                                         // premiums, 1021 shows a blocking dialog, and anything
                                         // else shows the server message as a toast.
                                         switch (error.ErrorCode) {
                                             case 0://成功
                                                 // On success the policy list opens and three named
                                                 // events are posted so the screens listening for
                                                 // them can close.
                                                 startActivity(new Intent(PolicyCreateActivity.this, PolicyListActivity.class));
                                                 EventBus.getInstance().post("finishPolicyGoodsListActivity");
                                                 EventBus.getInstance().post("finishTransDetail");
                                                 EventBus.getInstance().post("finishInsuranceMainActivity");
                                                 finish();
                                                 break;
                                             case 1005://金额有变更
                                                 // When the server returns the new items their fees
                                                 // replace the local ones; without them only the
                                                 // message is shown.
                                                 List<PolicyItemModel> policyItemList = result.policyItemList;
                                                 if (policyItemList != null) {
                                                     updateInsuranceFees(policyItemList);
                                                     Toast.makeText(PolicyCreateActivity.this,
                                                                    R.string.insurance_fee_changed,
                                                                    Toast.LENGTH_SHORT).show();
                                                 } else {
                                                     Toast.makeText(PolicyCreateActivity.this, error.ErrorMsg,
                                                                    Toast.LENGTH_SHORT).show();
                                                 }
                                                 break;
                                             case 1021:
                                                 showErrorDialog(error.ErrorMsg);
                                                 break;
                                             default:
                                                 Toast.makeText(PolicyCreateActivity.this, error.ErrorMsg,
                                                                Toast.LENGTH_SHORT).show();
                                                 break;
                                         }

                                     }
                                 }, this, true, true, false));
    }

    /**
     * Copies server-recalculated fees onto local items and recomputes the total shown at the
     * bottom.
     */
    private void updateInsuranceFees(List<PolicyItemModel> policyItemList) {
        if (policyItemList == null) {
            return;
        }
        for (PolicyItemModel policyItemModel : policyItemList) {
            for (int i = 0; i < policyItems.size(); i++) {
                // Items are matched by name, so every local item sharing a server item's name
                // receives that fee.
                if (policyItems.get(i).name.equals(policyItemModel.name)) {
                    policyItems.get(i).insuranceFee = policyItemModel.insuranceFee;
                    // Row views are updated only when every item has a row, so an index into
                    // goodsViews stays valid.
                    if (goodsViews.size() == policyItems.size()) {
                        View view = goodsViews.get(i);
                        TextView tvInsuranceFee = view.findViewById(R.id.tv_insurance_fee);
                        // The raw fee string is written into the row's fee view.
                        tvInsuranceFee.setText(policyItems.get(i).insuranceFee);
                    }
                }
            }
        }

        // 计算保费总计金额
        double totalInsuranceFee = 0;
        // Blank fees count as 0; for example, fees "20.00", "" and "15.00" sum to 35.0, which is
        // then formatted into the total.
        for (PolicyItemModel item : policyItems) {
            totalInsuranceFee += Double.parseDouble(StringUtils.isBlankValue(item.insuranceFee) ? "0"
                                                                                                : item.insuranceFee);
        }
        tvPolicyMoneyAll.setText(



                HtmlUtils.fromHtml(
                        StringUtils.getFormattedString(getResources(), R.string.policy_money_all,
                                                       StringUtils.formatAmount(totalInsuranceFee))));

    }

    /**
     * 加载投保人及被保人
     */
    private void loadProposerAndInsured() {
        this.insuranceApi.getProposerAndInsuredList()
                         .compose(bindLifecycle())
                         .subscribe(new ProgressSubscriber<ProposerAndInsuresdListResult>(
                                 new ProgressSubscriber.ResultListener<ProposerAndInsuresdListResult>() {
                                     @Override
                                     public void onError2(int errorCode, String message) {
                                         Toast.makeText(PolicyCreateActivity.this, message, Toast.LENGTH_SHORT).show();
                                     }

                                     @Override
                                     public void onNext(ProposerAndInsuresdListResult result) {

                                         ErrorModel error = result.error;
                                         // A nonzero error code shows the server message and
                                         // leaves the current selections unchanged.
                                         if (error.ErrorCode == 0) {

                                             // A proposer picked through the chooser before this
                                             // response arrived is kept.
                                             if (StringUtils.isEmpty(policyRequest.proposerID)) {

                                                 // Only the first list entry is considered, and only
                                                 // when it has a last-use date; otherwise the field
                                                 // stays empty.
                                                 if (result.proposerList != null &&
                                                     result.proposerList.size() > 0 &&
                                                     result.proposerList.get(0).lastUseDate != null) {
                                                     policyRequest.proposerID = result.proposerList.get(0).ID;
                                                     tvPolicyHolder.setText(result.proposerList.get(0).name);

                                                 }
                                             }

                                             // The insured side follows the same rule as the
                                             // proposer above.
                                             if (StringUtils.isEmpty(policyRequest.insuresdID)) {

                                                 if (result.insuredList != null &&
                                                     result.insuredList.size() > 0 &&
                                                     result.insuredList.get(0).lastUseDate != null) {
                                                     policyRequest.insuresdID = result.insuredList.get(0).ID;
                                                     tvInsured.setText(result.insuredList.get(0).name);

                                                 }
                                             }
                                         } else {
                                             Toast.makeText(PolicyCreateActivity.this, error.ErrorMsg,
                                                            Toast.LENGTH_SHORT).show();
                                         }
                                     }
                                 }, this, false));
    }

    private void initViews() {
        setupHeader();
        // These views use the shared typeface field for their glyph text.
        tvPolicyHolderArrow.setTypeface(typeface);
        tvInsuredArrow.setTypeface(typeface);
        tvImgStartTime.setTypeface(typeface);
        tvStartTimeArrow.setTypeface(typeface);
        tvImgEndTime.setTypeface(typeface);
        tvEndTimeArrow.setTypeface(typeface);
        tvIconTip.setTypeface(typeface);

        setupDisclaimer();

    }

    // 免责声明
    private void setupDisclaimer() {
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                //跳转至保险条约界面
                Intent intent = new Intent(PolicyCreateActivity.this, PingAnInsuranceActivity.class);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));
                ds.setUnderlineText(false);

            }
        };
        String message = getResources().getString(R.string.policy_disclaimer);
        SpannableString spannableString = new SpannableString(message);
        // The clickable span covers character offset 17 to the end of the disclaimer string, so
        // that resource must be longer than 17 characters or setSpan throws.
        spannableString.setSpan(clickableSpan, 17, message.length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDisclaimer.setText(spannableString);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        tvDisclaimer.setMovementMethod(LinkMovementMethod.getInstance());
    }

    private void setupHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorStatusBarBlue, true);
        tvHeaderLeft.setText(R.string.icon_arr_left);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.colorText2));
        tvHeaderLeft.setTextSize(16);
        tvHeaderCenter.setText(R.string.create_policy);


        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.colorText2));
        layoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.colorStatusBarBlue));
    }

    /**
     * 添加货物信息
     */
    private void addGoodsView(final int i) {

        // Inflated against the list for layout params but not attached; it is added at the end of
        // this method.
        View view = LayoutInflater.from(this).inflate(R.layout.item_policy_goods, layoutGoodsList, false);
        TextView tvGoodsName = view.findViewById(R.id.tv_goods_name);
        TextView tvGoodsType = view.findViewById(R.id.tv_goods_type);
        TextView tvGoodsPacking = view.findViewById(R.id.tv_goods_packing);
        TextView tvInsuranceType = view.findViewById(R.id.tv_insurance_type);
        final EditText etInsureGoodsSum = view.findViewById(R.id.et_input_insure_goods);
        final TextView tvInsuranceFee = view.findViewById(R.id.tv_insurance_fee);
        final ImageView imgRadioBox = view.findViewById(R.id.img_radio_checkbox); // 辅助选择框
        TextView tvPingAnInsurance = view.findViewById(R.id.tv_pingan_insurance);// 平安保险
        tvPingAnInsurance.setTypeface(typeface);
        tvPingAnInsurance.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转到平安
                startActivity(new Intent(PolicyCreateActivity.this, PingAnInsuranceActivity.class));
            }
        });
        // The input filter limits the typed amount to two decimal places.
        etInsureGoodsSum.setFilters(new InputFilter[]{new DecimalKeyListener().setDecimalPlaces(2)});
        // RxTextView emits the current text on subscribe, so this handler runs once immediately
        // with the empty field and takes the clearing branch.
        com.jakewharton.rxbinding2.widget.RxTextView.textChanges(etInsureGoodsSum)
          .subscribe(new Consumer<CharSequence>() {
              @Override
              public void accept(CharSequence charSequence) {
                  String text = charSequence.toString();
                  if (!StringUtils.isEmpty(charSequence.toString())) {

                      double min = defaultMinFee;
                      double max = defaultMaxAmount;
                      double feeRate = defaultFeeRate;
                      String minText = defaultMinFeeText;
                      String maxText = defaultMaxAmountText;
                      // Per-item limits and rate come from the category risk info copied later in
                      // this method; blank values fall back to the defaults.
                      if (!StringUtils.isBlankValue(policyItems.get(i).insuranceFeeMin)) {
                          min = Double.valueOf(policyItems.get(i).insuranceFeeMin);
                          minText = policyItems.get(i).insuranceFeeMin;
                      }
                      // 保险金额最大值 默认1000W
                      if (!StringUtils.isBlankValue(policyItems.get(i).insuranceAmountMax)) {
                          max = Double.valueOf(policyItems.get(i).insuranceAmountMax);
                          maxText = policyItems.get(i).insuranceAmountMax;
                      }
                      if (!StringUtils.isBlankValue(policyItems.get(i).insuranceFeeRate)) {
                          feeRate = Double.parseDouble(policyItems.get(i).insuranceFeeRate);// 保费费率
                      }
                      // The text is non-empty here, so taking the last character is valid; since
                      // replace drops every separator, "123." becomes "123".
                      if (decimalSeparator.equals(
                              text.substring(text.length() - 1, text.length()))) { // 去掉末尾的小数点
                          text = text.replace(decimalSeparator, "");
                      }

                      // 赔偿总额最大值
                      if (Double.parseDouble(text) > max) {
                          if (maxText.contains(".")) {
                              // A cap such as "5000000.00" is shown as "5000000", dropping the
                              // fraction.
                              maxText = maxText.split("\\.")[0];
                          }
                          etInsureGoodsSum.setText(maxText);
                          etInsureGoodsSum.setSelection(maxText.length());
                          return;
                      }

                      // The cleaned amount is stored even when it differs from what is shown, for
                      // example without a trailing separator.
                      policyItems.get(i).insuranceAmount = text;
                      // With the default rate, 200000 yields 20.0 and 100000 yields 10.0.
                      double ret = BigDecimalUtils.multiplyDouble(feeRate, Double.parseDouble(text));// 保费

                      // 20.0 is above the default floor of 15 and is formatted; 10.0 is not, so
                      // the item's fee becomes "15.00".
                      policyItems.get(i).insuranceFee = ret <= min ? minText : StringUtils.formatAmount(ret);
                      tvInsuranceFee.setText(StringUtils.getFormattedString(getResources(), R.string.amount_with_symbol,
                                                                            policyItems.get(i).insuranceFee));
                      tvInsuranceFee.setTextColor(ColorUtils.getColor(getResources(), R.color.colorPrimary));

                  } else {
                      // Clearing the field clears both values, which keeps the submit button
                      // disabled through updateSubmitState.
                      policyItems.get(i).insuranceAmount = "";
                      policyItems.get(i).insuranceFee = "";
                      tvInsuranceFee.setText(R.string.insurance_fee_not_available);
                      tvInsuranceFee.setTextColor(ColorUtils.getColor(getResources(), R.color.text_placeholder_color));
                  }


                  // 计算保费总计金额
                  double totalInsuranceFee = 0;
                  // The total is recomputed over every item, not just this row, with blank fees
                  // counted as 0.
                  for (PolicyItemModel item : policyItems) {
                      totalInsuranceFee += Double.parseDouble(StringUtils.isBlankValue(item.insuranceFee) ? "0"
                                                      : item.insuranceFee);
                  }
                  tvPolicyMoneyAll.setText(



                          HtmlUtils.fromHtml(
                                  StringUtils.getFormattedString(getResources(), R.string.policy_money_all,
                                                                 StringUtils.formatAmount(totalInsuranceFee))));

                  // Re-evaluated after every keystroke, because amount and fee are required for
                  // submit.
                  updateSubmitState();
              }
          });

        imgRadioBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The per-item confirmation flag lives on the model, not the view. Toggling it
                // re-runs updateSubmitState, so the button follows the box at once.
                if (!policyItems.get(i).isChecked) {
                    imgRadioBox.setImageResource(R.mipmap.icon_radio_checkbox_checked);
                } else {
                    imgRadioBox.setImageResource(R.mipmap.icon_radio_checkbox);
                }
                policyItems.get(i).isChecked = !policyItems.get(i).isChecked;
                updateSubmitState();
            }
        });
        // UI 显示
        tvGoodsName.setText(policyItems.get(i).name);
        // When the item's category is found, the first risk entry supplies the risk ID, rate, fee
        // floor and amount cap used by the text handler.
        for (CategoryModel category : orderData.categoryList) {
            if (category.categoryID.equals(policyItems.get(i).categoryID)) {
                tvGoodsType.setText(
                        StringUtils.getFormattedString(getResources(), R.string.goods_name_with_colon,
                                                       category.categoryName));
                policyItems.get(i).riskID = category.riskInfoList.get(0).riskID;
                policyItems.get(i).insuranceFeeRate = category.riskInfoList.get(0).insuranceFeeRate;
                policyItems.get(i).insuranceFeeMin = category.riskInfoList.get(0).insuranceFeeMin;
                policyItems.get(i).insuranceAmountMax = category.riskInfoList.get(0).insuranceAmountMax;
                tvInsuranceType.setText(category.riskInfoList.get(0).riskName);
            }
        }
        // Only the packing label is filled; packing does not affect the premium.
        for (PolicyGoodsPackingModel packing : orderData.packingList) {
            if (packing.packingID.equals(policyItems.get(i).packingID)) {
                tvGoodsPacking.setText(
                        StringUtils.getFormattedString(getResources(), R.string.goods_packing_with_colon,
                                                       packing.packingName));
            }
        }


        // 添加到界面上
        layoutGoodsList.addView(view);
        // Appended after the view is added, so its index matches the item index i.
        goodsViews.add(view);
    }

    // 更新提交按钮状态
    private void updateSubmitState() {
        // The button is enabled only when proposer, insured and both dates are set, every item has
        // a risk, amount and fee and is checked, and the disclaimer is accepted; the first failing
        // check disables it.
        if(StringUtils.isEmpty(policyRequest.proposerID)
           || StringUtils.isEmpty(policyRequest.insuresdID)
           || StringUtils.isEmpty(policyRequest.policyStartDate)
           || StringUtils.isEmpty(policyRequest.policyEndDate)
                ) {
            tvPolicyCreate.setEnabled(false);
            return ;
        }
        for (PolicyItemModel item : policyItems) {
            if(StringUtils.isEmpty(item.riskID)
               || StringUtils.isEmpty(item.insuranceAmount)
               || StringUtils.isEmpty(item.insuranceFee)
                    ) {
                tvPolicyCreate.setEnabled(false);
                return ;
            }
            // Each goods row must be confirmed through its own radio box.
            if(!item.isChecked) {
                tvPolicyCreate.setEnabled(false);
                return ;
            }
        }
        if(!disclaimerChecked) {
            tvPolicyCreate.setEnabled(false);
            return ;
        }
        // Reached only when every check above passed.
        tvPolicyCreate.setEnabled(true);
    }

    // 提交窗口
    private void showConfirmDialog() {
        // The dialog and its listeners are built once and reused on later taps.
        if (confirmDialog == null) {
            confirmDialog = new Dialog(PolicyCreateActivity.this, R.style.Theme_Light_Dialog);
            Window window = confirmDialog.getWindow();
            window.setContentView(R.layout.dialog_description_confirm);
            window.setGravity(Gravity.CENTER);

            WindowManager.LayoutParams lp = window.getAttributes();
            lp.x = 0;
            lp.y = 0;
            // The window spans the display width, and the 50 dp side padding on the decor view
            // keeps the content inset.
            lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(lp);
            int creditPadding = DisplayUtils.dpToPx(this, 50);
            window.getDecorView().setPadding(creditPadding, 0, creditPadding, 0);

            // UI 操作 + 事件监听
            TextView tvDescription = window.findViewById(R.id.tv_description);
            tvDescription.setText(R.string.confirm_policy_submit_hint);

            TextView tvCancel = window.findViewById(R.id.tv_cancel);
            tvCancel.setTextColor(ColorUtils.getColor(getResources(), R.color.colorText2));
            tvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmDialog.dismiss();
                }
            });
            window.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The dialog is dismissed before the request is sent, so the submit path runs
                    // only once per tap.
                    confirmDialog.dismiss();
                    submitPolicy();
                }
            });
        }

        // Prevents showing the same dialog twice when the button is tapped again while it is open.
        if (confirmDialog.isShowing()) {
            return;
        }
        confirmDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    /**
     * The header's left arrow closes this screen.
     */
    @OnClick(R.id.tv_header_left)
    public void onViewClicked() {
        this.finish();
    }

    /**
     * 显示时间选择控件
     *
     * @param type 0-起保时间; 1-到保时间
     */
    private void showDatePicker(final int type) {
        // Defaults to today unless the chosen field already holds a date, which then opens the
        // picker on that date.
        Calendar now = Calendar.getInstance();
        if (!StringUtils.isEmpty(type == 0 ? policyRequest.policyStartDate : policyRequest.policyEndDate)) {
            now = DateUtils.parseCalendarDate(
                    (type == 0 ? policyRequest.policyStartDate : policyRequest.policyEndDate));
        }
        DatePickerDialog dpd = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        Calendar selectedDate = Calendar.getInstance();
                        // monthOfYear is zero-based, matching Calendar.set.
                        selectedDate.set(year, monthOfYear, dayOfMonth);
                        // Stored as yyyy-MM-dd, the same text shown in the field and sent in the
                        // request.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        if (type == 0) {
                            policyRequest.policyStartDate = sdf.format(selectedDate.getTime());
                            tvStartTime.setText(policyRequest.policyStartDate);
                            // Each date change rechecks the submit gates.
                            updateSubmitState();
                        } else {
                            policyRequest.policyEndDate = sdf.format(selectedDate.getTime());
                            tvEndTime.setText(policyRequest.policyEndDate);
                            updateSubmitState();
                        }
                    }
                },
                now
        );

        dpd.show(this.getFragmentManager(), "Datepickerdialog");
    }

}
