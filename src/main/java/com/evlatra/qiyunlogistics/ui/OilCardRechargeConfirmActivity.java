/*
 * Shows a confirmation screen for spreading money over the oil secondary cards passed in the
 * launching Intent, lets the user apply a coupon, then gathers payment options and submits the
 * distribution. onCreate draws one row per card, sums their distributeMoney into totalAmount, and
 * then loads coupons for that total. A coupon picked in ChooseCouponActivity comes back through
 * onActivityResult and sets couponAmount, from which updateCouponView derives every amount label.
 * Confirming builds the request bean, fetches balances and loan state in parallel, and hands them
 * to PaymentDialogCallback, whose PayTypeHandler fills in the payment split and calls
 * submitDistribution.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.functions.Function3;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAppOrgStateResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GeneralRequestBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanAmountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSecondaryCardBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilSubaccountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.PostConfirmDistributionRequestBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.PaymentDialogBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilCardRechargeConfirmActivity extends RxBaseActivity {

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.tv_layout_header)
    RelativeLayout mTvLayoutHeader;
    @BindView(R.id.layout_oil_card)
    LinearLayout mLayoutOilCard;
    @BindView(R.id.tv_distribute_amount)
    TextView mTvDistributeAmount;
    @BindView(R.id.tv_coupon_amount)
    TextView mTvCouponAmount;
    @BindView(R.id.tv_coupon_amount_arrow)
    TextView mTvCouponAmountArrow;
    @BindView(R.id.tv_coupon_amount_bottom)
    TextView mTvCouponAmountBottom;

    @BindString(R.string.request_failed_try_again)
    String requestErrorStr;

    /**
     * One inflated row per entry of oilCards, added in the same order, so index i here and in
     * oilCards refer to the same card.
     */
    private List<View> oilCardViews = new ArrayList<>();
    /**
     * Replaced in onCreate by the Intent's "oilCardList" extra, which must be present because
     * renderOilCards iterates it directly.
     */
    private List<OilSecondaryCardBean> oilCards = new ArrayList<>();
    private ApiRepository couponApi;
    private List<CouponModel> coupons;
    private CouponModel selectedCoupon;

    /**
     * Sum of every card's distributeMoney, accumulated in renderOilCards; package-private because
     * PaymentDialogCallback and PayTypeHandler read it to size the payment.
     */
    Double totalAmount = 0d;
    /**
     * Discount taken off totalAmount; set by refreshCouponAmount and reset to 0 by
     * updateCouponView types 0 and 2.
     */
    Double couponAmount = 0d;
    /**
     * Account type from the Intent (default 1): 0 selects the zsh icon, label and balance, 1
     * selects zsy; it is also sent as couponType and oilcardType.
     */
    int listType;
    /**
     * Built once in renderOilCards and reused; PaymentDialogCallback refills it on each confirm
     * and PayTypeHandler dismisses it.
     */
    PaymentDialogBuilder payDialog;

    /**
     * Receives the outcome of loadPaymentInfo: onError for any failure, or showPaymentDialog with
     * the merged balances when all three requests succeed.
     */
    interface PaymentCallback {
        void onError(int code, String message);

        void showPaymentDialog(Boolean hasOilLoan, Boolean isBlackList, Double zshAccount, Double zsyAccount, Double oilLoanAccount);
    }

    /**
     * Last step of a confirm, called from PayTypeHandler once payType and the money split are set
     * on the bean.
     */
    final void submitDistribution(final PostConfirmDistributionRequestBean bean) {
        couponApi
                .confirmDistribution(bean)
                .compose(this.<BaseResponseBean<EmptyBean>>bindUntilDestroy())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> resp) {
                        BaseBodyBean<EmptyBean> baseBean = resp.body;
                        // On success, other screens are notified through the event bus, the record
                        // screen is opened and this one closes; any other retValue only shows the
                        // server message.
                        if (baseBean.retValue == 0) {
                            EventBus.getInstance().post("distributeMoneySuccess");
                            startActivity(new Intent(OilCardRechargeConfirmActivity.this,
                                    OilCardDistributeRecordActivity.class));
                            finish();
                        } else {
                            Toast.makeText(OilCardRechargeConfirmActivity.this,
                                    baseBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String errorMsg) {
                        Toast.makeText(OilCardRechargeConfirmActivity.this,
                                errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, OilCardRechargeConfirmActivity.this, true));
    }

    /**
     * Recomputes couponAmount from selectedCoupon. For usageLimit 0 it takes totalMoney, for
     * usageLimit 10 it takes balance, and either is capped at totalAmount; e.g. total 150 with
     * balance 200 gives 150. Any other usageLimit keeps balance uncapped.
     */
    private void refreshCouponAmount() {
        if (selectedCoupon != null) {
            // A coupon without orgCouponId changes neither couponAmount nor the views.
            if (selectedCoupon.orgCouponId != null) {
                couponAmount = selectedCoupon.balance;
                if (selectedCoupon.usageLimit == 0) {
                    if (selectedCoupon.totalMoney > totalAmount) {
                        couponAmount = totalAmount;
                    } else {
                        couponAmount = selectedCoupon.totalMoney;
                    }
                } else if (selectedCoupon.usageLimit == 10) {
                    if (selectedCoupon.balance > totalAmount) {
                        couponAmount = totalAmount;
                    } else {
                        couponAmount = selectedCoupon.balance;
                    }
                }
                // Type 1 shows the negative discount and the reduced payable amount.
                updateCouponView(1);
            }
        } else {
            // No coupon returned: fall back to the "choose coupon" state, which also sets
            // couponAmount to 0.
            updateCouponView(2);
        }
    }

    /**
     * Zips the sub-account list, loan quota and org state, so the mapping runs only after all
     * three emit; their results are flattened into one Map that onNext unpacks for the callback.
     */
    private void loadPaymentInfo(final PaymentCallback callback){
        Observable.zip(couponApi.getOilSubaccountList(),
                couponApi.getOilLoanAmountInfo(), couponApi.getAppOrgState(),
                new Function3<BaseResponseBean<List<OilSubaccountInfoBean>>,
                        BaseResponseBean<OilLoanAmountInfoBean>, GetAppOrgStateResult, Object>() {
                    @Override
                    public Object apply(BaseResponseBean<List<OilSubaccountInfoBean>> subListResult,
                                    BaseResponseBean<OilLoanAmountInfoBean> subaccountInfoResult,
                                    GetAppOrgStateResult orgResult) {
                        Map<String, Object> paramsMap = new HashMap<>();
                        paramsMap.put("retValue", 0);
                        paramsMap.put("resultMsg", requestErrorStr);
                        // Error checks run in a fixed order and each overwrites the previous one,
                        // so the last failing source wins: if org state returns 5 and the
                        // sub-account list returns 3, retValue is 3 with the list's message.
                        int errorCode = orgResult.error.ErrorCode;
                        if (errorCode != 0) {
                            paramsMap.put("retValue", errorCode);
                            paramsMap.put("resultMsg", orgResult.error.ErrorMsg);
                        }

                        if (subaccountInfoResult.body.retValue != 0) {
                            paramsMap.put("retValue", subaccountInfoResult.body.retValue);
                            paramsMap.put("resultMsg",
                                    subaccountInfoResult.body.resultMsg);
                        }
                        if (subListResult.body.retValue != 0) {// 请求油账户信息失败
                            paramsMap.put("retValue", subListResult.body.retValue);
                            paramsMap.put("resultMsg", subListResult.body.resultMsg);
                        }
                        // Balances and flags are filled only when every source succeeded. If the
                        // list has no card of type 0 or 1, that balance stays at 0.
                        if ((int) paramsMap.get("retValue") == 0) {
                            paramsMap.put("hasOilLoan", orgResult.OilLoanState == 2);
                            paramsMap.put("isBlackList", orgResult.IsBlack == 1);
                            paramsMap.put("zshAccount", 0d);
                            paramsMap.put("zsyAccount", 0d);
                            for (OilSubaccountInfoBean bean : subListResult.body.data) {
                                if (bean.oilcardType == 0) {
                                    paramsMap.put("zshAccount", bean.oilAccountMoney);
                                } else if (bean.oilcardType == 1) {
                                    paramsMap.put("zsyAccount", bean.oilAccountMoney);
                                }
                            }
                            paramsMap.put("oilLoanAccount",
                                    subaccountInfoResult.body.data.useAmount);
                        }
                        return paramsMap;
                    }
                }
                )
                .compose(this.<Object>bindUntilDestroy())
                .subscribe(new ProgressSubscriber<>(
                        new ProgressSubscriber.ResultListener<Object>() {
                            @Override
                            public void onNext(Object paramsRaw) {
                                // The Map arrives typed as Object because Function3 was declared
                                // to return Object.
                                Map<String, Object> params = (Map) paramsRaw;
                                if (params == null || params.get("retValue") == null) {
                                    callback.onError(-1, requestErrorStr);
                                    return;
                                }
                                // Unboxes retValue; a non-zero code goes to onError with
                                // resultMsg, or requestErrorStr when no message was stored.
                                if ((int) params.get("retValue") != 0) {
                                    callback.onError((int) params.get("retValue"),
                                            params.get("resultMsg") == null ? requestErrorStr
                                                    : params.get("resultMsg").toString());
                                    return;
                                }
                                // These keys exist only when retValue was 0, which the check above
                                // has just ensured.
                                callback.showPaymentDialog(
                                        (Boolean) params.get("hasOilLoan"),
                                        (Boolean) params.get("isBlackList"),
                                        (double) params.get("zshAccount"),
                                        (double) params.get("zsyAccount"),
                                        (double) params.get("oilLoanAccount"));
                            }

                            @Override
                            public void onError2(int code, String errorMsg) {
                                // Transport-level failures are routed through the same onError
                                // path as server-side error codes.
                                callback.onError(code, errorMsg);
                            }
                        }, OilCardRechargeConfirmActivity.this, true, false,
                        false));
    }

    /**
     * Asks for coupons of the current account type usable against totalAmount, so renderOilCards
     * must have summed the cards first.
     */
    private void loadCoupons(){
        final GeneralRequestBean reqBean = new GeneralRequestBean();
        reqBean.couponType = "" + listType;
        reqBean.applicableScene = "10";
        reqBean.amountUsed = totalAmount;

        couponApi.getCouponListAll(reqBean)
                .compose(this.<BaseResponseBean<List<CouponModel>>>bindUntilDestroy())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<CouponModel>>>() {
                    @Override
                    public void onNext(BaseResponseBean<List<CouponModel>> resp) {
                        BaseBodyBean<List<CouponModel>> baseBean = resp.body;
                        if (baseBean.retValue == 0) {
                            // An empty list leaves coupons null, which keeps gotoCoupon inert.
                            if (baseBean.data.size() > 0) {
                                coupons = resp.body.data;
                                for (CouponModel couponModel : coupons) {
                                    // The view switches to "choose coupon" only if at least one
                                    // coupon has amountUsedState 1; otherwise it stays at the "no
                                    // coupon needed" state.
                                    if (couponModel.amountUsedState == 1) {
                                        updateCouponView(2);
                                        break;
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(OilCardRechargeConfirmActivity.this,
                                    baseBean.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String errorMsg) {
                        Toast.makeText(OilCardRechargeConfirmActivity.this,
                                errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, OilCardRechargeConfirmActivity.this, false));
    }

    /**
     * Starts the dialog with zero balance and loan texts and the balance marked enough;
     * PaymentDialogCallback overwrites these with fetched values before showing it.
     */
    private void createPayDialog() {
        payDialog = new PaymentDialogBuilder(this)
                .setLoanOptions(true, false)
                .setBalanceEnough(true)
                .setBalanceText(StringUtils.getFormattedString(getResources(),
                        R.string.percent_0f_format, StringUtils.formatMoney(0)))
                .setOilLoanText(StringUtils.getFormattedString(getResources(),
                        R.string.percent_0f_format, StringUtils.formatMoney(0)));
    }

    /**
     * Creates the repository before the coupon request, which needs it; the confirm and payment
     * calls reuse the same instance.
     */
    private void initCouponApi() {
        couponApi = new ApiRepository();
        loadCoupons();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_theme, true);
        //设置背景色
        mTvLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_theme));
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.confirm_allocation);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderLeft.setTextColor(Color.BLACK);
    }

    /**
     * Rebuilds the card rows and accumulates totalAmount; totalAmount is not reset here, so each
     * call adds the cards' amounts again.
     */
    private void renderOilCards() {
        initHeader();
        mLayoutOilCard.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (OilSecondaryCardBean oilCardInfo : oilCards) {
            // e.g. cards of 100 and 50 give totalAmount 150.0.
            totalAmount = totalAmount + oilCardInfo.distributeMoney;
            View oilCardView = inflater.inflate(R.layout.layout_distribution_confirm_oil_card, mLayoutOilCard, false);
            TextView tvCardType = oilCardView.findViewById(R.id.tv_card_type);
            TextView tvSubAmount = oilCardView.findViewById(R.id.tv_sub_account_amount);
            ImageView ivOilCard = oilCardView.findViewById(R.id.iv_oil_card);
            TextView tvCardNumber = oilCardView.findViewById(R.id.tv_card_number);
            TextView tvDriverInfo = oilCardView.findViewById(R.id.tv_layout_driver_info);
            TextView ivRechargeAmount = oilCardView.findViewById(R.id.tv_recharge_amount);
            // listType values other than 0 or 1 leave the layout's default label and icon.
            if (listType == 1) {
                tvCardType.setText(R.string.adjust_free_sub_account);
                ivOilCard.setImageResource(R.drawable.ic_zsy_card);
            } else if (listType == 0) {
                tvCardType.setText(R.string.adjust_tax_sub_account);
                ivOilCard.setImageResource(R.drawable.ic_zsh_card);
            }
            // Without a balance the sub-account line keeps its layout text.
            if (oilCardInfo.balance != null) {
                tvSubAmount.setText(StringUtils.getFormattedString(getResources(),
                        R.string.sub_account_amount,
                        StringUtils.formatMoney(oilCardInfo.balance)));
            }
            tvCardNumber.setText(StringUtils.getFormattedString(getResources(),
                    R.string.oil_card_number, oilCardInfo.secondarycardNo));

            // Driver text is shown only when both name and truck code are non-empty.
            if (StringUtils.isEmpty(oilCardInfo.driverName)
                    || StringUtils.isEmpty(oilCardInfo.truckCode)) {
                tvDriverInfo.setText(R.string.driver_info_empty);
            } else {
                tvDriverInfo.setText(StringUtils.getFormattedString(getResources(),
                        R.string.driver, oilCardInfo.driverName, oilCardInfo.truckCode));
            }
            ivRechargeAmount.setText(StringUtils.getFormattedString(getResources(),
                    R.string.oil_card_distributed_text,
                    StringUtils.formatMoney(oilCardInfo.distributeMoney)));
            mLayoutOilCard.addView(oilCardView);
            oilCardViews.add(oilCardView);
        }
        mTvCouponAmountArrow.setTypeface(typeface);
        // Initial coupon state before any coupons load: nothing to choose, payable equals
        // totalAmount.
        updateCouponView(0);
        createPayDialog();
    }

    /**
     * Single place that syncs the coupon and payable labels: 0 means no coupon is needed, 1 means
     * a coupon is applied, 2 means coupons are available but none is chosen.
     */
    private void updateCouponView(int type) {
        switch (type) {
            case 0:
                // Clearing couponAmount here keeps the value sent on confirm consistent with what
                // is displayed.
                couponAmount = 0d;
                mTvCouponAmount.setText(R.string.need_no_coupon);
                mTvCouponAmount.setTextColor(ColorUtils.getColor(getResources(),
                        R.color.text_hint_color));
                mTvCouponAmountBottom.setVisibility(View.GONE);
                mTvDistributeAmount.setText(HtmlUtils.fromHtml(
                            StringUtils.getFormattedString(
                                    getResources(), R.string.to_be_distributed_2,
                                    StringUtils.formatMoney(totalAmount))));
                mTvCouponAmountArrow.setVisibility(View.GONE);
                break;
            case 1:
                // Formats the negation so the discount shows as a deduction.
                mTvCouponAmount.setText(
                        StringUtils.formatMoney(-couponAmount));
                mTvCouponAmount.setTextColor(ColorUtils.getColor(getResources(),
                        R.color.color_999));
                mTvCouponAmountBottom.setVisibility(View.VISIBLE);
                mTvCouponAmountBottom.setText(StringUtils.getFormattedString(
                        getResources(), R.string.coupon_count, "" + couponAmount));
                mTvDistributeAmount.setText(HtmlUtils.fromHtml(
                        StringUtils.getFormattedString(getResources(),
                                R.string.to_be_distributed_2,
                                StringUtils.formatMoney(totalAmount - couponAmount))));
                mTvCouponAmountArrow.setVisibility(View.VISIBLE);
                break;
            case 2:
                // Because couponAmount is zeroed first, the payable shown is the full totalAmount.
                couponAmount = 0d;
                mTvCouponAmount.setText(R.string.choose_coupon);
                mTvCouponAmount.setTextColor(ColorUtils.getColor(getResources(),
                        R.color.color_666));
                mTvCouponAmountBottom.setVisibility(View.GONE);
                mTvDistributeAmount.setText(HtmlUtils.fromHtml(
                        StringUtils.getFormattedString(getResources(),
                                R.string.to_be_distributed_2,
                                StringUtils.formatMoney(totalAmount - couponAmount))));
                mTvCouponAmountArrow.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the distribution request and defers submission until payment info is loaded and a pay
     * type is chosen.
     */
    @OnClick(R.id.iv_btn_send)
    void ConfirmDistribution() {
        final PostConfirmDistributionRequestBean bean = new PostConfirmDistributionRequestBean();
        List<PostConfirmDistributionRequestBean.ConfirmDistributionBean> distributionBeans
                = new ArrayList<>();
        // Iterates by the view count but reads oilCards, relying on renderOilCards having added
        // exactly one view per card in order.
        for (int i = 0; i < oilCardViews.size(); i++) {
            PostConfirmDistributionRequestBean.ConfirmDistributionBean distributionBean
                    = bean.new ConfirmDistributionBean();
            distributionBean.assignEachMoney = "" + oilCards.get(i).distributeMoney;
            distributionBean.secondarycardId = oilCards.get(i).secondarycardId;
            distributionBeans.add(distributionBean);
        }
        bean.secondarycardList = distributionBeans;
        bean.oilcardType = "" + listType;
        String couponId;
        // The assignment inside the condition reads orgCouponId once; with no usable coupon the
        // request carries an empty id and "0" money.
        if (selectedCoupon == null || (couponId = selectedCoupon.orgCouponId) == null) {
            bean.couponId = "";
            bean.couponMoney = "0";
        } else {
            bean.couponId = couponId;
            bean.couponMoney = "" + couponAmount;
        }
        // String concatenation of a Double gives e.g. "150.0".
        bean.assignTotalMoney = "" + totalAmount;
        bean.applicationScene = "10";
        // The bean stays unsent here; PayTypeHandler completes and submits it.
        loadPaymentInfo(new PaymentDialogCallback(this, bean));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    /**
     * Opens the chooser only when some coupon has amountUsedState 1, passing the full lists and
     * current selection; break ensures it launches once.
     */
    @OnClick(R.id.layout_coupon)
    void gotoCoupon() {
        if (coupons != null && coupons.size() != 0) {
            for (CouponModel couponModel : coupons) {
                if (couponModel.amountUsedState == 1) {
                    Intent intent = new Intent(this, ChooseCouponActivity.class);
                    intent.putExtra("couponType", listType);
                    intent.putExtra("couponList", (Serializable) coupons);
                    intent.putExtra("oilCardList", (Serializable) oilCards);
                    intent.putExtra("couponModel", selectedCoupon);
                    startActivityForResult(intent, 1001);
                    break;
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001 matches the request code used in gotoCoupon.
        if (requestCode == 1001 && resultCode == RESULT_OK) {
            if (data != null) {
                // A null Intent keeps the previous selection, but the amount is still recomputed
                // from it.
                selectedCoupon = (CouponModel) data.getSerializableExtra("coupon");
            }
            refreshCouponAmount();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_distribution_confirm_oil_card);
        // Views must be bound before renderOilCards touches them.
        ButterKnife.bind(this);
        oilCards = (List<OilSecondaryCardBean>) getIntent().getSerializableExtra("oilCardList");
        listType = getIntent().getIntExtra("listType", 1);
        renderOilCards();
        // Runs after renderOilCards so the coupon request uses the final totalAmount.
        initCouponApi();
    }
}
