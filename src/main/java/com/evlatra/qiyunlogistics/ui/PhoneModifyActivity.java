/*
 * Collects a new phone number, an SMS code and the password, and submits them as a phone change.
 * getVal asks the server to text a code to the entered number for the "NewModifyPhone" purpose,
 * and starts a 60-second countdown that keeps the request button disabled. submit checks the
 * inputs locally, then chains two calls. It fetches a random string, then sends the phone, code,
 * purpose and the password encrypted once, joined with that string and encrypted again. A success
 * response shows a message and closes the screen; any other outcome shows a toast and stays.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;

/*切换手机号码验证界面*/
public class PhoneModifyActivity extends RxBaseActivity {

    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.tv_getval)
    TextView tvGetval;
    @BindView(R.id.et_val)
    EditText etVal;
    @BindView(R.id.et_password)
    EditText etPassword;
    private Unbinder unbinder;
    private ApiRepository apiService;

    private void applyStatusBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorPrimaryDark, true);
    }

    private void initViews() {
        applyStatusBar();
        // These caps of 11, 4 and 20 characters mean submit's exact-length checks can only fail on
        // input that is too short.
        etPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etVal.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});

        enableKeyboardHide();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phone_modify);
        unbinder = ButterKnife.bind(this);

        initViews();
        apiService = new ApiRepository();

        // The timer is created once here and started again by each getVal call.
        countDownTimer = new SmsCountDownTimer();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder = null;
        }
    }

    private SmsCountDownTimer countDownTimer;

    private class SmsCountDownTimer extends CountDownTimer {

        public SmsCountDownTimer() {
            // Counts down 60 seconds in one-second ticks.
            super(60 * 1000, 1000);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Seconds left are truncated by integer division: 45,300 ms left shows 45.
            tvGetval.setText(StringUtils.formatString(getResources(), R.string.get_sms_val_second,
                    ((int) (millisUntilFinished / 1000)) + ""));
        }

        @Override
        public void onFinish() {
            // When the count ends the button is usable again and shows its normal text.
            tvGetval.setEnabled(true);
            tvGetval.setText(R.string.get_sms_val);
        }
    }

    private void getVal() {
        final String phone = etPhone.getText().toString();
        // Only emptiness is checked here; the 11-digit length is checked only in submit.
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.new_phone_hint, Toast.LENGTH_SHORT).show();
            return;
        }

        // The button is disabled and the countdown started before the server answers, and neither
        // is undone when the request fails, so a retry waits out the full 60 seconds.
        tvGetval.setEnabled(false);
        countDownTimer.start();
        apiService.verifyCodeByPhone(phone, "NewModifyPhone")
                .subscribe(new ProgressSubscriber<SmsVerifyCodeResult>(new ProgressSubscriber.ResultListener<SmsVerifyCodeResult>() {
                    @Override
                    public void onNext(SmsVerifyCodeResult registerResult) {
                        ErrorModel errorModel = registerResult.error;
                        if (errorModel.ErrorCode != 0) {
                            Toast.makeText(PhoneModifyActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String message) {
                        Toast.makeText(PhoneModifyActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    private void submit() {
        final String phone = etPhone.getText().toString();
        final String code = etVal.getText().toString();
        String password = etPassword.getText().toString();

        // Checks run in the order phone, code, password; the first failure shows its toast and
        // returns, so only one message appears per attempt.
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.modify_phone_hint, Toast.LENGTH_SHORT).show();
            return;
        } else if (phone.length() != 11) {
            Toast.makeText(this, R.string.phone_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(code)) {
            Toast.makeText(this, R.string.new_phone_val, Toast.LENGTH_SHORT).show();
            return;
        } else if (code.length() != 4) {
            Toast.makeText(this, R.string.phone_num_error, Toast.LENGTH_SHORT).show();
            return;
        }

        if (StringUtils.isEmpty(password)) {
            Toast.makeText(this, R.string.pwd_hint, Toast.LENGTH_SHORT).show();
            return;
        } else if (password.length() < 6) {
            Toast.makeText(this, R.string.pwd_length, Toast.LENGTH_SHORT).show();
            return;
        }

        // The random string is fetched first because the submitted password is combined with it
        // before the final encryption.
        apiService
                .getRandomString()
                .flatMap(new Function<RandomStringResult, ObservableSource<CommonResult>>() {
                    @Override
                    public Observable<CommonResult> apply(RandomStringResult randomStringResult) {
                        // When the random string can't be fetched, a made-up result with ErrorCode
                        // 1000 and the wechat_login_failure text is emitted instead. onNext then
                        // shows that message through its normal error branch, and no submit call
                        // is made.
                        if (randomStringResult.error.ErrorCode == 0) {
                            // The password is encrypted, the random code is appended to that
                            // output, and the whole string is encrypted again.
                            return apiService
                                    .submitCommonQuad(
                                            phone,
                                            code,
                                            "NewModifyPhone",
                                            CryptoUtil.encrypt(CryptoUtil.encrypt(password) + randomStringResult.code));
                        } else {
                            CommonResult commonResult = new CommonResult();
                            ErrorModel e = new ErrorModel();
                            commonResult.error = e;
                            e.ErrorCode = 1000;
                            e.ErrorMsg = getResources().getString(R.string.wechat_login_failure);
                            return Observable.just(commonResult);
                        }
                    }
                })
                .compose(this.<CommonResult>bindLifecycle())
                .subscribe(
                        new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onNext(CommonResult commonResult) {
                                ErrorModel errorModel = commonResult.error;
                                // Only ErrorCode 0 counts as success; the substitute result above
                                // always fails here.
                                if (errorModel.ErrorCode == 0) {
                                    Toast.makeText(PhoneModifyActivity.this, R.string.phone_modify_success, Toast.LENGTH_SHORT).show();
                                    PhoneModifyActivity.this.finish();
                                } else {
                                    Toast.makeText(PhoneModifyActivity.this, errorModel.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onError2(int errorCode, String message) {
                                Toast.makeText(PhoneModifyActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        }, this, true));
    }

    @OnClick({R.id.tv_header_left, R.id.tv_getval, R.id.btn_finish})
    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id, since the binding routes all three clicks to this
        // one method.
        switch (view.getId()) {
            case R.id.tv_header_left:
                finish();
                break;
            case R.id.tv_getval:
                getVal();
                break;
            case R.id.btn_finish:
                submit();
                break;
        }
    }
}
