/*
 * Registration screen that collects company name, account name, phone, SMS code, password twice
 * and an optional invite code, then creates the account. Sending an SMS code first goes through a
 * separate security-check screen started for a result with request code 200. Its JSON result is
 * passed to verifyRecheckCode, and a zero error code starts the timer on mTvVerify. Toggling the
 * agreement checkbox enables or disables the sign-up button to match. signup() runs
 * validateInput() before calling registerUser; on success the returned LoginModel, with LoginName
 * filled in, goes to CompanyVerifyActivity and this screen finishes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsReVerifyCodeResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.DeviceInfo;
import com.evlatra.qiyunlogistics.util.InputLimitWatcher;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.ColorClickableSpan;
import com.evlatra.qiyunlogistics.widget.ValTextView;

import org.json.JSONObject;

public class SignupActivity extends RxBaseActivity {
    @BindView(R.id.et_com_name)
    EditText mEtComName;
    @BindView(R.id.et_account_name)
    EditText mEtAccountName;
    @BindView(R.id.et_phone)
    EditText mEtPhone;
    @BindView(R.id.et_phone_val)
    EditText mEtPhoneVal;
    @BindView(R.id.tv_verify)
    ValTextView mTvVerify;
    @BindView(R.id.et_pass)
    EditText mEtPass;
    @BindView(R.id.et_pass_confirm)
    EditText mEtPassConfirm;
    @BindView(R.id.et_invite_code)
    EditText mEtInviteCode;
    @BindView(R.id.btn_signup)
    Button mBtnSignup;
    @BindView(R.id.tv_cert)
    TextView mTvCert;
    @BindView(R.id.img_cert_check)
    ImageView mImageCertCheck;
    @BindView(R.id.tv_com_name)
    TextView mTvComName;

    @BindView(R.id.tv_account_name)
    TextView mTvAccountName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;
    @BindView(R.id.tv_verify_code)
    TextView mTvVerifyCode;
    @BindView(R.id.tv_pass)
    TextView mTvPass;
    @BindView(R.id.tv_pass_confirm)
    TextView mTvPassConfirm;

    /**
     * Agreement checkbox state. It starts unchecked and is changed only by toggleAgreement, which
     * keeps mBtnSignup's enabled state equal to it.
     */
    private boolean agreed = false;
    /**
     * Created in onCreate before initViews runs. Both the SMS recheck request and the registration
     * request use this instance.
     */
    ApiRepository api;

    /**
     * Builds a span coloured #3c80f7 that opens SignupCertActivity with the given url as the "url"
     * extra. SignupCertActivity picks its title by matching that exact string, so the urls passed
     * here must match the cases in its resolveTitle.
     */
    private ColorClickableSpan createAgreementSpan(final String url) {

        ColorClickableSpan agreeMentSpan = new ColorClickableSpan("#3c80f7") {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(SignupActivity.this, SignupCertActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        };
        return agreeMentSpan;
    }

    /**
     * Sets up the header: a white title on the main colour, and a back label that closes this
     * screen. The label is drawn with the inherited typeface field so the icon string renders as
     * an icon.
     */
    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.main_color, true);
        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);
        tvHeaderLeft.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }
        );

        TextView tvTitle = findViewById(R.id.tv_header_center);
        tvTitle.setText(R.string.title_activity_signup);
        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setText(R.string.str_icon_back);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(R.color.white));
        tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_header).setBackgroundResource(R.color.main_color);
    }

    private void initViews() {
        initTitleBar();
        mEtComName.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX)});
        // Phone input is capped at 11 characters and the SMS code at 4. These are the exact
        // lengths validateInput later demands.
        mEtPhone.addTextChangedListener(new InputLimitWatcher(mEtPhone, 11));
        mEtPhoneVal.addTextChangedListener(new InputLimitWatcher(mEtPhoneVal, 4));
        // Both password fields allow at most 16 characters and pass through the same
        // special-character filter, so whatever they contain can still fail isValidPassword.
        mEtPass.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX)
        });
        mEtPassConfirm.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(16),
                InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX)
        });

        String textAgreement = getResources().getString(R.string.str_labs_agreement_text);
        String textDisclaimer = getResources().getString(R.string.str_labs_disclaimer_text);
        // The disclaimer follows the agreement text, so both spans below are placed by offsets
        // counted back from the end of the combined string.
        String content = textAgreement + textDisclaimer;
        SpannableString sp = new SpannableString(content);

        // 第二段文字的前四个字和最后四个字分别可点击
        sp.setSpan(createAgreementSpan("https://register.app.example/agreement2"), sp.length() - textDisclaimer.length(), sp.length() - textDisclaimer.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(createAgreementSpan("https://privacy.app.example/index1.html"), sp.length() - 4, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is needed for the spans to receive taps. append adds after any text
        // the view already has from the layout. The transparent highlight colour hides the tap
        // highlight.
        mTvCert.setMovementMethod(LinkMovementMethod.getInstance());
        mTvCert.append(sp);
        mTvCert.setHighlightColor(Color.parseColor("#00000000"));
        mImageCertCheck.setOnClickListener(this::toggleAgreement);
        // Label strings are parsed as HTML so that their markup is rendered in the field labels.
        mTvComName.setText(Html.fromHtml(getResources().getString(R.string.str_labs_com_name)));
        mTvAccountName.setText(Html.fromHtml(getResources().getString(R.string.str_labs_account_name)));
        mTvPhone.setText(Html.fromHtml(getResources().getString(R.string.str_labs_phone)));
        mTvVerifyCode.setText(Html.fromHtml(getResources().getString(R.string.str_labs_verify)));
        mTvPass.setText(Html.fromHtml(getResources().getString(R.string.str_labs_pass_word)));
        mTvPassConfirm.setText(Html.fromHtml(getResources().getString(R.string.str_labs_pass_confirm_ps)));
        mEtComName.setFilters(InputValidators.getDefaultFilters());
        mEtInviteCode.setFilters(InputValidators.getDefaultFilters());
    }

    /**
     * Checks the fields in a fixed order and stops at the first failure with a toast, so at most
     * one error shows per tap. Returns a boxed Boolean that is never null. Example: the phone
     * "1380013800" has 10 digits, so it passes the empty check and is rejected by the length-11
     * check.
     */
    private Boolean validateInput() {
        String comName = mEtComName.getText().toString();
        if (StringUtils.isEmpty(comName)) {
            Toast.makeText(this, R.string.error_input_com_name, Toast.LENGTH_SHORT).show();
            return false;
        }

        String accountName = mEtAccountName.getText().toString();
        if (StringUtils.isEmpty(accountName)) {
            Toast.makeText(this, R.string.error_input_account_name, Toast.LENGTH_SHORT).show();
            return false;
        }

        // A non-empty account name must also pass InputValidators.isValidName, or it gets its own
        // error message.
        if (!InputValidators.isValidName(accountName)) {
            Toast.makeText(this, R.string.error_account_name_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        String phone = mEtPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            Toast.makeText(this, R.string.error_input_phone, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phone.length() != 11) {
            Toast.makeText(this, R.string.error_phone_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        String phoneVal = mEtPhoneVal.getText().toString();

        if (StringUtils.isEmpty(phoneVal)) {
            Toast.makeText(this, R.string.error_input_sms, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (phoneVal.length() != 4) {
            Toast.makeText(this, R.string.error_sms_invalid, Toast.LENGTH_SHORT).show();
            return false;
        }

        String pass = mEtPass.getText().toString();

        String passConfirm = mEtPassConfirm.getText().toString();

        // Each entry must pass isValidPassword on its own. The mismatch message can therefore
        // appear only when both entries are individually valid.
        if (!InputValidators.isValidPassword(pass) || !InputValidators.isValidPassword(passConfirm)) {
            Toast.makeText(this, R.string.error_input_pass, Toast.LENGTH_SHORT).show();
            return false;
        }
        if (!pass.equals(passConfirm)) {
            Toast.makeText(this, R.string.error_pass_confirm_notsame, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Flips agreed, swaps the check icon to match, and sets the sign-up button's enabled state to
     * the new value.
     */
    private void toggleAgreement(View view) {
        agreed = !agreed;
        mImageCertCheck.setImageResource(agreed ? R.drawable.ic_checked : R.drawable.ic_unchecked);
        mBtnSignup.setEnabled(agreed);
    }

    /**
     * Called by the binding class when tv_verify is clicked. Taps are ignored while mTvVerify
     * reports itself disabled.
     */
    @OnClick
    void clickSmsBtn() {
        if (mTvVerify.isEnabled()) {
            openCertification();
        }
    }

    // 短信验证前的安全校验
    private void openCertification() {
        // An empty phone field shows a toast and starts nothing, because the number is needed once
        // the check returns.
        String mobile = mEtPhone.getText().toString();
        if (mobile == null || mobile.equals("")) {
            Toast.makeText(this, R.string.str_input_phone_first, Toast.LENGTH_SHORT).show();
            return;
        }

        // The security check runs in its own activity. Request code 200 here must match the code
        // tested in onActivityResult.
        Intent getSmsIntent = new Intent(this, TianyuWebActivity.class);
        this.startActivityForResult(getSmsIntent, 200);

    }

    //校验安全验证的结果，回调
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request 200 is handled. A cancelled check or any other request
        // falls through without effect.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            try {
                // The result comes back as a JSON string in the "retJson" extra. Null data, a
                // missing extra or a missing key throws. The catch below prints the trace, and no
                // SMS request is sent.
                String retJson = data.getStringExtra("retJson");
                JSONObject json = new JSONObject(retJson);

                int mRet = json.getInt("ret");
                String ticket = json.getString("ticket");
                // The phone is read again at this point, so the number in the field when the check
                // returns is the one used.
                String mobile = mEtPhone.getText().toString();
                String mRandStr = json.getString("randstr");

                // A ret value of 0 is the only value that sends the SMS request. Any other value
                // is dropped without a message.
                if (mRet == 0) {
                    // Sends the phone, the fixed "register" value, the returned check values and
                    // the constant "4". The ProgressSubscriber is given this activity and true.
                    api.verifyRecheckCode(mobile, "register", ticket, "4", mRandStr)
                            .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<SmsReVerifyCodeResult>() {
                                @Override
                                public void onError2(int errorNo, String errorMsg) {
                                    Toast.makeText(SignupActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                                }


                                @Override
                                public void onNext(SmsReVerifyCodeResult smsResult) {
                                    // A zero error code in the response starts mTvVerify's timer,
                                    // and any other code shows its message. Failures of the
                                    // request itself arrive in onError2 instead.
                                    ErrorModel error = smsResult.error;
                                    if (error.ErrorCode == 0) {
                                        mTvVerify.startTimer();
                                    } else {
                                        Toast.makeText(SignupActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }, this, true));

                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Views must be bound before initViews uses them, and api must exist before any click
        // handler can fire.
        ButterKnife.bind(this);
        api = new ApiRepository();
        initViews();
        enableKeyboardHide();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer that a successful SMS request started.
        mTvVerify.cancelTimer();

    }

    @OnClick
    void signup() {
        // Called by the binding class when btn_signup is clicked. Nothing is sent unless every
        // check passes.
        Boolean isValid = validateInput();

        if (isValid) {
            String comName = mEtComName.getText().toString();
            String accountName = mEtAccountName.getText().toString();
            String phone = mEtPhone.getText().toString();
            String phoneVal = mEtPhoneVal.getText().toString();
            String pass = mEtPass.getText().toString();
            String passConfirm = mEtPassConfirm.getText().toString();

            String inviteCode = mEtInviteCode.getText().toString();

            // The password is passed through CryptoUtil.encrypt before sending. It goes with the
            // SMS code, the fixed "register" value, the company name, the constant 2, the Android
            // ID, the phone and the invite code, which may be empty.
            api.registerUser(accountName, CryptoUtil.encrypt(pass), phoneVal, "register", comName, 2, DeviceInfo.getAndroidId(), phone, inviteCode)
                    .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<LoginModel>() {
                        @Override
                        public void onError2(int errorNo, String errorMsg) {
                            Toast.makeText(SignupActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(LoginModel loginModel) {
                            ErrorModel error = loginModel.error;
                            // On success the response gets the typed account name as LoginName
                            // before it is passed on as "result" with type 0. The screen then
                            // finishes, so back does not return to the filled form.
                            if (error.ErrorCode == 0) {
                                loginModel.LoginName = accountName;

                                Intent intent = new Intent(SignupActivity.this, CompanyVerifyActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("result", loginModel);
                                startActivity(intent);
                                finish();
                            } else {
                                Toast.makeText(SignupActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }, this, true, false));
        }


    }
}
