/*
 * Entry screen that decides where the app starts. When it is not the task root it simply finishes.
 * With a stored session key, session id and login flag, it calls fetchUserInfo. On success that
 * call caches the user's profile in preferences and opens MainActivity. On any error it clears
 * user data and opens LoginActivity. Without a complete session, stored data is cleared and
 * SplashActivity opens on first run, otherwise InsuranceLoadingActivity.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceLoadingActivity;
import com.evlatra.qiyunlogistics.util.LogUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class WelcomeActivity extends AppCompatActivity {

    private void fetchUserInfo() {
        ApiRepository service = new ApiRepository();
        // A failed call and a non-zero ErrorCode end the same way: stored user data is cleared and
        // login is shown.
        service.getUserInfo().subscribe(new ProgressSubscriber<UserInfoResult>(new ProgressSubscriber.ResultListener<UserInfoResult>() {
            @Override
            public void onError2(int code, String msg) {
                PrefsHelper.clearUserData();
                Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onNext(UserInfoResult result) {

                if (result.error.ErrorCode == 0) {

                    // The profile fields are written under fixed preference keys before
                    // MainActivity starts, so screens that read these keys find them already set.
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", result.userInfo.LoginName);
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", result.userInfo.Phone);
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", result.userInfo.ORGName);
                    PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", result.userInfo.OrgAuthState);
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", result.userInfo.ImgUser);
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", result.userInfo.ORGID);
                    PrefsHelper.putIntPref(QiyunApplication.getInstance(), "vip_key", result.userInfo.isVIP);
                    // SalerPhone is read from the result itself, not from userInfo.
                    PrefsHelper.putStringPref(QiyunApplication.getInstance(), "saler_phone", result.SalerPhone);

                    Intent intent = new Intent(WelcomeActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    PrefsHelper.clearUserData();
                    Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                }
            }
        }, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);

        LogUtils.error("lyt", "onCreate: logistics welcome activity oncreate");
        // If another activity is already at the root of this task, the welcome screen closes at
        // once and does not rerun the startup flow.
        if (!this.isTaskRoot()) {
            LogUtils.error("lyt", "onCreate: not root logistics finish");
            finish();
            return;
        }

        // first_run_key defaults to true, so a device with no stored value counts as a first run.
        Boolean firstRun = PrefsHelper.getBooleanPref(this, "first_run_key", true);
        String sessionKey = PrefsHelper.getStringPref(this, "session_key", "");
        String sessionID = PrefsHelper.getStringPref(this, "SessionID", "");
        Boolean isLoginFlag = PrefsHelper.getBooleanPref(this, "is_login", false);
        // All three must hold: both session strings are non-empty and is_login is true. If any one
        // is missing, the anonymous path runs.
        if (!StringUtils.isEmptyString(sessionKey) && !StringUtils.isEmptyString(sessionID) && isLoginFlag) {
            fetchUserInfo();
        } else {
            // Stale login data is cleared before starting the anonymous flow; a first run shows the
            // intro pages instead of the loading screen.
            PrefsHelper.clearUserData();
            Intent intent = new Intent(this, firstRun ? SplashActivity.class : InsuranceLoadingActivity.class);
            startActivity(intent);
            finish();
        }
    }
}
