/*
 * Confirms a credit repayment. The repay request, repay result and amount totals come from the
 * Intent, and the organisation's balance comes from getAssets. The pay button opens a password
 * dialog. When the password input reports it is complete, submitPayment fetches a random string
 * for the repay code, then chains into continueRepayPay. On success it sets RESULT_OK and
 * finishes. Fields shared between the dialog and the payment callbacks hold the state: totals,
 * orgBalance, payCode, the dialog and the password view. onCreate binds views before
 * initIntentData because loadBalance writes into mTvBalanceInfo.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAssetsResult;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeRequst;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrderCreditRepayCodeResult;
import com.evlatra.qiyunlogistics.httpservice.Model.PostRepayContinuePayRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.PayPsdInputView;

public class PayActivity extends BaseActivity {
    @BindView(R.id.imgCheck)
    ImageView mImgCheck;
    @BindView(R.id.tvBalanceText)
    TextView mTvBalanceText;
    @BindView(R.id.tvBalanceInfo)
    TextView mTvBalanceInfo;
    @BindView(R.id.btnPay)
    Button mBtnPay;

    ApiRepository apiService;
    Dialog dialog;
    PayPsdInputView psdInputView;
    InputMethodManager inputMethodManager;
    GetOrderCreditRepayCodeRequst repayRequest;
    GetOrderCreditRepayCodeResult repayResult;
    /**
     * Amounts are read from Intent extras and default to 0 when an extra is absent.
     */
    double totalMoney = 0; // 总金额
    double totalLateFee = 0; // 逾期费
    double totalCapital = 0;
    /**
     * Stays 0 until loadBalance succeeds, so a dialog opened before then, or after a failed load,
     * shows a balance of 0.
     */
    double orgBalance = 0;
    /**
     * Set from the repay result; submitPayment uses it as the key when asking for the random
     * string.
     */
    String payCode = "";

    /**
     * Reuses one lazily created Dialog and rebuilds its content on every open, so psdInputView
     * always points at the current dialog's input. Shows the amount to pay and the current
     * balance, then waits for the password.
     */
    private void showPayDialog() {
        if (dialog == null)
            dialog = new Dialog(this, R.style.MyDialogStyle);
        if (dialog.isShowing()) {
            return;
        }
        final Window window = dialog.getWindow();
        window.setContentView(R.layout.dialog_choice_pay_password);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        // Padding here is 100 raw pixels per side, unlike the dp-based padding used elsewhere, so
        // the dialog's margin varies with screen density.
        window.getDecorView().setPadding(100, 0, 100, 0);
        window.setAttributes(lp);
        // Dismissing the dialog by any path, including payment success, hides the soft keyboard
        // using the dialog's window token.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                inputMethodManager.hideSoftInputFromWindow(window.getDecorView().getWindowToken(), 0);
            }
        });
        ImageView imgExit = window.findViewById(R.id.imgExit);
        TextView tvBalance = window.findViewById(R.id.tvBalance);
        TextView tvPayMoney = window.findViewById(R.id.tvPayMoney);
        TextView tvAmount = window.findViewById(R.id.tvAmount);
        TextView tvForgetPassword = window.findViewById(R.id.tvForgetPassword);
        tvForgetPassword.setText(R.string.public_forget_password);
        tvAmount.setText(R.string.public_amount);
        tvBalance.setVisibility(View.VISIBLE);
        tvPayMoney.setVisibility(View.VISIBLE);
        tvPayMoney.setText(StringUtils.formatResource(getResources(), R.string.public_pay_money2, StringUtils.formatDecimal2(totalMoney)));
        // Both branches render the same HTML-bearing string; the flag form exists only from API
        // 24, so older versions use the single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tvBalance.setText(Html.fromHtml(StringUtils.formatResource(getResources(), R.string.pay_password_balance, "" + StringUtils.formatDecimal2(orgBalance)), Html.FROM_HTML_MODE_LEGACY));
        } else {
            tvBalance.setText(Html.fromHtml(StringUtils.formatResource(getResources(), R.string.pay_password_balance, "" + StringUtils.formatDecimal2(orgBalance))));
        }

        imgExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
        psdInputView = window.findViewById(R.id.pswStranPwdEnterOld);
        //设置监听
        psdInputView.setOnLengthListener(new PayPsdInputView.LengthListener() {
            @Override
            public void onComplete(String pwd) {
                submitPayment(pwd);
            }

            @Override
            public void onLengthChanged(int len) {
            }
        });

        // The keyboard is toggled 300 ms after the dialog is shown. Because this is a toggle, it
        // opens the keyboard only if the keyboard is closed at that moment.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, 0);
            }
        }, 300);
    }

    /**
     * On success it shows the formatted balance and stores the raw value for the dialog; on
     * failure orgBalance keeps its previous value.
     */
    private void loadBalance() {
        apiService.getAssets()
                .subscribe(new ProgressSubscriber<GetAssetsResult>(new ProgressSubscriber.ResultListener<GetAssetsResult>() {
                    @Override
                    public void onNext(GetAssetsResult t) {
                        ErrorModel error = t.error;
                        if (error.ErrorCode == 0) {
                            // 余额
                            mTvBalanceInfo.setText(StringUtils.formatResource(PayActivity.this.getResources(), R.string.public_balance, StringUtils.formatDecimal2(t.assets.ORGRemains)));
                            orgBalance = t.assets.ORGRemains;
                        } else {
                            Toast.makeText(PayActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * The repaylist and repayorder extras must be present: repayResult is read at once, and
     * repayRequest is read later in submitPayment.
     */
    private void initIntentData() {
        apiService = new ApiRepository();
        repayRequest = (GetOrderCreditRepayCodeRequst) getIntent().getSerializableExtra("repaylist");
        repayResult = (GetOrderCreditRepayCodeResult) getIntent().getSerializableExtra("repayorder");
        payCode = repayResult.OrderRepayCode;
        totalMoney = getIntent().getDoubleExtra("totalMoney", 0);
        totalLateFee = getIntent().getDoubleExtra("totalLateFee", 0);
        totalCapital = getIntent().getDoubleExtra("totalCapital", 0);
        loadBalance();
    }

    private void initTitle() {
        TextView tvBack = findViewById(R.id.tvBack);
        TextView tvTitle = findViewById(R.id.tvLeftText);
        TextView tvRight = findViewById(R.id.tvRight);
        tvBack.setTypeface(iconFont);
        tvBack.setText(R.string.icon_arrow_back);
        tvTitle.setText(R.string.public_affirm_txt);
    }

    /**
     * Stores the input method manager that the dialog's dismiss listener and keyboard toggle both
     * rely on.
     */
    private void initViews() {
        initTitle();
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
    }

    @OnClick(R.id.btnPay)
    void clickPayButton() {
        showPayDialog();
    }

    @OnClick(R.id.tvBack)
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);
        initViews();
        initIntentData();
    }

    /**
     * Two requests in sequence: the random string for payCode, then continueRepayPay. A failure in
     * the first step is wrapped as a CommonResult, so the one subscriber handles errors from
     * either call.
     */
    void submitPayment(final String pwd) {
        apiService.getRandomStringByName(payCode)
                .flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
                    @Override
                    public Observable<CommonResult> apply(RandomStringResult t) throws Exception {
                        if (t.error.ErrorCode == 0) {
                            PostRepayContinuePayRequest request = new PostRepayContinuePayRequest();
                            // CryptoUtil.encrypt is applied twice: first to the raw password, then
                            // to that result joined with the server-issued code.
                            request.PayPassword = CryptoUtil.encrypt(CryptoUtil.encrypt(pwd) + t.code);
                            request.orderCreditList = repayRequest.orderCreditList;
                            request.OrderRepayCode = repayResult.OrderRepayCode;
                            // Amounts are sent as Double.toString text, so 1234.5 is sent as
                            // "1234.5", not the two-decimal form shown in the dialog. RemainsMoney
                            // and TotalMoney both carry totalMoney.
                            request.TotalCreditMoney = totalCapital + "";
                            request.OrgRelationCredit = totalLateFee + "";
                            request.RemainsMoney = totalMoney + "";
                            request.RepayMethod = "-1";
                            request.TotalMoney = totalMoney + "";
                            request.UnionPayMoney = "0";
                            return apiService.continueRepayPay(request);
                        } else {
                            CommonResult e = new CommonResult();
                            e.error = t.error;
                            return Observable.just(e);
                        }
                    }
                })
                .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onNext(CommonResult t) {
                        // On success the dialog is dismissed before finishing, which also hides
                        // the keyboard; RESULT_OK lets the caller react to the completed payment.
                        if (t.error.ErrorCode == 0) {
                            Toast.makeText(PayActivity.this, R.string.public_pay_success, Toast.LENGTH_SHORT).show();
                            dialog.dismiss();
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // On failure the password input is cleared while the dialog stays
                            // open, so the user can type the password again.
                            psdInputView.setText("");
                            Toast.makeText(PayActivity.this, t.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String msg) {
                        psdInputView.setText("");
                        Toast.makeText(PayActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true, false));
    }
}
