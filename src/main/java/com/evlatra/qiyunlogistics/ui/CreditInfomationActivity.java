/*
 * Shows the credit-information screen and starts a credit application from it. onCreate reads a
 * state code and a url from the launching intent, sizes the header images to the screen, and shows
 * either the apply layout or the waiting layout. Tapping apply chains two requests: first user
 * info, which is cached in fields and preferences, then the organisation's authentication and
 * credit info. The answer either picks a dialog or goes to handleCreditState for the next screen.
 * When a screen started with request code 100 or 200 returns OK, this screen also returns OK and
 * closes.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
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

public class CreditInfomationActivity extends RxBaseActivity {
    @BindView(R.id.layout_apply)
    RelativeLayout mLayoutApply;
    @BindView(R.id.layout_wait)
    LinearLayout mLayoutWait;
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;
    @BindView(R.id.img_blue_back)
    ImageView mImgBlueBack;
    @BindView(R.id.layout_black_back)
    RelativeLayout mLayoutBlackBack;

    /**
     * Created in onCreate; every request in this class goes through it.
     */
    ApiRepository creditService;

    /**
     * Screen width in pixels, set by initLayoutSize and used as the base for the header image
     * heights.
     */
    float screenWidth = 0;

    /**
     * Layout state: 0 and 1 show the apply layout, 2 shows the waiting layout. It starts from the
     * intent extra "state" and is replaced by the server's code after a successful check.
     */
    int state = 0;//状态
    String url = "";
    private Dialog verifyDialog;
    private ConfirmDialog errorDialog;
    private ConfirmDialog vipDialog;
    /**
     * Filled by checkCreditApply from the user-info response and null until that succeeds, which
     * is why clickApplyIntro checks it. Within this class, handleCreditState is only reached after
     * it is set.
     */
    UserInfoModel userInfo;
    /**
     * Set together with userInfo. A value of 1 in either flag makes the check show the blacklist
     * tip before any other branch.
     */
    int blackListState = 0;
    int legalBlackListState = 0;

    /**
     * Creates the dialog once and reuses it. If the dialog is already showing, the call returns,
     * so a second prompt neither replaces the text nor reattaches listeners. Otherwise it rebuilds
     * the content, shows strTip as the title, and shows the dialog. Confirm opens
     * CompanyVerifyActivity with type 1; both buttons dismiss the dialog first.
     */
    private void showVerifyDialog(String strTip) {
        if (verifyDialog == null) {
            verifyDialog = new Dialog(this, R.style.my_progress_dialog);
        }
        if (verifyDialog.isShowing()) {
            return;
        }
        Window window = verifyDialog.getWindow();
        window.setContentView(R.layout.dialog_confirm);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0; // 新位置X坐标
        lp.y = 0; // 新位置Y坐标
        // The window spans the whole display width; the 50dp padding set on the decor view below
        // keeps the content away from the screen edges.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth(); // 宽度
        window.setAttributes(lp);
        int nPadding = DisplayUtils.dpToPx(this, 50);
        window.getDecorView().setPadding(nPadding, 0, nPadding, 0);
        TextView tvConfirm = window.findViewById(R.id.tv_confirm);
        TextView tvCancle = window.findViewById(R.id.tv_cancle);
        TextView tvTitle = window.findViewById(R.id.tv_title);
        tvCancle.setText(R.string.cancel);
        tvTitle.setText(strTip);
        tvTitle.setTextColor(Color.parseColor("#ff700e"));
        tvConfirm.setText(R.string.go_check);
        tvConfirm.setTextColor(Color.parseColor("#3c80f7"));
        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
                Intent intent = new Intent(CreditInfomationActivity.this, CompanyVerifyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        tvCancle.setTextColor(ColorUtils.getColor(getResources(),R.color.text_999));
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.show();
    }

    /**
     * The confirm listener, which opens VIP recharge, is fixed when the dialog is first made. Each
     * call only refreshes the title with the expiry time, formatted through DateUtils.toDateOnly,
     * and resets the button texts and colours.
     */
    private void showVipExpiredDialog(String expiredTime){
        if (vipDialog == null){
            vipDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(CreditInfomationActivity.this, VipRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }

        vipDialog.setTitleText(StringUtils.formatString(getResources(),R.string.vip_expired, DateUtils.toDateOnly(expiredTime)));
        vipDialog.setTitleTextColor(R.color.text_black_000);
        vipDialog.setCancelText(R.string.cancel);
        vipDialog.setConfirmText(R.string.rechargevip);
        vipDialog.setCancelTextColor(R.color.text_999);
        vipDialog.setConfirmTextColor(R.color.green);
        vipDialog.show();
    }

    /**
     * 根据状态获取信息
     */
    private void checkCreditApply() {
        // The credit-info request runs only after user info returns. A non-zero user-info
        // ErrorCode skips it: flatMap returns a made-up result with ErrorCode 500 and the
        // blacklist message instead. The subscriber then shows that message as a toast.
        creditService.getUserInfo().compose(bindToLifecycle())
                .flatMap(new Function<UserInfoResult, ObservableSource<GetOrgAuthenticateAndCreditInfoResult>>() {
                    @Override
                    public Observable<GetOrgAuthenticateAndCreditInfoResult> apply(UserInfoResult result) {
                        // On success, userInfo and the blacklist flags are set here, before onNext
                        // runs, so onNext can read them. The same user values are also saved to
                        // preferences under fixed keys.
                        if (result.error.ErrorCode == 0) {
                            userInfo = result.userInfo;
                            blackListState = result.BlackListState;
                            legalBlackListState = result.LegalBlackListState;
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", userInfo.LoginName);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", userInfo.Phone);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", userInfo.ORGName);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", userInfo.OrgAuthState);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", userInfo.ImgUser);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", userInfo.ORGID);
                            return creditService.getOrgAuthenticateAndCreditInfo();
                        }

                        GetOrgAuthenticateAndCreditInfoResult result1 = new GetOrgAuthenticateAndCreditInfoResult();
                        ErrorModel errorModel = new ErrorModel();
                        errorModel.ErrorCode = 500;
                        errorModel.ErrorMsg = getString(R.string.blacklist);
                        result1.error = errorModel;
                        return Observable.just(result1);
                    }
                })
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrgAuthenticateAndCreditInfoResult>() {
                    @Override
                    public void onError2(int code, String msg) {
                        Toast.makeText(QiyunApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetOrgAuthenticateAndCreditInfoResult result) {
                        // state and the layout follow the server's code before any dialog is
                        // chosen, so the layout is updated even when a blacklist tip follows.
                        if (result.error.ErrorCode == 0){
                            state = result.appShowOrgAuthenticateAndCreditCode;
                            refreshLayoutByState();
                            // Checks run in a fixed order: the blacklist flags first, then
                            // OrgAuthState 1, 0 and 3, each with its own message. Only other auth
                            // states reach handleCreditState. For example, OrgAuthState 2 with
                            // both flags 0 passes the server's code on to handleCreditState.
                            if (blackListState == 1 || legalBlackListState == 1){
                                showErrorDialog(R.string.blacklist_tip);
                            }else {
                                if (userInfo.OrgAuthState == 1){
                                    showErrorDialog(R.string.applying_authentication);
                                } else if (userInfo.OrgAuthState == 0) {
                                    showVerifyDialog(getResources().getString(R.string.no_auth_application));
                                } else if (userInfo.OrgAuthState == 3){
                                    showVerifyDialog(getResources().getString(R.string.auth_not_pass));
                                } else {
                                    handleCreditState(result.appShowOrgAuthenticateAndCreditCode);
                                }
                            }

                        }else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                }, this, true));
    }

    /**
     * 根据状态改变布局
     */
    private void refreshLayoutByState() {
        // Codes other than 0, 1 and 2 leave both layouts as they were.
        if (state == 0) {
            mLayoutWait.setVisibility(View.GONE);
            mLayoutApply.setVisibility(View.VISIBLE);
        } else if (state == 1) {
            mLayoutWait.setVisibility(View.GONE);
            mLayoutApply.setVisibility(View.VISIBLE);
        } else if (state == 2) {
            mLayoutWait.setVisibility(View.VISIBLE);
            mLayoutApply.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化标题栏
     */
    private void initTitleBar() {
        // The cast requires the status-bar placeholder to sit inside a LinearLayout. The
        // placeholder takes the system status bar's height, so the title bar starts below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mViewStatusBar.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getResources());
        mViewStatusBar.setLayoutParams(layoutParams);

        TextView tvHeaderLeft = findViewById(R.id.tv_header_left);
        TextView tvHeaderCenter = findViewById(R.id.tv_header_center);
        RelativeLayout layoutTitle = findViewById(R.id.layout_title);

        tvHeaderLeft.setTypeface(typeface);
        tvHeaderLeft.setText(R.string.back);
        tvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(),R.color.pressed_color));
        tvHeaderCenter.setText(R.string.credit_apply);
        tvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(),R.color.pressed_color));
        layoutTitle.setBackgroundColor(ColorUtils.getColor(getResources(),R.color.green_bottom_bg));
        StatusBarHelper.setStatusBarLightMode(this, false);
    }

    /**
     * Heights follow fixed width ratios and are truncated to int. On a 1080-pixel-wide screen, the
     * blue image gets 1080*465/1125 = 446 px and the black panel gets 1080*540/1098 = 531 px.
     */
    private void initLayoutSize() {
        initTitleBar();
        screenWidth = DisplayUtils.getScreenWidth(this);
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) mImgBlueBack.getLayoutParams();
        layoutParams1.height = (int) (screenWidth * 465 / 1125);
        mImgBlueBack.setLayoutParams(layoutParams1);

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mLayoutBlackBack.getLayoutParams();
        layoutParams.height = (int) (screenWidth * 540 / 1098);
        // The top margin is the status bar height plus 48dp in pixels. With a 72-pixel status bar
        // and density 3, that is 72 + 144 = 216.
        layoutParams.topMargin = (int) (StatusBarHelper.getStatusBarHeight(getResources()) + 48 * DisplayUtils.getDensity(this));
        mLayoutBlackBack.setLayoutParams(layoutParams);
    }

    /**
     * Reuses one ConfirmDialog with a single neutral button. Each call sets the title from
     * errorResId and sets a neutral listener that only dismisses the dialog.
     */
    public void showErrorDialog(int errorResId) {
        if (errorDialog == null){
            errorDialog = new ConfirmDialog(this);
        }

        errorDialog.setTitleText(errorResId);
        errorDialog.setNeutralText(R.string.confirm);
        errorDialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                errorDialog.dismiss();
            }
        });
        errorDialog.show();
    }

    /**
     * For codes 0 and 1, isVIP decides first: 0 opens VIP recharge, 2 shows the expiry dialog, and
     * 1 sends the request for that code; other isVIP values do nothing. Code 2 switches to the
     * waiting layout, and any other code does nothing.
     */
    public void handleCreditState(int creditState) {
        switch (creditState) {
            case 0:
                if (userInfo.isVIP == 0) {
                    Intent intent = new Intent(this, VipRechargeActivity.class);
                    startActivity(intent);
                } else if (userInfo.isVIP == 2) {
                    showVipExpiredDialog(userInfo.VIPExpiredDate);
                } else if (userInfo.isVIP == 1) {
                    // Code 0: a successful request opens CreditApplicationActivity for result 100,
                    // passing creditState. Error codes from 9005 to 9045 inclusive (for example
                    // 9010) show the verify dialog with the server message. Other errors show Msg
                    // as a toast, or ErrorMsg when Msg is empty.
                    creditService.sendCommonRequest().compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                        @Override
                        public void onError2(int code, String msg) {
                            Toast.makeText(CreditInfomationActivity.this,msg,Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onNext(CommonResult result) {
                            ErrorModel errorModel = result.error;
                            if (errorModel.ErrorCode == 0) {
                                Intent intent = new Intent(CreditInfomationActivity.this, CreditApplicationActivity.class);
                                intent.putExtra("creditState",creditState);
                                startActivityForResult(intent,100);
                            } else if (errorModel.ErrorCode >= 9005 && errorModel.ErrorCode <= 9045){
                                showVerifyDialog(errorModel.ErrorMsg);
                            } else {
                                if (!StringUtils.isEmpty(errorModel.Msg)) {
                                    Toast.makeText(CreditInfomationActivity.this, result.error.Msg, Toast.LENGTH_SHORT).show();
                                } else {
                                    Toast.makeText(CreditInfomationActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        }
                    }, this, true));
                }
                break;
            case 1:
                if (userInfo.isVIP == 0) {
                    Intent intent = new Intent(this, VipRechargeActivity.class);
                    startActivity(intent);
                } else if (userInfo.isVIP == 2) {
                    showVipExpiredDialog(userInfo.VIPExpiredDate);
                } else if (userInfo.isVIP == 1) {
                    // Code 1 sends an empty BackUrl with BackUrlType 1. On success it opens the
                    // returned FaDaDaDIYUrl in FadadaWebActivity. That screen is started without a
                    // request code, so its return never reaches onActivityResult.
                    OrgVerifyRequest request = new OrgVerifyRequest();
                    request.BackUrl = "";
                    request.BackUrlType = 1;
                    creditService.applyCreditForOrg(request).compose(bindToLifecycle())
                            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<ApplyCreditResult>() {
                                @Override
                                public void onError2(int code, String msg) {
                                    Toast.makeText(CreditInfomationActivity.this,msg,Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(ApplyCreditResult result) {
                                    ErrorModel errorModel = result.error;
                                    if (errorModel.ErrorCode == 0) {
                                        Intent intent = new Intent(CreditInfomationActivity.this, FadadaWebActivity.class);
                                        intent.putExtra("url",result.FaDaDaDIYUrl);
                                        startActivity(intent);
                                    } else {
                                        if (!StringUtils.isEmpty(errorModel.Msg)) {
                                            Toast.makeText(CreditInfomationActivity.this, result.error.Msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(CreditInfomationActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }, this, true));
                }
                break;
            case 2:
                state = 2;
                refreshLayoutByState();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK. When the application screen (100) or the intro screen (200)
        // reports OK, this screen reports OK to its own caller and closes.
        if (requestCode == 100){
            if (resultCode == -1){
                setResult(-1);
                finish();
            }
        } else if (requestCode == 200){
            if (resultCode == -1){
                setResult(-1);
                finish();
            }
        }
    }

    @OnClick
    void clickBack() {
        finish();
    }

    @OnClick
    void clickToApply() {
        checkCreditApply();
    }

    @OnClick
    void clickApplyIntro() {
        // Passes the current state to the intro screen, plus userInfo once a check has loaded it,
        // and starts the screen with request 200.
        Intent intent = new Intent(this, CreditInfomationApplicationIntroActivity.class);
        intent.putExtra("state", state);
        if (userInfo != null){
            intent.putExtra("userInfo",userInfo);
        }
        startActivityForResult(intent,200);
    }

    @OnClick
    void clickApplyMartial() {
        Intent intent = new Intent(this, CheckCreditApplyRuleActivity.class);
        startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setContentView must come before ButterKnife.bind so the @BindView fields find their
        // views. Binding in turn must precede initLayoutSize and refreshLayoutByState, which use
        // those fields. A missing "state" extra gives 0, which shows the apply layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_infomation_layout);
        ButterKnife.bind(this);

        creditService = new ApiRepository();
        state = getIntent().getIntExtra("state", 0);
        url = getIntent().getStringExtra("url");
        initLayoutSize();
        refreshLayoutByState();
    }
}
