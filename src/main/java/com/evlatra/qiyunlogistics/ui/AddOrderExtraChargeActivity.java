/*
 * Lets the user describe one extra charge on an order (a charge type, an add or reduce direction,
 * a pay type, an amount and a reason), either sending it to the server for an existing order or
 * handing it back to the calling screen. The "type" intent extra picks the mode in onCreate, and
 * initViews then hides the rows that mode does not use. Picking from the action-sheet menus writes
 * the choice into info TextViews, and every later decision re-reads and compares those texts
 * against string resources rather than keeping separate state. In submit mode, per-direction
 * credit limits from the caller gate which menu items are enabled, preset the pay type, set the
 * amount hint and cap the amount before the request is built.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.DecimalInputFilter;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ChargeRelationCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderChargeInfo;
import com.evlatra.qiyunlogistics.httpservice.Model.OrderchargeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.PostOrderChargeRequest;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog;
import com.evlatra.qiyunlogistics.widget.ActionSheetDialog.SheetItemColor;

/**
 * Intent contract: "type" (0 or 1, default 0) selects the mode; mode 0 also needs a serializable
 * ChargeRelationCreditResult under "data" and the order id under "orderid"; mode 1 answers with an
 * OrderchargeModel under "data".
 */
public class AddOrderExtraChargeActivity extends BaseActivity {
    /**
     * Created only in readIntentData for mode 0; mode 1 never makes a network call.
     */
    ApiRepository orderService;

    @BindView(R.id.layout_charge_type) RelativeLayout mLayoutChargeType;
    @BindView(R.id.tv_charge_type_info) TextView mTvChargeTypeInfo;
    @BindView(R.id.tv_img_charge_type) TextView mTvImgChargeType;

    @BindView(R.id.layout_charge_pom) RelativeLayout mLayoutChargePom;
    @BindView(R.id.tv_charge_pom_info) TextView mTvChargePomInfo;
    @BindView(R.id.tv_img_charge_pom) TextView mTvImgChargePom;

    @BindView(R.id.layout_pay_point) RelativeLayout mLayoutPayPoint;
    @BindView(R.id.tv_pay_point_info) TextView mTvPayPointInfo;
    @BindView(R.id.tv_img_pay_point) TextView mTvImgPayPoint;

    @BindView(R.id.layout_pay_type) RelativeLayout mLayoutPayType;
    @BindView(R.id.tv_charge_pay_type) TextView mTvChargePayType;
    @BindView(R.id.tv_img_pay_method) TextView mTvImgPayMethod;
    @BindView(R.id.et_pay_amount) EditText mEtPayAmount;

    @BindView(R.id.et_fee_reason) EditText mEtFeeReason;
    @BindView(R.id.btn_charge_add) CustomTextView mBtnChargeAdd;

    @BindView(R.id.tv_charge_type) TextView mTvChargeType;
    @BindView(R.id.tv_charge_pom) TextView mTvChargePom;
    @BindView(R.id.tv_pay_point) TextView mTvPayPoint;
    @BindView(R.id.tv_pay_type) TextView mTvPayType;
    @BindView(R.id.tv_pay_amount) TextView mTvPayAmount;

    /**
     * Each menu is built on its first tap and kept in these fields for later taps.
     */
    ActionSheetDialog chargeTypeMenu;
    ActionSheetDialog pomMenu;
    ActionSheetDialog payTypeMenu;

    /**
     * Holds the limits MaxAddRelationMoney, MaxReduceRelationMoney and MaxReduceUnrelationMoney; a
     * zero limit disables the matching option. It is read only in mode 0 and stays null in mode 1,
     * where the code paths that read it are not reached.
     */
    private ChargeRelationCreditResult relationCredit;
    private String orderId;

    int pageType=0; // 0: submit the charge for an order, 1: return the charge to the caller

    private void initTitleViews() {
        TextView title = findViewById(R.id.tv_title_mid);
        TextView btnBack = findViewById(R.id.tv_title_left);
        btnBack.setTypeface(iconFont);
        btnBack.setText(R.string.iconfont_return);
        title.setText(R.string.tv_add_charge_title);
        btnBack.setTextColor(ColorUtils.getColor(getResources(), R.color.T5));
        title.setTextColor(ColorUtils.getColor(getResources(), R.color.T5));
    }

    private void initViews() {
        initTitleViews();

        mTvImgChargeType.setTypeface(iconFont);
        mTvImgChargePom.setTypeface(iconFont);
        mTvImgPayPoint.setTypeface(iconFont);
        mTvImgPayMethod.setTypeface(iconFont);

        // Mode 1 hides the pay-point and pay-type rows, so clickPayMethod, which reads
        // relationCredit, cannot be triggered there; mode 0 hides only the pay-point row; any
        // other value leaves every row visible.
        if (pageType == 1) {
            mLayoutPayPoint.setVisibility(View.GONE);
            mLayoutPayType.setVisibility(View.GONE);
        }
        else if (pageType==0) {
            mLayoutPayPoint.setVisibility(View.GONE);
        }
        // The title bar and the status bar both get colour C2 so they look like one band.
        RelativeLayout layoutTitle = findViewById(R.id.layout_title);
        layoutTitle.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.C2));
        StatusBarHelper.setStatusBarColor2(this, R.color.C2, true);

        // These label strings hold HTML markup, so fromHtml turns them into styled text instead of
        // showing the tags.
        mTvChargeType.setText(Html.fromHtml(getResources().getString(R.string.tv_charge_type)));
        mTvChargePom.setText(Html.fromHtml(getResources().getString(R.string.tv_charge_pom)));
        mTvPayPoint.setText(Html.fromHtml(getResources().getString(R.string.tv_pay_point)));
        mTvPayType.setText(Html.fromHtml(getResources().getString(R.string.tv_pay_type)));
        mTvPayAmount.setText(Html.fromHtml(getResources().getString(R.string.tv_pay_amount)));

        // setFilters replaces the EditText's whole filter array with the default set.
        mEtFeeReason.setFilters(InputValidators.getDefaultFilters());

        // Watching both the charge-type label and the amount means a menu pick, which changes the
        // label's text, also re-runs updateSubmitState.
        mTvChargeTypeInfo.addTextChangedListener(amountWatcher);
        mEtPayAmount.addTextChangedListener(amountWatcher);
    }

    /**
     * Built when the activity object is constructed, so it is already non-null when onCreate calls
     * initViews. Only onTextChanged does anything.
     */
    private TextWatcher amountWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitState();
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    /**
     * Enables the add button only when a charge type has been picked and an amount has been typed.
     * For example, type charge_1 with amount "12.5" enables it, while an empty amount or exactly
     * "0" disables it.
     */
    private void updateSubmitState() {
        String chargeType = mTvChargeTypeInfo.getText().toString();
        String amount = mEtPayAmount.getText().toString();

        // The label still showing the please_select placeholder text means no charge type has been
        // chosen yet.
        if (chargeType.equals(getResources().getString(R.string.please_select))) {
            mBtnChargeAdd.setEnabled(false);
            return;
        }
        // Only the exact string "0" counts as zero here; a value such as "0.0" passes this check.
        if (StringUtils.isEmpty(amount) || "0".equals(amount)) {
            mBtnChargeAdd.setEnabled(false);
            return;
        }
        mBtnChargeAdd.setEnabled(true);
    }
    /**
     * Presets the pay type for the add direction: related (pay_reletype_2) when
     * MaxAddRelationMoney > 0, otherwise pay_reletype_3. For example, a limit of 0 presets
     * pay_reletype_3. It does nothing unless the direction label already reads add_charge.
     */
    private void applyDefaultPayType() {
        if (mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.add_charge))) {
            if (relationCredit.MaxAddRelationMoney>0)
                mTvChargePayType.setText(R.string.pay_reletype_2);
            else
                mTvChargePayType.setText(R.string.pay_reletype_3);
        }
    }

    /**
     * Shows the limit for the current direction and pay type as the amount hint: add with type 2
     * shows MaxAddRelationMoney, add with type 3 shows a fixed hint with no figure, reduce with
     * type 2 shows MaxReduceRelationMoney, and reduce with type 3 shows MaxReduceUnrelationMoney.
     * Any other label combination leaves the hint unchanged.
     */
    private void updatePayAmountHint() {
        if (mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.add_charge))) {
            if (mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_2))) {
                mEtPayAmount.setHint(StringUtils.getFormattedString(getResources(), R.string.tv_singlecharge_amount_hint,
                        ""+StringUtils.formatDouble(relationCredit.MaxAddRelationMoney)));
            }
            else if (mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_3))) {
                mEtPayAmount.setHint(R.string.tv_singlecharge_amount_hint2);
            }
        }
        else if (mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.reduce_charge))) {
            if (mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_2))) {
                mEtPayAmount.setHint(StringUtils.getFormattedString(getResources(), R.string.tv_singleredcharge_amount_hint,
                        ""+StringUtils.formatDouble(relationCredit.MaxReduceRelationMoney)));
            }
            else if (mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_3))) {
                mEtPayAmount.setHint(StringUtils.getFormattedString(getResources(), R.string.tv_singleredcharge_amount_hint,
                        ""+StringUtils.formatDouble(relationCredit.MaxReduceUnrelationMoney)));
            }
        }
    }
    /**
     * Called after the direction changes: if the current pay type has a zero limit in the new
     * direction, it switches to the other type. For example, a switch to reduce with type 2 and
     * MaxReduceRelationMoney 0 switches to type 3. The reduce menu item is active only when at
     * least one reduce limit is non-zero, so the type it switches to has a positive limit. Add
     * with type 3 is never switched.
     */
    private void adjustPayType() {
        if(mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.add_charge))) {
            if(mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_2))) {
                // No check on the add limit for type 3 is needed, because that pay type has no add
                // limit anywhere in this class.
                if(relationCredit.MaxAddRelationMoney==0) {
                    mTvChargePayType.setText(getResources().getString(R.string.pay_reletype_3));
                }
            }
            else if(mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_3))) {

            }
        }
        else if(mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.reduce_charge))) {
            if(mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_2))) {
                if(relationCredit.MaxReduceRelationMoney==0) {
                    mTvChargePayType.setText(getResources().getString(R.string.pay_reletype_3));
                }
            }
            else if(mTvChargePayType.getText().toString().equals(getResources().getString(R.string.pay_reletype_3))) {
                if(relationCredit.MaxReduceUnrelationMoney==0) {
                    mTvChargePayType.setText(getResources().getString(R.string.pay_reletype_2));
                }
            }
        }
    }

    /**
     * Must run after ButterKnife.bind and initViews, because it writes to bound views and reads
     * the direction label that the layout provides.
     */
    private void readIntentData() {
        DecimalInputFilter pf = new DecimalInputFilter();
        InputFilter filter[] = new InputFilter[1];
        filter[0] = pf;
        // The amount field gets only the DecimalInputFilter; this replaces any filters that were
        // set on it before.
        mEtPayAmount.setFilters(filter);

        if (pageType==0) {
            relationCredit = (ChargeRelationCreditResult) getIntent().getSerializableExtra("data");
            orderId = getIntent().getStringExtra("orderid");
            orderService = new ApiRepository();
            // The default pay type is applied before the hint is set, because updatePayAmountHint
            // chooses its text from the pay-type label.
            applyDefaultPayType();
            updatePayAmountHint();
        }
    }

    /**
     * Bound to the title's back icon. It finishes without calling setResult, so the caller
     * receives RESULT_CANCELED.
     */
    @OnClick
    void finishActivity() {
        finish();
    }

    /**
     * Mode 0 checks the amount against the chosen limit and posts the charge; mode 1 checks only
     * that a charge type and an amount are present, then returns the values to the caller without
     * a network call.
     */
    @OnClick
    void addCharge() {
        if (pageType==0) {
            String chargeStyle = mTvChargeTypeInfo.getText().toString();
            String chargeMoneyStr = mEtPayAmount.getText().toString();
            // Parsed only for the limit checks; the request carries chargeMoneyStr as typed.
            Double chargeMoney = Double.parseDouble(chargeMoneyStr);
            String chargePom = mTvChargePomInfo.getText().toString();
            String payType = mTvChargePayType.getText().toString();

            if (chargePom.equals(getResources().getString(R.string.add_charge))) {
                if (payType.equals(getResources().getString(R.string.pay_reletype_2))) {
                    // An amount equal to the limit passes; only a larger one is rejected. Add with
                    // type 3 has no upper check.
                    if(chargeMoney>relationCredit.MaxAddRelationMoney) {
                        Toast.makeText(this, R.string.tv_singlecharge_amount_hint3, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else if (payType.equals(getResources().getString(R.string.pay_reletype_3))) {
                }
            }
            else if (chargePom.equals(getResources().getString(R.string.reduce_charge))) {
                if (payType.equals(getResources().getString(R.string.pay_reletype_2))) {
                    if(chargeMoney>relationCredit.MaxReduceRelationMoney) {
                        Toast.makeText(this, R.string.tv_singleredcharge_amount_hint2, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                else if (payType.equals(getResources().getString(R.string.pay_reletype_3))) {
                    // Example: MaxReduceUnrelationMoney 50 and an amount of "60" shows the toast
                    // and sends nothing.
                    if(chargeMoney>relationCredit.MaxReduceUnrelationMoney) {
                        Toast.makeText(this, R.string.tv_singleredcharge_amount_hint2, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

            // Maps the direction to the wire code, add "1" and reduce "2"; a label matching
            // neither keeps the default "1".
            String PomCode = "1";
            if (chargePom.equals(getResources().getString(R.string.add_charge))) {
                PomCode = "1";
            } else if (chargePom.equals(getResources().getString(R.string.reduce_charge))) {
                PomCode = "2";
            }

            // Maps the pay type to a code, type 2 to "10" and type 3 to "20", with "10" as the
            // default.
            String payTypeCode = "10";
            if (payType.equals(getResources().getString(R.string.pay_reletype_3))) {
                payTypeCode = "20";
            } else if (payType.equals(getResources().getString(R.string.pay_reletype_2))) {
                payTypeCode = "10";
            }

            PostOrderChargeRequest request = new PostOrderChargeRequest();
            OrderChargeInfo orderChargeInfo = new OrderChargeInfo();
            orderChargeInfo.OrderID = orderId;
            orderChargeInfo.ChargeStyle = chargeStyle;
            orderChargeInfo.ChargeMoney = chargeMoneyStr;
            orderChargeInfo.ChargeRemark = mEtFeeReason.getText().toString();
            orderChargeInfo.ChargeType = PomCode;
            orderChargeInfo.OrderChargePayType = payTypeCode;
            request.OrderChargeInfo = orderChargeInfo;

            // On a reply with ErrorCode 0 the screen sets RESULT_OK and closes; any other code
            // shows the server's ErrorMsg and the screen stays open for another try.
            orderService.submitOrderCharge(request).subscribe(
                new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(AddOrderExtraChargeActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult o) {
                        ErrorModel error = o.error;
                        if (error.ErrorCode == 0) {
                            setResult(RESULT_OK);
                            Toast.makeText(AddOrderExtraChargeActivity.this, R.string.addcharge_success, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                        else
                            Toast.makeText(AddOrderExtraChargeActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
        }
        else if (pageType==1) {
            // Mode 1 repeats the selection checks with toasts, because the button's enabled state
            // alone is not relied on here.
            String chargeStyle = mTvChargeTypeInfo.getText().toString();
            if (chargeStyle.equals(getResources().getString(R.string.please_select))) {
                Toast.makeText(this, R.string.errormsg_empty_charge_type, Toast.LENGTH_SHORT).show();
                return;
            }
            String chargeMoneyStr = mEtPayAmount.getText().toString();
            if (StringUtils.isEmpty(chargeMoneyStr)) {
                Toast.makeText(this, R.string.errormsg_empty_charge_amount, Toast.LENGTH_SHORT).show();
                return;
            }
            String chargePom = mTvChargePomInfo.getText().toString();
            // Same mapping as PomCode, but as an int, and 1 is the default.
            int chargetype = 1;
            if (chargePom.equals(getResources().getString(R.string.add_charge))) {
                chargetype = 1;
            }
            else if (chargePom.equals(getResources().getString(R.string.reduce_charge))) {
                chargetype = 2;
            }
            String chargeRemark = mEtFeeReason.getText().toString();
            OrderchargeModel model = new OrderchargeModel();
            model.ChargeStyle = chargeStyle;
            model.ChargeRemark = chargeRemark;
            model.ChargeType = chargetype;
            // Unlike mode 0, the model carries the amount as a parsed double.
            model.ChargeMoney = Double.parseDouble(chargeMoneyStr);

            Intent intent = new Intent();
            // The caller reads this model from the "data" extra in its onActivityResult.
            intent.putExtra("data", model);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    /**
     * Offers three fixed charge types. A pick sets the label's text and colour, and the text
     * change reaches updateSubmitState through amountWatcher.
     */
    @OnClick
    void clickChargeType() {
        // On later taps the existing dialog is dismissed, items are added again, and it is shown
        // once more.
        if (null == chargeTypeMenu) {
            chargeTypeMenu = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        }
        else
            chargeTypeMenu.dismiss();

        chargeTypeMenu.addSheetItem(getResources().getString(R.string.charge_1),
                SheetItemColor.Black,
                new ActionSheetDialog.ItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Switches the label to the normal text colour T5, since it held the
                        // placeholder until now.
                        mTvChargeTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.T5));
                        mTvChargeTypeInfo.setText(R.string.charge_1);
                    }
                })
                .addSheetItem(getResources().getString(R.string.charge_2),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargeTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.T5));
                                mTvChargeTypeInfo.setText(R.string.charge_2);
                            }
                        })
                .addSheetItem(getResources().getString(R.string.charge_3),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargeTypeInfo.setTextColor(ColorUtils.getColor(getResources(), R.color.T5));
                                mTvChargeTypeInfo.setText(R.string.charge_3);
                            }
                        });

        chargeTypeMenu.show();
    }

    /**
     * In mode 0 each item's label and enabled state come from the credit limits; in mode 1 both
     * directions are always offered.
     */
    @OnClick
    void clickChargePom() {
        if (null == pomMenu) {
            pomMenu = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        }
        else
            pomMenu.dismiss();

        if (pageType==0) {
            String addchargemsg;
            // With no related add credit, the add label names pay_reletype_3 as the only pay type
            // left.
            if (relationCredit.MaxAddRelationMoney>0)
                addchargemsg = getResources().getString(R.string.add_charge);
            else
                addchargemsg = StringUtils.getFormattedString(getResources(), R.string.select_addcharge_1,
                        getResources().getString(R.string.pay_reletype_3));

            pomMenu.addSheetItem(addchargemsg,
            SheetItemColor.Black,
            new ActionSheetDialog.ItemClickListener() {
                @Override
                public void onClick(int which) {
                        mTvChargePomInfo.setText(R.string.add_charge);
                        // adjustPayType runs first so that the hint is chosen for the pay type
                        // after any switch.
                        adjustPayType();
                        updatePayAmountHint();

                }
            });

            // With both reduce limits at zero, the reduce item is grey and has no listener, so it
            // cannot be chosen.
            if (relationCredit.MaxReduceRelationMoney==0 && relationCredit.MaxReduceUnrelationMoney==0)
                pomMenu.addSheetItem(getResources().getString(R.string.reduce_charge),
                        SheetItemColor.GRAY,
                        null);
            else {
                String reducemsg = getResources().getString(R.string.reduce_charge);
                // When exactly one reduce limit is positive, the label names that pay type; when
                // both are positive, the plain reduce text is kept.
                if (relationCredit.MaxReduceRelationMoney>0 && relationCredit.MaxReduceUnrelationMoney==0)
                    reducemsg = StringUtils.getFormattedString(getResources(), R.string.select_reducecharge_1,
                        getResources().getString(R.string.pay_reletype_2));
                else if (relationCredit.MaxReduceRelationMoney==0 && relationCredit.MaxReduceUnrelationMoney>0)
                    reducemsg = StringUtils.getFormattedString(getResources(), R.string.select_reducecharge_1,
                            getResources().getString(R.string.pay_reletype_3));
                pomMenu.addSheetItem(reducemsg,
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargePomInfo.setText(R.string.reduce_charge);
                                adjustPayType();
                                updatePayAmountHint();
                            }
                        });
            }
        }
        else if (pageType==1) {
            // Mode 1 has no credit data, so both directions are offered with no limit logic.
            pomMenu.addSheetItem(getResources().getString(R.string.add_charge),
                    SheetItemColor.Black,
                    new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mTvChargePomInfo.setText(R.string.add_charge);
                        }
                    })
                    .addSheetItem(getResources().getString(R.string.reduce_charge),
                            SheetItemColor.Black,
                            new ActionSheetDialog.ItemClickListener() {
                                @Override
                                public void onClick(int which) {
                                    mTvChargePomInfo.setText(R.string.reduce_charge);
                                }
                            });
        }
        pomMenu.show();
    }

    @OnClick
    void clickPayMethod() {
        if (null == payTypeMenu) {
            payTypeMenu = new ActionSheetDialog(this).builder().setCancelable(false).setCanceledOnTouchOutside(true);
        }
        else
            payTypeMenu.dismiss();

        if (mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.add_charge))) {
            if (relationCredit.MaxAddRelationMoney>0)
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_2),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargePayType.setText(R.string.pay_reletype_2);
                                if (pageType==0)
                                    updatePayAmountHint();
                            }
                        });
            else
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_2),
                        SheetItemColor.GRAY,
                        null);

            // Type 3 for the add direction is always selectable, because no limit is checked for
            // it.
            payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_3),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargePayType.setText(R.string.pay_reletype_3);
                                if (pageType==0)
                                    updatePayAmountHint();
                            }
                        });
        }
        else if (mTvChargePomInfo.getText().toString().equals(getResources().getString(R.string.reduce_charge))) {
            if(relationCredit.MaxReduceRelationMoney>0)
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_2),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                        @Override
                        public void onClick(int which) {
                            mTvChargePayType.setText(R.string.pay_reletype_2);
                            if (pageType==0)
                                updatePayAmountHint();
                        }
                    });
            else
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_2),
                        SheetItemColor.GRAY,
                        null);
            // For reduce, each pay type has its own limit, so either option can be greyed on its
            // own.
            if (relationCredit.MaxReduceUnrelationMoney>0)
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_3),
                        SheetItemColor.Black,
                        new ActionSheetDialog.ItemClickListener() {
                            @Override
                            public void onClick(int which) {
                                mTvChargePayType.setText(R.string.pay_reletype_3);
                                if (pageType==0)
                                    updatePayAmountHint();
                            }
                        });
            else
                payTypeMenu.addSheetItem(getResources().getString(R.string.pay_reletype_3),
                        SheetItemColor.GRAY,
                        null);
        }
        payTypeMenu.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // pageType must be read before initViews, which hides rows based on it.
        pageType = getIntent().getIntExtra("type",0);
        setContentView(R.layout.activity_add_charge);
        // Binding has to come before initViews and readIntentData, since both use the @BindView
        // fields.
        ButterKnife.bind(this);

        initViews();
        readIntentData();
    }
}
