/*
 * Lets the user change the login password: three fields capped at 16 characters are validated,
 * then the old and new passwords are each hashed with CryptoUtil.hash and sent in one request. A
 * success response shows a toast and closes the screen; any server or transport error is shown as
 * a toast and the screen stays open. The bound views must exist before initUi runs, which onCreate
 * ensures by binding first.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.text.InputFilter;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.util.CryptoUtil;
import com.evlatra.qiyunlogistics.util.InputValidators;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

public class LoginPwdChangeActivity extends RxBaseActivity {

    @BindView(R.id.et_old)
    EditText mEtOld;
    @BindView(R.id.et_new)
    EditText mEtNew;
    @BindView(R.id.et_confirm)
    EditText mEtConfirm;

    private ApiRepository accountService;

    /**
     * Set from the "type" intent extra in onCreate, 1 when the extra is absent.
     */
    private int changeType = 1;

    /*
        提交修改密码
     */
    private void submitPasswordChange() {
        String oldString = mEtOld.getText().toString();
        String newString = mEtNew.getText().toString();
        String confirmString = mEtConfirm.getText().toString();

        // Checks stop at the first failure: empty old password, either new field failing
        // isValidPassword, then the two new fields differing.
        if (oldString.equals("")) {
            Toast.makeText(this, R.string.old_psw_not_empty, Toast.LENGTH_SHORT).show();
            return;
        } else if (!InputValidators.isValidPassword(newString) ||
                !InputValidators.isValidPassword(confirmString)) {
            Toast.makeText(this, R.string.tip_invalid_new_pwd, Toast.LENGTH_SHORT).show();
            return;
        } else if (!newString.equals(confirmString)) {
            Toast.makeText(this, R.string.new_two_not_equal, Toast.LENGTH_SHORT).show();
            return;
        }

        // Only hashes are sent; the confirm field serves the match check alone.
        accountService.submitCommonPair(CryptoUtil.hash(oldString), CryptoUtil.hash(newString))
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(LoginPwdChangeActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(CommonResult commonResult) {

                        ErrorModel error = commonResult.error;

                        if (error.ErrorCode == 0) {
                            Toast.makeText(LoginPwdChangeActivity.this, R.string.modify_succeed, Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            Toast.makeText(LoginPwdChangeActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, true));
    }

    private void initService() {
        accountService = new ApiRepository();
    }

    /**
     * 设置状态栏
     */
    private void setupStatusBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.btnColor2, true);
    }

    private void initUi() {
        setupStatusBar();
        mEtOld.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mEtNew.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        mEtConfirm.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
    }

    /**
     * Wired to btn_change by the generated binding; finishActivity below is wired to tv_finish.
     */
    @OnClick
    void confirm() {
        submitPasswordChange();
    }

    @OnClick
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_password_change);

        changeType = getIntent().getIntExtra("type", 1);

        // Binding must precede initUi, which sets the length filters on the bound fields.
        ButterKnife.bind(this);

        initUi();
        initService();
        enableKeyboardHide();
    }

}
