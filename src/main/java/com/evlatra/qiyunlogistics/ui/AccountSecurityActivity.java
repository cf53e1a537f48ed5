/*
 * Lists the account security actions and handles their taps. Two rows open the password-change and
 * phone-verification screens with type 2. The cancel button asks for confirmation before calling
 * the cancel endpoint. A successful cancellation clears stored user data and restarts at login in
 * a fresh task, while a refusal is shown as a toast. The repository is created in onCreate after
 * the views and is used only after a confirmed dialog tap.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.AccountCancelResult;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;

/**
 * Account security, opened from the account screen: the login password change, the password reset
 * by an SMS code to the bound phone, and the cancellation of the account.
 */
public class AccountSecurityActivity extends RxBaseActivity implements View.OnClickListener {

    private Dialog dialog;

    ApiRepository userService;

    private void initTitleBar() {

        StatusBarHelper.setStatusBarColor2(AccountSecurityActivity.this, R.color.tc_white, true);

        TextView mBack = findViewById(R.id.tv_header_left);
        TextView mTitle = findViewById(R.id.tv_header_center);

        mBack.setTypeface(typeface);
        mBack.setText(R.string.fontico_fanhui);
        mTitle.setText(R.string.account_security);
        mBack.setOnClickListener(AccountSecurityActivity.this);
    }

    private void initViews() {

        initTitleBar();

        // The account that a cancellation would remove.
        TextView usernameText = findViewById(R.id.tv_account_cancel_username);
        // Shows the stored login name, or nothing when none is saved.
        usernameText.setText(PrefsHelper.getStringPref(this, "loginname_key", ""));

        findViewById(R.id.layout_login_password).setOnClickListener(this);
        findViewById(R.id.layout_account_phone).setOnClickListener(this);
        findViewById(R.id.btn_account_cancel_confirm).setOnClickListener(this);
    }

    public void showCancelDialog() {
        // The dialog is built on first use and kept, so later taps reuse the same dialog and its
        // listener.
        if (dialog == null) {
            dialog = new MultipleSelectionDialog.Builder(this)
                    .setTitle(getString(R.string.prompt))
                    .setMessage(getString(R.string.account_cancel_message)).addButtonWithListener(getString(R.string.account_cancel_confirm), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing first takes the confirmation away before the request begins;
                    // another tap on the button shows the same dialog again.
                    dialog.dismiss();
                    cancelAccount();
                }
            })
                    .build();
        }

        dialog.show();
    }

    /**
     * A cancelled account is logged out like on logout. A refusal lists what stands in the way
     * (ErrorList), or gives ErrorMsg when the list is empty.
     */
    private void cancelAccount() {
        userService.cancelAccount().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<AccountCancelResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(AccountSecurityActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(AccountCancelResult result) {
                if (result.error.ErrorCode == 0) {
                    Toast.makeText(AccountSecurityActivity.this, R.string.account_cancel_success, Toast.LENGTH_SHORT).show();
                    // Clearing comes first, so nothing of the cancelled account remains in stored
                    // user data when the login screen opens.
                    PrefsHelper.clearUserData();
                    Intent intent = new Intent(AccountSecurityActivity.this, LoginActivity.class);
                    // NEW_TASK with CLEAR_TASK ends every activity of the old task, so pressing
                    // back on the login screen cannot return to screens of the cancelled account;
                    // finish() then ends this one.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                } else if (result.ErrorList != null && !result.ErrorList.isEmpty()) {
                    // Each reason goes on its own line, in a long toast because the list can hold
                    // several.
                    Toast.makeText(AccountSecurityActivity.this, TextUtils.join("\n", result.ErrorList), Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(AccountSecurityActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, true));
    }

    @Override
    public void onClick(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.layout_login_password:
                intent = new Intent(this, LoginPwdChangeActivity.class);
                // Both target screens are started with the extra type set to 2, the only value
                // this screen passes.
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.layout_account_phone:
                intent = new Intent(this, PhoneValActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.btn_account_cancel_confirm:
                showCancelDialog();
                break;
            // The back glyph registered in initTitleBar lands here.
            case R.id.tv_header_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_security);
        initViews();

        userService = new ApiRepository();
    }
}
