/*
 * Lets the user set a password for a phone number with an SMS code, using the login result passed
 * in the launching intent. The send-code view checks the phone, stores that login result's session
 * key and ID in preferences and requests a code; on success it starts a 60-second countdown that
 * blocks further requests. Submit checks all four fields, stores the same session values, and
 * sends the phone, code and encrypted password. A successful submit returns RESULT_OK and closes
 * the screen; any other result is shown as a toast.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.InputLimitWatcher;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;

/**
 * A single onClick serves the back, submit and send-code views, choosing by view id.
 */
public class ChildAccountActivity extends BaseActivity
        implements View.OnClickListener {


    private TextView tvAccountLabel;
    private TextView tvCodeLabel;
    private TextView tvPasswordLabel;
    private TextView tvConfirmLabel;
    private TextView tvSendCode;
    private EditText etPhone;
    private EditText etSmsCode;
    private EditText etPassword;
    private EditText etConfirmPassword;
    private Button btnSubmit;
    /**
     * Kept for the countdown timer, which formats the resend label with it.
     */
    Resources resources;
    CountDownTimer countDownTimer;
    /**
     * True from a successful code request until the countdown finishes; while it is true, onClick
     * ignores taps on the send-code view.
     */
    private Boolean sendingCode = false;
    ApiRepository apiService;
    /**
     * Taken from the intent's "result" extra; its SessionKey and SessionID are written to
     * preferences before each request.
     */
    LoginModel loginModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_child_account);
        apiService = new ApiRepository();
        loginModel = (LoginModel) getIntent().getSerializableExtra("result");

        resources = ChildAccountActivity.this.getResources();
        // Runs for 60 seconds and ticks once per second; it is created once and restarted for each
        // successful code request.
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division shows whole seconds, so 42300 ms left displays as "42".
                String sec = millisUntilFinished / 1000 + "";
                tvSendCode.setText(StringUtils.getFormattedString(resources, R.string.msg_resend_sms, sec));
            }

            @Override
            public void onFinish() {
                // Clears the flag and re-enables the view together, so a new code can be requested
                // only once the countdown is over.
                sendingCode = false;
                tvSendCode.setEnabled(true);
                tvSendCode.setText(R.string.label_get_sms_code);
            }
        };

        initViews();
    }


    private void initViews() {
        initTopBar();
        tvAccountLabel = findViewById(R.id.tv_account_label);
        tvCodeLabel = findViewById(R.id.tv_code_label);
        tvPasswordLabel = findViewById(R.id.tv_password_label);
        tvConfirmLabel = findViewById(R.id.tv_confirm_label);

        tvAccountLabel.setTypeface(iconFont);
        tvCodeLabel.setTypeface(iconFont);
        tvPasswordLabel.setTypeface(iconFont);
        tvConfirmLabel.setTypeface(iconFont);

        etPhone = findViewById(R.id.et_phone);
        etPassword = findViewById(R.id.et_password);
        etSmsCode = findViewById(R.id.et_sms_code);
        etConfirmPassword = findViewById(R.id.et_confirm_password);

        btnSubmit = findViewById(R.id.btn_submit);
        tvSendCode = findViewById(R.id.tv_send_code);

        btnSubmit.setOnClickListener(this);
        tvSendCode.setOnClickListener(this);


        // The phone field is limited by InputLimitWatcher with 11 and the code field with 4; both
        // password fields are capped at 16 characters by LengthFilter.
        etPhone.addTextChangedListener(new InputLimitWatcher(etPhone, 11, ""));
        etSmsCode.addTextChangedListener(new InputLimitWatcher(etSmsCode, 4, "val"));
        etPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        etConfirmPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    /**
     * Cancelling the timer stops ticks from updating views after the activity has been destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }


    private void initTopBar() {
        TextView tvBack = findViewById(R.id.tv_back);
        TextView tvHeaderTitle = findViewById(R.id.tv_header_title);
        tvBack.setTypeface(iconFont);
        tvBack.setOnClickListener(this);
        tvBack.setText(R.string.icon_back);
        tvHeaderTitle.setText(R.string.label_login_activity);
    }


    /**
     * Checks the fields in a fixed order (phone, code, password validity, match), shows the toast
     * for the first failure and sends nothing.
     */
    private void signup() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String code = etSmsCode.getText().toString();
        String possword2 = etConfirmPassword.getText().toString();
        if (phone == null || phone.equals("")) {
            Toast.makeText(ChildAccountActivity.this, R.string.msg_error_input_mobile, Toast.LENGTH_SHORT).show();
        } else if (code == null || code.equals("")) {
            Toast.makeText(ChildAccountActivity.this, R.string.msg_error_input_verify_code, Toast.LENGTH_SHORT).show();
        } else if (!InputValidators.isValidPassword(password) || !InputValidators.isValidPassword(possword2)) {
            Toast.makeText(ChildAccountActivity.this, R.string.msg_error_invalid_password, Toast.LENGTH_SHORT).show();
        } else if (!password.equals(possword2)) {
            Toast.makeText(ChildAccountActivity.this, R.string.msg_error_password_not_match, Toast.LENGTH_SHORT).show();
        } else {
            // The session values from the passed login result are stored before the request is
            // made, as in requestSmsCode.
            PrefsHelper.putStringPref(this, "session_key", loginModel.SessionKey);
            PrefsHelper.putStringPref(this, "SessionID", loginModel.SessionID);
            //请求网络并关闭界面
            apiService.loginAndSetPassword(phone, code, CryptoUtil.encrypt(password))
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<LoginModel>() {
                        @Override
                        public void onError2(int errorCode, String message) {
                            Toast.makeText(ChildAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(LoginModel loginModel2) {
                            ErrorModel error = loginModel2.error;
                            // On success the caller receives RESULT_OK and this screen closes; on
                            // a server error the screen stays open with the message shown.
                            if (error.ErrorCode == 0) {
                                Toast.makeText(ChildAccountActivity.this, R.string.msg_child_account_create_success, Toast.LENGTH_SHORT).show();
                                setResult(Activity.RESULT_OK);
                                finish();
                            } else {
                                Toast.makeText(ChildAccountActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, this, true));

        }
    }

    /**
     * Disables the send-code view at once; the timer's onFinish enables it again.
     */
    private void startCountDown() {
        tvSendCode.setEnabled(false);
        countDownTimer.start();
    }

    /**
     * Requests an SMS code for the entered phone, passing the "setPwd" value with it.
     */
    private void requestSmsCode() {
        String phone = etPhone.getText().toString();
        if (phone == null || phone.equals("")) {
            Toast.makeText(ChildAccountActivity.this, R.string.msg_error_input_mobile, Toast.LENGTH_SHORT).show();
        } else {
            PrefsHelper.putStringPref(this, "session_key", loginModel.SessionKey);
            PrefsHelper.putStringPref(this, "SessionID", loginModel.SessionID);
            apiService.verifyCodeByPhone(phone, "setPwd")
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<SmsVerifyCodeResult>() {
                        @Override
                        public void onError2(int errorCode, String message) {
                            Toast.makeText(ChildAccountActivity.this, message, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(SmsVerifyCodeResult smsVerifyCodeResult) {
                            ErrorModel error = smsVerifyCodeResult.error;
                            if (error.ErrorCode == 0) {
                                // The flag is set only after a successful reply, so a failed
                                // request leaves the view tappable for a retry.
                                startCountDown();
                                sendingCode = true;
                            } else {
                                Toast.makeText(ChildAccountActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, this, true));

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_submit:
                signup();
                break;
            case R.id.tv_send_code:
                // Repeated taps during the countdown are dropped here, in addition to the view
                // being disabled.
                if (!sendingCode) {
                    requestSmsCode();
                }
                break;
            default:
                break;
        }
    }
}
