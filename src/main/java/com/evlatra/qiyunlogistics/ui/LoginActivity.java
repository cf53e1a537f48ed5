/*
 * Drives a two-tab login screen: a password page and an SMS-code page inside a view pager, sharing
 * one submit button. The button's enabled state is recomputed from all four input fields, the
 * current tab and the agreement checkbox on every edit, tab change or checkbox toggle. Password
 * login first fetches a server string for the phone, then sends a double hash mixed with it plus
 * any captcha ticket. SMS login needs a captcha round trip in TianyuWebActivity before the code is
 * requested, and a 60-second countdown blocks resending. Captcha results come back through
 * onActivityResult and resume whichever flow asked for them; a finished login either routes to a
 * follow-up activity or stores the session and opens the main screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.view.ViewPager;
import android.support.v4.view.animation.FastOutLinearInInterpolator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.LoginViewPagerAdapter;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.RandomStringResult;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceMainActivity;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.DeviceInfo;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.widget.ColorClickableSpan;
import com.evlatra.qiyunlogistics.widget.CustomTextView;
import com.evlatra.qiyunlogistics.widget.TopErrorToastView;
import com.evlatra.qiyunlogistics.widget.WindowHelper;
import com.evlatra.qiyunlogistics.widget.WrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class LoginActivity extends RxBaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {

    @BindView(R.id.view_top)
    View mViewTop;
    @BindView(R.id.tv_pswd_title)
    CustomTextView mTvPswdTitle;
    @BindView(R.id.tv_val_title)
    CustomTextView mTvValTitle;
    @BindView(R.id.view_indicator)
    View mViewIndicator;
    @BindView(R.id.vp_login_edit)
    WrapContentHeightViewPager mVpLoginEdit;
    @BindView(R.id.tv_btn_login)
    CustomTextView mTvBtnLogin;
    @BindView(R.id.tv_signUp)
    TextView mTvSignUp;
    @BindView(R.id.view_toast)
    TopErrorToastView mViewToast;
    @BindView(R.id.tv_cert)
    TextView mTvCert;
    @BindView(R.id.image_cert_check)
    ImageView mImageCertCheck;

    @BindColor(R.color.color_grey_1)
    int mColorGrey1;
    @BindColor(R.color.color_grey_4)
    int mColorGrey4;
    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy; the bound view fields
     * are null after that.
     */
    private Unbinder unbinder;
    /**
     * Found inside the inflated pager pages rather than bound, so unbind leaves them set; the two
     * phone fields share the id et_phone but are looked up in different pages.
     */
    private EditText etPhone, etPassword, etSmsPhone, etSmsCode;
    private TextView sendCodeButton;
    /**
     * 0 for the password page, 1 for the SMS page; kept in step with the pager by onClick and
     * onPageSelected, and read by updateSubmitButton and the login button.
     */
    private int currentTab = 0;
    private CountDownTimer codeCountDownTimer;
    /**
     * Ticket and random string from the last TianyuWebActivity result, sent with password login
     * and SMS-code requests; setCaptchaResult resets them to empty strings when the server asks
     * for a new captcha or rejects a login.
     */
    private String captchaTicket;
    private String captchaRandStr;
    private ApiRepository accountService;
    /**
     * True from a successful SMS-code request until the countdown finishes; while set, taps on the
     * send-code button do nothing.
     */
    private boolean codeSent;
    /**
     * Toggled by the checkbox image; the submit button is never enabled while this is false.
     */
    private boolean certAgreed = false;

    /**
     * Shared by all four edit fields, so any keystroke on either page re-evaluates both buttons.
     */
    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            updateSubmitButton();
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    /**
     * All four fields are read on every call, so each must already be assigned. Password tab
     * example: a non-empty phone with a 3-character password leaves the button off; a 4- to
     * 20-character password turns it on only if certAgreed.
     */
    private void updateSubmitButton() {
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();
        String smsPhone = etSmsPhone.getText().toString();
        String smsCode = etSmsCode.getText().toString();
        if (currentTab == 0) {
            if (StringUtils.isEmpty(phone)) {
                mTvBtnLogin.setEnabled(false);
            } else if (password.length() < 4 || password.length() > 20) {
                mTvBtnLogin.setEnabled(false);
            } else {
                mTvBtnLogin.setEnabled(certAgreed);
            }
        } else if (currentTab == 1) {
            // The send-code button is on only for an 11-character phone and while its text still
            // equals the get_code label, which is not the case during the countdown because onTick
            // overwrites that text.
            if (smsPhone.length() == 11) {
                if (sendCodeButton.getText().equals(getResources().getString(R.string.get_code))) {
                    sendCodeButton.setEnabled(true);
                } else {
                    sendCodeButton.setEnabled(false);
                }
            } else {
                sendCodeButton.setEnabled(false);
            }
            // The input filters cap these fields at 11 and 4 characters, so these checks mean both
            // fields are full.
            if (smsPhone.length() == 11 && smsCode.length() == 4) {
                mTvBtnLogin.setEnabled(certAgreed);
            } else {
                mTvBtnLogin.setEnabled(false);
            }
        }
    }

    /**
     * Each span opens SignupCertActivity, passing the given url as the "url" extra.
     */
    private ColorClickableSpan createAgreementSpan(final String url) {
        return new ColorClickableSpan("#3C80F7") {
            @Override
            public void onClick(View widget) {
                Intent intent = new Intent(LoginActivity.this, SignupCertActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
        };
    }

    /**
     * 设置状态栏高度
     */
    private void adjustTopHeight() {
        // Sizes the top spacer to the status bar height so the content starts below the bar.
        ViewGroup.LayoutParams params = mViewTop.getLayoutParams();
        int statusHeight = StatusBarHelper.getStatusBarHeight(getResources());
        params.height = statusHeight;
        mViewTop.setLayoutParams(params);
    }

    private void createCountDownTimer() {
        // Created once in onCreate and started only by sendSmsCode: 60 seconds in one-second
        // ticks.
        codeCountDownTimer = new CountDownTimer(60 * 1000, 1000) {

            @Override
            public void onFinish() {
                codeSent = false;
                sendCodeButton.setEnabled(true);
                // Restoring the get_code text is what lets updateSubmitButton enable the send-code
                // button again.
                sendCodeButton.setText(R.string.get_code);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds left, truncated: 59400 ms shows 59.
                String sec = "" + (millisUntilFinished / 1000);
                sendCodeButton.setText(StringUtils.format(getResources(), R.string.obtain_code, sec));
            }
        };
    }

    /*
       初始化控件数据
     */
    private void initViews() {

        StatusBarHelper.setStatusBarColorImpl(this, R.color.btnColor2, true, true);

        // Page 0 is the password layout and page 1 the SMS layout; these indices match currentTab.
        List<View> views = new ArrayList<>();
        View v1 = LayoutInflater.from(this).inflate(R.layout.layout_login_pswd, null);
        View v2 = LayoutInflater.from(this).inflate(R.layout.layout_login_val, null);
        views.add(v1);
        views.add(v2);

        mVpLoginEdit.setAdapter(new LoginViewPagerAdapter(views));

        mVpLoginEdit.addOnPageChangeListener(this);

        etPhone = v1.findViewById(R.id.et_phone);
        etPassword = v1.findViewById(R.id.et_password);

        etSmsPhone = v2.findViewById(R.id.et_phone);
        etSmsCode = v2.findViewById(R.id.et_code);
        sendCodeButton = v2.findViewById(R.id.tv_code);

        // Phone and password allow up to 20 characters and go through the special-character
        // filter; the SMS phone and code have length caps only.
        etPhone.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX), });
        etSmsPhone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        etSmsCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(4)});
        etPassword.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(20),
                InputValidators.getSpecialCharFilter(InputValidators.SPECIAL_CHARS_REGEX),
        });

        // Characters 6 to 8 of signUp_link become a link that opens SignupActivity, so the offsets
        // depend on that string's wording.
        SpannableString spannableString = new SpannableString(getString(R.string.signUp_link));

        ColorClickableSpan clickableSpan = new ColorClickableSpan("#3C80F7") {
            @Override
            public void onClick(View widget) {
                startActivity(new Intent(LoginActivity.this, SignupActivity.class));
            }
        };
        //去注册
        spannableString.setSpan(clickableSpan, 6, 9, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // LinkMovementMethod is what lets the clickable spans receive taps.
        mTvSignUp.setMovementMethod(LinkMovementMethod.getInstance());
        mTvSignUp.setText(spannableString);

        mTvPswdTitle.setOnClickListener(this);
        mTvValTitle.setOnClickListener(this);
        mTvBtnLogin.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);

        etSmsPhone.addTextChangedListener(inputWatcher);
        etPhone.addTextChangedListener(inputWatcher);
        etPassword.addTextChangedListener(inputWatcher);
        etSmsCode.addTextChangedListener(inputWatcher);

        // Two links sit in the cert text: its first four characters and the last four of the
        // combined string. Example: a 5-character without and a 10-character cert give spans 5 to
        // 9 and 11 to 15.
        final String without = getResources().getString(R.string.without);
        final String cert = getResources().getString(R.string.cert);
        final String sourceText = without + cert;
        SpannableString sp = new SpannableString(sourceText);
        sp.setSpan(createAgreementSpan("https://register.carrier.example/agreement2"), sp.length() - cert.length(), sp.length() - cert.length() + 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        sp.setSpan(createAgreementSpan("https://privacy.carrier.example/index1.html"), sp.length() - 4, sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        mTvCert.setMovementMethod(LinkMovementMethod.getInstance());
        // append keeps any text the view already holds and adds the linked text after it.
        mTvCert.append(sp);
        // A fully transparent highlight, so tapping a link leaves no coloured background.
        mTvCert.setHighlightColor(Color.parseColor("#00000000"));

        mImageCertCheck.setOnClickListener(this::toggleCertAgree);
    }

    /**
     * Flips certAgreed, swaps the checkbox image to match, and recomputes the submit button.
     */
    private void toggleCertAgree(View view) {
        certAgreed = !certAgreed;
        mImageCertCheck.setImageResource(certAgreed ? R.drawable.checkbox_on : R.drawable.checkbox_off);
        updateSubmitButton();
    }

    /**
     * Checks stop at the first failure: empty phone, a phone failing isValidName, then empty
     * password; password length is only enforced by the button state.
     */
    private void doPasswordLogin() {
        final String phone = etPhone.getText().toString();
        final String password = etPassword.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            mViewToast.show(getString(R.string.plz_input_phone_number));
            return;
        } else if (!InputValidators.isValidName(phone)) {
            mViewToast.show(getString(R.string.illegal_user_name));
            return;
        } else if (StringUtils.isEmpty(password)) {
            mViewToast.show(getString(R.string.plz_input_password));
            return;
        }
        // Two chained requests: the server string for this phone, then the login, where the
        // password is hashed, the server string appended and the whole hashed again. The stored
        // captcha ticket and random string go along, null or empty until a captcha has been
        // solved.
        accountService.getRandomStringByKey(phone)
                .flatMap(new Function<RandomStringResult, ObservableSource<LoginModel>>() {
                    @Override
                    public Observable<LoginModel> apply(final RandomStringResult result) {
                        if (result.error.ErrorCode == 0) {
                            return accountService.loginWithCode(phone, CryptoUtil.hash(
                                    CryptoUtil.hash(password) + result.code), DeviceInfo.getAndroidId(),
                                    captchaTicket, captchaRandStr);
                        }
                        return null;
                    }
                }).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<LoginModel>() {
            @Override
            public void onError2(int code, String message) {
                // Any transport or server error wipes stored user data before showing the message.
                PrefsHelper.clearUserData();
                mViewToast.show(message);
            }

            @Override
            public void onNext(LoginModel loginModel) {
                final ErrorModel error = loginModel.error;
                switch (error.ErrorCode) {
                    case 0:
                        handleLoginSuccess(loginModel, phone);
                        break;
                    case 6020://天御验证码服务
                        // Discards the old captcha and opens the captcha page with the server's
                        // app id; a successful result under request 201 calls doPasswordLogin
                        // again with the new ticket.
                        setCaptchaResult("", "");
                        Intent intent = new Intent(LoginActivity.this, TianyuWebActivity.class);
                        intent.putExtra("appid", loginModel.CaptchaAppId);
                        startActivityForResult(intent, 201);
                        break;
                    case 6050:
                        // Shows the message but, unlike the default case, keeps the captcha result
                        // and the stored user data.
                        mViewToast.show(error.ErrorMsg);
                        break;
                    default:
                        setCaptchaResult("", "");
                        PrefsHelper.clearUserData();
                        mViewToast.show(loginModel.error.ErrorMsg);
                        break;
                }
            }
        }, this, true));
    }

    /**
     * Checked in order: PhoneState "0" opens ChildAccountActivity, otherwise LoginState "0" opens
     * ValidatePhoneActivity, otherwise the login is complete; only that last branch stores the
     * session and finishes this activity.
     */
    private void handleLoginSuccess(LoginModel loginModel, String phone) {
        if (loginModel.PhoneState.equals("0")) {//未绑定手机号
            Intent intent = new Intent(LoginActivity.this, ChildAccountActivity.class);
            intent.putExtra("result", loginModel);
            // Request 100: when it returns RESULT_OK, onActivityResult clears the password and
            // SMS-code fields.
            startActivityForResult(intent, 100);

        } else if (loginModel.LoginState.equals("0")) {//未认证手机号
            Intent intent = new Intent(LoginActivity.this, ValidatePhoneActivity.class);
            intent.putExtra("result", loginModel);
            intent.putExtra("isFromLoading", getIntent().getBooleanExtra("isFromLoading", false));
            startActivity(intent);

        } else {//都认证了

            // username_key gets the name as typed, while userphone_key gets the phone returned by
            // the server.
            PrefsHelper.putBooleanAppPref("is_login", true);
            PrefsHelper.putStringAppPref("session_key", loginModel.SessionKey);
            PrefsHelper.putStringAppPref("username_key", phone);
            PrefsHelper.putStringAppPref("userphone_key", loginModel.Phone);
            PrefsHelper.putBooleanAppPref("show_verify_after_login", true);
            PrefsHelper.putBooleanAppPref("show_road_after_login", true);
            PrefsHelper.putStringAppPref("SessionID", loginModel.SessionID);

            Boolean isLoading = getIntent().getBooleanExtra("isFromLoading", false);
            Intent mainIntent = new Intent(LoginActivity.this, MainActivity.class);
            Intent insuranceIntent = new Intent(LoginActivity.this, InsuranceMainActivity.class);

            // With isFromLoading, both activities start as one stack, InsuranceMainActivity on top
            // of MainActivity.
            if (isLoading) {
                startActivities(new Intent[]{mainIntent, insuranceIntent});
            } else {
                startActivity(mainIntent);
            }
            finish();
        }
    }


    /**
     * Only checks that phone and code are non-empty; the submit button already required 11 and 4
     * characters.
     */
    private void doSmsLogin() {
        final String phone = etSmsPhone.getText().toString();
        final String code = etSmsCode.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            mViewToast.show(getString(R.string.plz_input_phone_number_1));
            return;
        } else if (StringUtils.isEmpty(code)) {
            mViewToast.show(getString(R.string.plz_input_code));
            return;
        }
        // Sends the code first, then the phone, the fixed purpose "login" and the device's Android
        // ID; no captcha values go with this request.
        accountService.loginWithPassword(code, phone, "login", DeviceInfo.getAndroidId())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<LoginModel>() {
                    @Override
                    public void onError2(int code, String message) {
                        PrefsHelper.clearUserData();
                        mViewToast.show(message);
                    }

                    @Override
                    public void onNext(LoginModel loginModel) {
                        if (loginModel.error.ErrorCode == 0) {
                            handleLoginSuccess(loginModel, phone);
                        } else {
                            PrefsHelper.clearUserData();
                            mViewToast.show(loginModel.error.ErrorMsg);
                        }
                    }
                }, this, true));
    }

    /**
     * The active tab's title gets color_grey_1 and the other color_grey_4.
     */
    private void updateTabColors() {
        boolean tab0 = currentTab == 0;
        mTvPswdTitle.setTextColor(tab0 ? mColorGrey1 : mColorGrey4);
        mTvValTitle.setTextColor(tab0 ? mColorGrey4 : mColorGrey1);
    }

    /**
     * 获取验证码
     */
    private void openCaptchaForSms() {
        // Opens the captcha page under request 200 only when a phone is typed; the SMS code is
        // requested after the captcha comes back.
        String phone = etSmsPhone.getText().toString();
        if (StringUtils.isEmpty(phone)) {
            mViewToast.show(getString(R.string.plz_input_phone_number_1));
        } else {
            startActivityForResult(new Intent(LoginActivity.this, TianyuWebActivity.class), 200);
        }
    }

    private void sendSmsCode() {
        final String phone = etSmsPhone.getText().toString();
        // Sends the phone, purpose "login", the stored captcha ticket and random string and two
        // fixed values; unlike the login requests, this one is composed with bindToLifecycle.
        accountService.verifySmsCode(phone, "login", captchaTicket, "4", "2", captchaRandStr)
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<SmsVerifyCodeResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        mViewToast.show(message);
                    }

                    @Override
                    public void onNext(SmsVerifyCodeResult smsVerifyCodeResult) {
                        final ErrorModel error = smsVerifyCodeResult.error;
                        // On success the button is disabled and the countdown starts; codeSent
                        // blocks further sends until onFinish.
                        if (error.ErrorCode == 0) {
                            sendCodeButton.setEnabled(false);
                            codeCountDownTimer.start();
                            codeSent = true;
                        } else {
                            mViewToast.show(error.ErrorMsg);
                        }
                    }
                }, this, true));
    }

    /**
     * Passing empty strings discards a used or rejected captcha so it is not sent again.
     */
    private void setCaptchaResult(String captchaTicket, String captchaRandStr) {
        this.captchaTicket = captchaTicket;
        this.captchaRandStr = captchaRandStr;
    }

    private void moveIndicator(int position) {

        // Animates the indicator's X from its current position to the chosen title's X plus 36 dp
        // converted to pixels.
        ObjectAnimator o = ObjectAnimator.ofFloat(mViewIndicator, "X", mViewIndicator.getX(),
                (position == 0 ? mTvPswdTitle : mTvValTitle).getX() + DisplayUtils.dpToPx(this, 36.0F));
        o.setInterpolator(new FastOutLinearInInterpolator());
        o.start();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 comes from ChildAccountActivity, 200 from the SMS captcha and 201 from the
        // password-login captcha.
        switch (requestCode) {
            case 100:
                if (resultCode == RESULT_OK) {
                    etPassword.setText("");
                    etSmsCode.setText("");
                }
                break;
            case 200:
            case 201:
                if (resultCode == RESULT_OK) {
                    try {
                        // The captcha page returns JSON with ret, ticket and randstr; missing
                        // data, a missing key or malformed JSON is caught below and the flow just
                        // stops.
                        String ret = data.getStringExtra("retJson");
                        JSONObject jsonObject = new JSONObject(ret);
                        int r = jsonObject.getInt("ret");
                        String ticket = jsonObject.getString("ticket");
                        String randomstr = jsonObject.getString("randstr");
                        // The ticket is stored even when ret is non-zero, but the flow resumes
                        // only when ret is 0.
                        setCaptchaResult(ticket, randomstr);
                        if (r == 0) {
                            // 200 resumes the SMS-code request; 201 retries the password login.
                            if (requestCode == 200) {
                                sendSmsCode();
                            } else {
                                doPasswordLogin();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_pswd_title:
                currentTab = 0;
                // setCurrentItem also fires onPageSelected when the page changes, which moves the
                // indicator and refreshes the buttons.
                mVpLoginEdit.setCurrentItem(0);
                updateTabColors();
                break;
            case R.id.tv_val_title:
                currentTab = 1;
                mVpLoginEdit.setCurrentItem(1);
                updateTabColors();
                break;
            case R.id.tv_btn_login:
                // The one button submits whichever page is showing.
                if (currentTab == 0) {
                    doPasswordLogin();
                } else if (currentTab == 1) {
                    doSmsLogin();
                }
                break;
            case R.id.tv_code:
                // During the countdown codeSent is true, so taps do nothing.
                if (!codeSent) {
                    openCaptchaForSms();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must come before initViews, which uses the bound views.
        unbinder = ButterKnife.bind(this);

        accountService = new ApiRepository();

        // The timer must exist before a successful sendSmsCode calls start on it.
        createCountDownTimer();
        adjustTopHeight();
        initViews();
        enableKeyboardHide();

        // A "finishloginactivity" event from elsewhere in the app closes this screen.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("finishloginactivity".equals(event.getName())) {
                    finish();
                }
            }
        });

        WindowHelper.with(this).attach();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the button after destroy.
        if (codeCountDownTimer != null) {
            codeCountDownTimer.cancel();
        }
        if (mViewToast != null) {
            mViewToast.cancelPending();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Swipes arrive here as well, so the tab, colours, indicator and buttons follow the
        // visible page.
        currentTab = position;
        updateTabColors();
        moveIndicator(position);
        updateSubmitButton();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
