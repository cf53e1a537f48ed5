/*
 * Shows the introduction and steps of a credit application and starts the application when the
 * action button is tapped. The intent supplies a starting state and, optionally, the user's info.
 * A tap first asks the server for the current authentication and credit code and stores it in
 * state. handleApplyState then makes sure user info is loaded and the user is an active VIP, and
 * routes code 0 to the application form and code 1 to a signing web page. When the form returns
 * RESULT_OK, the activity passes it on and closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgAuthenticateAndCreditInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgVerifyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

public class CreditInfomationApplicationIntroActivity extends RxBaseActivity {
    @BindView(R.id.btnAction)
    Button mBtnAction;
    @BindView(R.id.imgIntroHeader)
    ImageView mImgIntroHeader;
    @BindView(R.id.imgStep1)
    ImageView mImgStep1;
    @BindView(R.id.imgStep2)
    ImageView mImgStep2;
    @BindView(R.id.imgStep3)
    ImageView mImgStep3;
    @BindView(R.id.imgStep4)
    ImageView mImgStep4;

    /**
     * Screen width in pixels, set in adjustImageHeights and used to size every image.
     */
    float screenWidth = 0;

    /**
     * Last known server code: 0 or 1 show the action button and any other value hides it. It
     * starts as the intent's "state" extra and is replaced after each successful clickApply.
     */
    int state = 0;
    String url = "";
    /**
     * Created in onCreate; every request in this class goes through it and is bound to the
     * activity lifecycle.
     */
    ApiRepository creditApi;
    private UserInfoModel userInfo;
    /**
     * Created on first use and then reused, so repeated expiry prompts share one dialog.
     */
    private ConfirmDialog vipDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_infomation_application_intro);

        ButterKnife.bind(this);

        // A missing extra defaults to 0, which leaves the action button visible.
        state = getIntent().getIntExtra("state", 0);
        url = getIntent().getStringExtra("url");
        // May be null when the caller sent no user info; handleApplyState fetches it on demand in
        // that case.
        userInfo = (UserInfoModel) getIntent().getSerializableExtra("userInfo");
        creditApi = new ApiRepository();

        // Runs after ButterKnife.bind because both calls touch the bound views; sizing also sets
        // up the title bar.
        adjustImageHeights();
        updateActionButton();
    }

    /**
     * Only confirm gets a listener here, which opens VIP recharge. The title, button texts and
     * colours are set again on every call, so a reused dialog always shows the date that was
     * passed.
     */
    private void showVipExpiredDialog(String expiredDate) {
        if (vipDialog == null) {
            vipDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(CreditInfomationApplicationIntroActivity.this, VipRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }
        vipDialog.setTitleText(StringUtils.formatString(getResources(), R.string.supply_feiqiyong_update_vip, DateUtils.formatDate(expiredDate)));
        vipDialog.setTitleTextColor(R.color.text_light_black);
        vipDialog.setCancelText(R.string.supply_feiqiyong_vip_set_up);
        vipDialog.setConfirmText(R.string.supply_feiqiyong_vip_recharge);
        vipDialog.setConfirmTextColor(R.color.share_text_color);
        vipDialog.setCancelTextColor(R.color.half_transparent);
        vipDialog.show();
    }

    /**
     * Returns true only for an active VIP (isVIP == 1). For 2 it shows the renewal dialog, for 0
     * it opens recharge, and for any other value it does nothing; every one of those cases returns
     * false. handleApplyState loads userInfo first when the intent brought none.
     */
    private boolean checkVip() {
        if (userInfo == null) return false;
        switch (userInfo.isVIP) {
            case 1:
                return true;
            case 2:
                showVipExpiredDialog(userInfo.VIPExpiredDate);
                break;
            case 0:
                Intent intent = new Intent(this, VipRechargeActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Reads the state field, so callers must update state before calling this.
     */
    private void updateActionButton() {
        if (state == 0 || state == 1) {
            mBtnAction.setVisibility(View.VISIBLE);
        } else {
            mBtnAction.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.btnAction)
    void clickApply() {
        // The server code is fetched again on every tap rather than trusted from the intent, so
        // the button and the route follow the current server state.
        creditApi.getOrgAuthenticateAndCreditInfo()
                .compose(this.bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrgAuthenticateAndCreditInfoResult>() {
                    @Override
                    public void onNext(GetOrgAuthenticateAndCreditInfoResult result) {
                        ErrorModel err = result.error;
                        if (err.ErrorCode == 0) {
                            // Saving the code before updateActionButton hides the button right
                            // away when the server reports a code other than 0 or 1.
                            state = result.appShowOrgAuthenticateAndCreditCode;
                            updateActionButton();
                            handleApplyState(result.appShowOrgAuthenticateAndCreditCode);
                        } else {
                            Toast.makeText(CreditInfomationApplicationIntroActivity.this, err.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(CreditInfomationApplicationIntroActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }
                }, this, true));
    }

    /**
     * Loads user info when it is missing, then requires an active VIP, then acts on code. Codes
     * other than 0 and 1 pass the VIP check but trigger nothing.
     */
    public void handleApplyState(int code) {
        if (userInfo == null) {
            creditApi.getUserInfo()
                    .compose(this.bindToLifecycle())
                    .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<UserInfoResult>() {
                        @Override
                        public void onNext(UserInfoResult result) {
                            if (result.error.ErrorCode == 0 && result.userInfo != null) {
                                userInfo = result.userInfo;
                                // This second pass finds userInfo non-null, so it goes straight to
                                // the VIP check and cannot fetch again. If the fetch fails, a
                                // toast is shown and the flow stops there.
                                handleApplyState(code);
                            } else {
                                Toast.makeText(CreditInfomationApplicationIntroActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onError2(int errorCode, String msg) {
                            Toast.makeText(CreditInfomationApplicationIntroActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }
                    }, this, true));
            return;
        }
        // checkVip has already shown the renewal dialog or opened recharge where that applies, so
        // this branch just stops.
        if (!checkVip()) {
            return;
        }
        switch (code) {
            case 0:
                // Code 0 sends a preliminary request and opens the application form only after it
                // succeeds.
                creditApi.sendCommonRequest()
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel err = result.error;
                                if (err.ErrorCode == 0) {
                                    Intent intent = new Intent(CreditInfomationApplicationIntroActivity.this, CreditApplicationActivity.class);
                                    intent.putExtra("creditState", 0);
                                    // Request code 100 is matched in onActivityResult, which
                                    // closes this screen once the form reports success.
                                    startActivityForResult(intent, 100);
                                } else {
                                    // When the error's Msg is non-empty it is shown in preference
                                    // to ErrorMsg.
                                    if (!StringUtils.isEmpty(err.Msg)) {
                                        Toast.makeText(CreditInfomationApplicationIntroActivity.this, result.error.Msg, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CreditInfomationApplicationIntroActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onError2(int code, String msg) {
                                Toast.makeText(CreditInfomationApplicationIntroActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }, this, true));
                break;
            case 1:
                // Code 1 asks the server for an organisation credit application with an empty back
                // URL and BackUrlType 1, then opens the returned FaDaDaDIYUrl in
                // FadadaWebActivity.
                OrgVerifyRequest param = new OrgVerifyRequest();
                param.BackUrl = "";
                param.BackUrlType = 1;
                creditApi.applyCreditForOrg(param)
                        .compose(this.bindToLifecycle())
                        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<ApplyCreditResult>() {
                            @Override
                            public void onNext(ApplyCreditResult result) {
                                ErrorModel err = result.error;
                                if (err.ErrorCode == 0) {
                                    Intent intent = new Intent(CreditInfomationApplicationIntroActivity.this, FadadaWebActivity.class);
                                    intent.putExtra("url", result.FaDaDaDIYUrl);
                                    startActivity(intent);
                                } else {
                                    if (!StringUtils.isEmpty(err.Msg)) {
                                        Toast.makeText(CreditInfomationApplicationIntroActivity.this, result.error.Msg, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(CreditInfomationApplicationIntroActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }

                            }

                            @Override
                            public void onError2(int code, String msg) {
                                Toast.makeText(CreditInfomationApplicationIntroActivity.this, msg, Toast.LENGTH_SHORT).show();
                            }
                        }, this, true));
                break;
        }
    }

    @OnClick(R.id.txtToolbarActionLeft)
    void clickBack() {
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful form result is forwarded to this activity's caller, so the caller learns of
        // it without seeing the form directly.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    // Scales the header and step images to the screen width, keeping their aspect ratios
    private void adjustImageHeights() {
        initTitleBar();
        screenWidth = DisplayUtils.getScreenWidth(this);
        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mImgIntroHeader.getLayoutParams();
        // Header height is width × 708 / 1125; for a 1080 px wide screen this gives 1080 × 708 /
        // 1125 = 679.68, which truncates to 679.
        params1.height = (int) (screenWidth * 708f / 1125f);
        mImgIntroHeader.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) mImgStep1.getLayoutParams();
        // Step images subtract 80 dp of horizontal space before scaling by 1150 / 850; at 1080 px
        // and density 3 this is (1080 − 240) × 1150 / 850 ≈ 1136.47, which truncates to 1136.
        params2.height = (int) ((screenWidth - 80 * DisplayUtils.getDensity(this)) * 1150f / 850f);
        mImgStep1.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) mImgStep2.getLayoutParams();
        params3.height = (int) ((screenWidth - 80 * DisplayUtils.getDensity(this)) * 1150f / 850f);
        mImgStep2.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) mImgStep3.getLayoutParams();
        params4.height = (int) ((screenWidth - 80 * DisplayUtils.getDensity(this)) * 1150f / 850f);
        mImgStep3.setLayoutParams(params4);

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) mImgStep4.getLayoutParams();
        params5.height = (int) ((screenWidth - 80 * DisplayUtils.getDensity(this)) * 1150f / 850f);
        mImgStep4.setLayoutParams(params5);
    }

    /**
     * Styles the shared toolbar for this screen: the left action shows a close glyph drawn with
     * the inherited typeface, the text is black on yellow, and the status bar is set to yellow to
     * match.
     */
    private void initTitleBar() {
        TextView txtToolbarActionLeft = findViewById(R.id.txtToolbarActionLeft);
        TextView titleTextView = findViewById(R.id.titleTextView);
        RelativeLayout toolbar = findViewById(R.id.toolbar);

        txtToolbarActionLeft.setTypeface(typeface);
        txtToolbarActionLeft.setText(R.string.font_close);
        txtToolbarActionLeft.setTextColor(Color.BLACK);
        titleTextView.setTextColor(Color.BLACK);

        toolbar.setBackgroundColor(ColorUtils.getColor(this.getResources(), R.color.color_yellow));
        titleTextView.setText(R.string.font_reason);

        StatusBarHelper.setStatusBarColor2(this, R.color.color_yellow, true);
    }

}
