/*
 * Lets a user reset the password for the phone number saved in preferences. It first requests an
 * SMS code for that number, then submits the code and the new password to the server. onCreate
 * binds the views, builds a 60-second countdown that locks the send button after a successful code
 * request, and creates the ApiRepository that both requests use. The send and submit handlers read
 * their inputs straight from the views, so the number shown in mTvCurrentPhone is the one both
 * requests use. Replies reach ProgressSubscriber listeners, where ErrorCode 0 means success and
 * any other code is shown as a toast.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;
import com.evlatra.qiyunlogistics.widget.CustomTextView;

/**
 * Brief:phone number check in the change password...
 */

public class PhoneValActivity extends RxBaseActivity{

    /**
     * Created in loadCurrentPhone and used by both click handlers, so it must exist before the
     * user can click; onCreate ensures this by running loadCurrentPhone right after binding.
     */
    private ApiRepository userApi;

    /**
     * Built once in initViews and started by startCountdown. onDestroy cancels it so its ticks
     * stop touching the views after the activity is gone.
     */
    private CountDownTimer downTimer;

    @BindView(R.id.btn_submit)
    CustomTextView mBtnSubmit;

    @BindView(R.id.tv_current_phone)
    TextView mTvCurrentPhone;

    @BindView(R.id.layout_verify_code)
    LinearLayout mLayoutVerifyCode;

    @BindView(R.id.tv_send_sms)
    TextView mTvVerifyButton;

    @BindView(R.id.et_verify_code)
    EditText mEtVerifyCode;

    @BindView(R.id.et_new_password)
    EditText mEtNew;

    @BindView(R.id.et_confirm_password)
    EditText mEtConfirm;

    /**
     * True from a successful code request until the countdown finishes.
     */
    private boolean isCloseEnable = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_validate);
        // Binding must come before initViews and loadCurrentPhone, which both use the bound
        // fields.
        ButterKnife.bind(this);

        initViews();
        loadCurrentPhone();
    }

    private void loadCurrentPhone(){
        userApi = new ApiRepository();
        // If the preference is absent this yields an empty string, which submitNewPassword rejects
        // with the check_input toast.
        String phone = PrefsHelper.getStringPref(this, "userphone_key", "");
        mTvCurrentPhone.setText(phone);
    }

    private void  initViews(){
        StatusBarHelper.setStatusBarColor2(this, R.color.color_main, true);
        // Caps the verify code at 4 characters and both password fields at 16, so typing past
        // those lengths is refused.
        mEtVerifyCode.setFilters(new InputFilter[] {new InputFilter.LengthFilter(4)});
        mEtNew.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});
        mEtConfirm.setFilters(new InputFilter[] {new InputFilter.LengthFilter(16)});

        // Counts down 60000 ms with a tick every 1000 ms. Division binds tighter than string
        // concatenation, so onTick shows whole seconds: 45300 ms left gives "45".
        downTimer = new CountDownTimer(60000, 1000) {
            public void onTick(long millisUntilFinished) {
                mTvVerifyButton.setText(StringUtils.formatString(getResources(),
                        R.string.sending, ""+millisUntilFinished / 1000));
            }
            // Once the minute is up, this re-enables the send button and restores its original
            // text.
            public void onFinish() {
                isCloseEnable = false;
                mTvVerifyButton.setEnabled(true);
                mTvVerifyButton.setText(R.string.get_verify_code);
            }
        };

        enableKeyboardHide();
    }

    @OnClick(R.id.tv_send_sms)
    void sendSms(){
        requestSmsCode();
    }

    private void requestSmsCode(){
        // The number comes from the displayed text, so it is whatever loadCurrentPhone read from
        // preferences.
        String phone = mTvCurrentPhone.getText().toString();
        userApi.verifyCodeByPhone(phone, "resetpassword")
                .subscribe(new ProgressSubscriber<SmsVerifyCodeResult>(
                new ProgressSubscriber.ResultListener<SmsVerifyCodeResult>() {
                    @Override
                    public void onNext(SmsVerifyCodeResult result)  {
                        ErrorModel error = result.error;
                        // Only a zero error code locks the button and starts the countdown. A
                        // failure leaves the button usable for another try.
                        if (error.ErrorCode == 0){
                            startCountdown();
                            isCloseEnable = true;
                        }else {
                            Toast.makeText(PhoneValActivity.this,
                                    error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String e) {
                        Toast.makeText(PhoneValActivity.this, e, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * The button is disabled before the timer starts, so a second request cannot be sent during
     * the 60 seconds.
     */
    private void startCountdown(){
        mTvVerifyButton.setEnabled(false);
        downTimer.start();
    }

    @OnClick(R.id.ib_top_back)
    void finishActivity(){
        finish();
    }

    @OnClick(R.id.btn_submit)
    void onClickButton(){
        submitNewPassword();
    }

    /**
     * The checks run in order and stop at the first failure: phone and code non-empty, both
     * passwords accepted by isValidPassword, then the two passwords equal. Only after all three
     * pass is the request sent, with the password passed through CryptoUtil.encodePassword rather
     * than sent as typed.
     */
    private void submitNewPassword(){
        String phone = mTvCurrentPhone.getText().toString();
        String code = mEtVerifyCode.getText().toString();
        String password = mEtNew.getText().toString();
        String confirm = mEtConfirm.getText().toString();

        if ( !phone.equals("") && !code.equals("")) {
            // Each field is validated separately, so an invalid confirmation fails here before the
            // equality check is reached.
            if (!InputValidators.isValidPassword(password) || !InputValidators.isValidPassword(confirm)){
                Toast.makeText(this, R.string.password_invalid, Toast.LENGTH_SHORT).show();
                return;
            } else{
                if (!confirm.equals(password)) {
                    Toast.makeText(this, R.string.bothpasswordsuequally, Toast.LENGTH_SHORT).show();
                    return ;
                }

                userApi.submitCommonFourB(phone, code, CryptoUtil.encodePassword(password),
                        "resetpassword")
                        .subscribe(new ProgressSubscriber<CommonResult>(
                                new ProgressSubscriber.ResultListener<CommonResult>() {
                                    @Override
                                    public void onNext(CommonResult result) {
                                        ErrorModel error = result.error;
                                        // On success the screen closes. On a server error it stays
                                        // open with the message, so the user can correct the input
                                        // and submit again.
                                        if (error.ErrorCode == 0) {
                                            Toast.makeText(
                                                    PhoneValActivity.this,
                                                    R.string.reset_password_success,
                                                    Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(PhoneValActivity.this,
                                                    error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                    @Override
                                    public void onError2(int errorCode, String e) {
                                        Toast.makeText(PhoneValActivity.this, e, Toast.LENGTH_SHORT).show();
                                    }
                                }, this, true));
            }
        } else {
            Toast.makeText(this, R.string.check_input, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initViews has created the timer.
        if (downTimer != null) {
            downTimer.cancel();
        }
    }
}
