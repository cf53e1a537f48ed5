/*
 * Asks the server to text a verification code to the phone number in the LoginModel passed by the
 * starting Intent, then checks the code the user types. On success it stores the session fields in
 * preferences and opens MainActivity. A code request fires as soon as the screen is created. A
 * successful request starts a 60-second countdown that disables the request button and sets
 * codeSent, and the timer's finish clears both so pressVal can request again. Both requests go
 * through ApiRepository with a ProgressSubscriber, and a toast shows the server's ErrorMsg
 * whenever ErrorCode is not 0.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.DeviceInfo;
import com.evlatra.qiyunlogistics.util.InputLimitWatcher;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.event.EventBus;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.LoginModel;
import com.evlatra.qiyunlogistics.httpservice.Model.SmsVerifyCodeResult;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.http.ApiRepository;

public class ValidatePhoneActivity extends BaseActivity {

    @BindView(R.id.tv_verify_btn)
    TextView mTvVal;   //获取验证码button

    @BindView(R.id.btn_check)
    Button mBtnCheck;      //验证

    @BindView(R.id.et_verify_code)
    EditText mEtVal;       //验证码

    /**
     * Created in initService; it must exist before sendVerifyCode or Check runs, since both call
     * it.
     */
    ApiRepository loginService;
    /**
     * Read from the "result" Intent extra; its Phone is used for both requests, and its
     * SessionKey, UserID, Phone and SessionID are saved after a successful check.
     */
    LoginModel loginModel;

    CountDownTimer countDownTimer;

    /**
     * True from a successful code request until the countdown finishes; pressVal ignores taps
     * while it is set, so only one code is requested per 60-second window.
     */
    private Boolean codeSent=false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_validate_phone);

        // Must come before initService, because sendVerifyCode reads loginModel.Phone right away.
        loginModel = (LoginModel)getIntent().getSerializableExtra("result");

        // Binding has to happen before initViews, which attaches a watcher to mEtVal and builds a
        // timer that writes to mTvVal.
        ButterKnife.bind(this);

        initViews();
        initService();
    }

    private void initViews() {

        initHeader();

        mEtVal.addTextChangedListener(new InputLimitWatcher(mEtVal, 4, "val"));
        // Counts down 60 seconds, ticking once per second; only startCountDown starts it.
        countDownTimer = new CountDownTimer(60000L, 1000L){
            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division drops the fraction, so 59,400 ms remaining shows as 59.
                String tick = millisUntilFinished / 1000 + "";
                mTvVal.setText(StringUtils.formatString(getResources(),R.string.login_val_button_count, tick));

            }

            @Override
            public void onFinish() {
                // Clearing the flag and re-enabling the button lets the user ask for a fresh code
                // once the minute is up.
                codeSent=false;
                mTvVal.setEnabled(true);
                mTvVal.setText(R.string.login_val_button);
            }
        };

    }

    private void initHeader() {
        TextView tvHeaderCenter = findViewById(R.id.tv_header_center);
        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);

        tvHeaderLeft.setText(R.string.header_icon_back);
        tvHeaderLeft.setTypeface(iconTypeface);
        tvHeaderCenter.setText(R.string.validate_phone);
    }

    private void initService() {
        loginService = new ApiRepository();

        // The first code is requested automatically when the screen opens, without a tap.
        sendVerifyCode();

    }

    /**
     * Wired to the tv_verify_btn view by the generated binding; a tap while a code is still
     * counting down does nothing.
     */
    @OnClick
    void pressVal() {

        if(!codeSent)
        {
            sendVerifyCode();
        }

    }

    /**
     * Wired to btn_check by the binding; an empty field only shows the hint toast, otherwise the
     * typed code is sent with the phone, the "validate" purpose and the device's Android ID.
     */
    @OnClick
    void Check() {
        if (StringUtils.isEmpty(mEtVal.getText().toString())) {
            Toast.makeText(this, R.string.login_hint_val, Toast.LENGTH_SHORT).show();
        }else {
            loginService.appVerificationLogin(loginModel.Phone,mEtVal.getText().toString(),"validate", DeviceInfo.getAndroidId())
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                        @Override
                        public void onNext(CommonResult result) {
                            // ErrorCode 0 means the code was accepted; anything else shows the
                            // server's message and leaves the user on this screen to try again.
                            if(result.error.ErrorCode==0){
                                // WelcomeActivity reads is_login, session_key and SessionID to skip
                                // the login screen on the next launch.
                                PrefsHelper.putBooleanPref(QiyunApplication.getInstance(),"is_login",Boolean.valueOf(true));
                                PrefsHelper.putStringPref(QiyunApplication.getInstance(),"session_key",loginModel.SessionKey);
                                PrefsHelper.putStringPref(QiyunApplication.getInstance(),"userid_key",loginModel.UserID);
                                PrefsHelper.putStringPref(QiyunApplication.getInstance(),"userphone_key",loginModel.Phone);
                                PrefsHelper.putStringPref(QiyunApplication.getInstance(),"SessionID",loginModel.SessionID);

                                EventBus.getInstance().post("finishloginactivity");
                                Intent intent = new Intent(ValidatePhoneActivity.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }
                            else {
                                Toast.makeText(ValidatePhoneActivity.this,result.error.ErrorMsg,Toast.LENGTH_SHORT).show();
                            }

                        }

                        @Override
                        public void onError2(int errorCode, String errorMsg) {
                            // Handles failures the subscriber reports outside the ErrorCode check;
                            // only the message is shown and the user stays on this screen.
                            Toast.makeText(ValidatePhoneActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                        }
                    },this,true));
        }
    }

    /**
     * Wired to tv_header_left, the back icon set up in initHeader.
     */
    @OnClick void back(){
        finish();
    }

    /**
     * Requests an SMS code for the "validate" purpose; only a reply with ErrorCode 0 starts the
     * countdown, so a failed request leaves the button enabled for another try.
     */
    private void sendVerifyCode(){

        Log.e("dev","Phone: "+loginModel.Phone);

        loginService.verifyCodeByPhone(loginModel.Phone, "validate")
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<SmsVerifyCodeResult>() {
                    @Override
                    public void onNext(SmsVerifyCodeResult result) {
                        if (result.error.ErrorCode==0) {
                            startCountDown();
                            codeSent = true;
                        }else {
                            Toast.makeText(ValidatePhoneActivity.this,result.error.ErrorMsg,Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(ValidatePhoneActivity.this,errorMsg,Toast.LENGTH_SHORT).show();
                    }
                },this,true));

    }

    /**
     * Disables the button for the whole countdown; the timer's onFinish is what enables it again.
     */
    private void startCountDown() {

        mTvVal.setEnabled(false);
        countDownTimer.start();
    }

}
