/*
 * Renders the account tab: name, phone, organization, avatar, a verification badge, a VIP badge
 * and an unread-message icon, and routes taps on its menu items to other screens. Each onResume
 * first paints the profile cached in preferences. It then fetches the fresh profile from the
 * server, which rewrites that cache and repaints. Last, it asks the server whether a sign-in
 * prompt should appear. The credit-line item runs its own chain: a profile fetch, then the
 * organization authentication and credit query, then a decision through the blacklist flags,
 * organization auth state, cached road permit state and credit code, ending in a dialog or a new
 * screen. The network callbacks share the fields userInfo, blackListState, legalBlackListState and
 * orgRoadTransportPermitState, which the click and dialog code reads later.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.app.Dialog;
import android.arch.lifecycle.Observer;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.glide.AvatarLoadListener;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.listener.DialogActions;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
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
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;
import com.evlatra.qiyunlogistics.ui.AddressListActivity;
import com.evlatra.qiyunlogistics.ui.BillActivity;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CreditInfomationActivity;
import com.evlatra.qiyunlogistics.ui.CreditLineActivity;
import com.evlatra.qiyunlogistics.ui.CustomerListNewActivity;
import com.evlatra.qiyunlogistics.ui.DriverListActivity;
import com.evlatra.qiyunlogistics.ui.FadadaWebActivity;
import com.evlatra.qiyunlogistics.ui.GoodsListActivity;
import com.evlatra.qiyunlogistics.ui.Insurance.InsuranceMainActivity;
import com.evlatra.qiyunlogistics.ui.IntegralMainActivity;
import com.evlatra.qiyunlogistics.ui.LoginPwdChangeActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.MessagesActivity;
import com.evlatra.qiyunlogistics.ui.OilActivity;
import com.evlatra.qiyunlogistics.ui.OrderPaymentActivity;
import com.evlatra.qiyunlogistics.ui.PhoneValActivity;
import com.evlatra.qiyunlogistics.ui.QRScanActivity;
import com.evlatra.qiyunlogistics.ui.QrMyActivity;
import com.evlatra.qiyunlogistics.ui.RepaymentListActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.UserInfoActivity;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.evlatra.qiyunlogistics.widget.dialog.ActionDialog;

/**
 * Registers itself as the hosting MainActivity's tab listener in initData, and ties every request
 * to its lifecycle through bindToLifecycle from RxBaseFragment.
 */
public class MeFragment extends RxBaseFragment implements MainActivity.TabListener {

    /**
     * Supplies the unread-count LiveData and the road-permit guide and hint; when newInstance did
     * not set it, initData takes it from MainActivity.
     */
    private AuthGuideHelper presenter;
    /**
     * Receives the sign-in dialog or popup request from checkSignIn.
     */
    private DialogActions signInDelegate;
    /**
     * Created anew by initData on every view creation, which runs before onResume, so refreshData
     * always finds it set.
     */
    private ApiRepository userApi;
    /**
     * Starts as the object loadCachedUserInfo fills from preferences and is replaced by the
     * server's object after each successful profile response; the credit and click code read it
     * later.
     */
    private UserInfoModel userInfo;
    /**
     * Both blacklist flags stay 0 until a successful profile response, and a value of 1 in either
     * one stops the credit flow with the blacklist alert.
     */
    private int blackListState = 0;
    private int legalBlackListState = 0;
    /**
     * Set only by fetchUserInfo and handed to UserInfoActivity, so it is 0 until the first fetch
     * succeeds.
     */
    private int orgRoadTransportPermitState = 0;
    private int creditState = 0;
    /**
     * The four dialogs are built on first use and reused after that; each later call only
     * refreshes their text and listeners.
     */
    private ConfirmDialog alertDialog;
    private ConfirmDialog vipDialog;
    private MultipleSelectionDialog selectionDialog;
    private Dialog companyVerifyDialog;
    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * ButterKnife binds these views in onCreateView and nulls them again on unbind, which is why
     * the message observer checks mImgMessage.
     */
    @BindView(R.id.iv_avatar)
    ImageView mImgAvatar;
    @BindView(R.id.iv_verify_state)
    ImageView mImgVerifyState;
    @BindView(R.id.iv_vip_state)
    ImageView mImgVipState;
    @BindView(R.id.iv_notification)
    ImageView mImgMessage;
    @BindView(R.id.tv_username)
    TextView mTvUsername;
    @BindView(R.id.tv_user_phone)
    TextView mTvUserPhone;
    @BindView(R.id.tv_company_name)
    TextView mTvComName;
    /**
     * A spacer whose height adjustStatusBarHeight sets to the real status bar height.
     */
    @BindView(R.id.view_status_bar)
    View mViewStatusBar;

    /**
     * Builds the ActionDialog once, with the message text and color, a verify button and a plain
     * confirm option, and reuses it for later calls with a new message.
     */
    private void showCompanyVerifyDialog(String msg) {
        if (companyVerifyDialog == null) {
            // The builder captures the activity current at first creation, and the reused dialog
            // stays tied to that activity.
            companyVerifyDialog = new ActionDialog.DialogBuilder(getActivity())
                    .setMessage(new ActionDialog.TextOptions().setText(msg).setColor(Color.parseColor("#ff700e")))
                    .setNeutralButton(new ActionDialog.TextOptions().setTextResId(R.string.verify).setColor(Color.parseColor("#3c80f7")),
                            new ActionDialog.OnButtonClickListener() {
                                @Override
                                public void onClick2(int position, DialogInterface dialogInterface) {
                                    // Dismisses before starting the next screen, so the dialog is
                                    // already gone on return.
                                    dialogInterface.dismiss();
                                    Intent intent = new Intent(getActivity(), CompanyVerifyActivity.class);
                                    // CompanyVerifyActivity reads the "type" extra; this dialog
                                    // always sends 1.
                                    intent.putExtra("type",1);
                                    startActivity(intent);
                                }
                            })
                    .setNegativeOptions(new ActionDialog.TextOptions().setTextResId(R.string.yes).setColor(ColorUtils.getColor(R.color.colorNormal)))
                    .create();
        }
        // The body text follows every call's message.
        ((ActionDialog) companyVerifyDialog).setMessageText(msg);
        companyVerifyDialog.show();
    }

    /**
     * Creates the confirm dialog once with a listener that opens VipRechargeActivity, then
     * rewrites its title and button texts and colors on every call, so the expiry date shown is
     * always the one just passed in.
     */
    private void showVipDialog(String vipDate) {
        if (vipDialog == null) {
            vipDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(getActivity(), VipRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }
        // The guide message is a string resource formatted with the VIP expiry date after
        // DateUtils has reformatted it.
        vipDialog.setTitleText(StringUtils.formatString(getResources(), R.string.vip_guide_dialog_msg, DateUtils.formatDate(vipDate)));
        vipDialog.setTitleTextColor(R.color.color_normal);
        vipDialog.setCancelText(R.string.yes);
        vipDialog.setConfirmText(R.string.vip_now);
        vipDialog.setCancelTextColor(R.color.colorNormal);
        vipDialog.setConfirmTextColor(R.color.colorWhite);
        vipDialog.show();
    }

    /**
     * Tracks the presenter's unread count: a count above zero shows the has-message icon, and zero
     * or less shows the plain one, so 3 gives home_message_has and 0 gives home_message. Null
     * counts and an unbound view are ignored.
     */
    private Observer<Integer> messageCountObserver= new Observer<Integer>() {
        @Override
        public void onChanged(@Nullable Integer messageCount) {
            if (mImgMessage != null && messageCount != null) {
                mImgMessage.setImageResource(messageCount > 0 ? R.mipmap.home_message_has : R.mipmap.home_message);
            }
        }
    };

    /**
     * Paints the cached profile first so the header is never blank. The network fetch then
     * overwrites it asynchronously. The sign-in check passes userInfo as it stands when its own
     * response arrives.
     */
    private void refreshData() {
        loadCachedUserInfo();
        fetchUserInfo();
        checkSignIn();
    }

    /**
     * Fetches the profile, caches part of it and repaints the header. On success it chains the
     * organization authentication and credit query, and the subscriber then decides which dialog
     * or screen the credit-line tap leads to.
     */
    private void verifyOrgAuth() {
        userApi.getUserInfo()
                .compose(this.<UserInfoResult>bindToLifecycle())
                .flatMap(new Function<UserInfoResult, ObservableSource<GetOrgAuthenticateAndCreditInfoResult>>() {
                    @Override
                    public ObservableSource<GetOrgAuthenticateAndCreditInfoResult> apply(UserInfoResult userInfoResult) throws Exception {
                        // Only a zero error code counts as success here.
                        if (userInfoResult.error.ErrorCode == 0) {
                            userInfo = userInfoResult.userInfo;
                            blackListState = userInfoResult.BlackListState;
                            legalBlackListState = userInfoResult.LegalBlackListState;
                            // Writes six cache keys; vip_key and road_trans_permit_state are left
                            // as the last fetchUserInfo stored them.
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", userInfo.LoginName);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", userInfo.Phone);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", userInfo.ORGName);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", userInfo.OrgAuthState);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", userInfo.ImgUser);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", userInfo.ORGID);
                            showUserBasicInfo(userInfo);
                            showVipState(userInfo);
                            showVerifyState(userInfo);
                            // The second request's result replaces the profile result in the
                            // stream and reaches onNext.
                            return userApi.getOrgAuthenticateAndCreditInfo();
                        } else {
                            // On a failed profile call no second request is made; a result with
                            // code 500 and the service exception text is sent instead, so onNext
                            // takes its error branch and toasts that text.
                            GetOrgAuthenticateAndCreditInfoResult result = new GetOrgAuthenticateAndCreditInfoResult();
                            ErrorModel error = new ErrorModel();
                            error.ErrorCode = 500;
                            error.ErrorMsg = getString(R.string.service_exception);
                            result.error = error;
                            return Observable.just(result);
                        }
                    }
                })
                .subscribe(new ProgressSubscriber<GetOrgAuthenticateAndCreditInfoResult>(new ProgressSubscriber.ResultListener<GetOrgAuthenticateAndCreditInfoResult>() {
                    @Override
                    public void onNext(GetOrgAuthenticateAndCreditInfoResult result) {
                        int errorCode = result.error.ErrorCode;
                        if (errorCode == 0) {
                            // The blacklist check comes before the auth state, so a blacklisted
                            // organization sees only this alert whatever its auth state.
                            if (blackListState == 1 || legalBlackListState == 1) {
                                showMessageDialog(R.string.alert_black_list);
                            } else {
                                // Auth state 0 or 3 opens the verification dialog with different
                                // messages, 1 shows the approving notice, and any other value,
                                // including 2, which showVerifyState draws as authed, moves on to
                                // the road permit check.
                                switch (userInfo.OrgAuthState) {
                                    case 0:
                                        showCompanyVerifyDialog(getResources().getString(R.string.alert_unauthorized));
                                        break;
                                    case 1:
                                        showMessageDialog(R.string.alert_approving);
                                        break;
                                    case 3:
                                        showCompanyVerifyDialog(getResources().getString(R.string.alert_unpass));
                                        break;
                                    default:
                                        // The permit state is read from preferences, which only
                                        // fetchUserInfo writes, with a default of 0: 0 shows the
                                        // guide, 1 shows the verifying hint, and any other value
                                        // hands the server's credit code to handleCreditCode.
                                        int permitState = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "road_trans_permit_state", 0);
                                        if (permitState == 0) {
                                            presenter.showRoadPermitGuide();
                                        } else if (permitState == 1) {
                                            presenter.showRoadPermitHint(R.string.verify_road_permit_verifying);
                                        } else
                                            handleCreditCode(result.appShowOrgAuthenticateAndCreditCode);
                                }
                            }
                        } else {
                            // Covers both a server error from the second request and the synthetic
                            // 500 result.
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getActivity(), true));
    }

    /**
     * Reuses the current userInfo object when it exists and overwrites only six of its fields, so
     * any other fields a previous server response set stay in place. Missing keys give empty
     * strings, auth state 0 and VIP -1.
     */
    private void loadCachedUserInfo() {
        if (userInfo == null) userInfo = new UserInfoModel();
        userInfo.LoginName = PrefsHelper.getStringPref(QiyunApplication.getInstance(), "loginname_key", "");
        userInfo.Phone = PrefsHelper.getStringPref(QiyunApplication.getInstance(), "userphone_key", "");
        userInfo.ORGName = PrefsHelper.getStringPref(QiyunApplication.getInstance(), "orgname_key", "");
        userInfo.OrgAuthState = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "orgauthstate_key", 0);
        userInfo.ImgUser = PrefsHelper.getStringPref(QiyunApplication.getInstance(), "user_avatar", "");
        // A VIP value of -1 is neither 1 nor 2 nor 0, so it shows the normal badge and
        // handleCreditCode's VIP branch does nothing for it.
        userInfo.isVIP = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "vip_key", -1);
        showUserBasicInfo(userInfo);
        showVipState(userInfo);
        showVerifyState(userInfo);
    }

    /**
     * Runs the same profile request as verifyOrgAuth but stores more: the road permit state, the
     * credit flag and the VIP state, both in fields and in preferences. It then chains the credit
     * info request with no progress flag set.
     */
    private void fetchUserInfo() {
        userApi.getUserInfo()
                .compose(this.<UserInfoResult>bindToLifecycle())
                .flatMap(new Function<UserInfoResult, ObservableSource<GetOrgAuthenticateAndCreditInfoResult>>() {
                    @Override
                    public ObservableSource<GetOrgAuthenticateAndCreditInfoResult> apply(UserInfoResult userInfoResult) throws Exception {
                        if (userInfoResult.error.ErrorCode == 0) {
                            userInfo = userInfoResult.userInfo;
                            blackListState = userInfoResult.BlackListState;
                            legalBlackListState = userInfoResult.LegalBlackListState;
                            // Kept in memory for the UserInfoActivity extra and in preferences for
                            // the permit check in verifyOrgAuth.
                            orgRoadTransportPermitState = userInfoResult.orgRoadTransportPermitState;
                            creditState = userInfoResult.isCredit;
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", userInfo.LoginName);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", userInfo.Phone);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", userInfo.ORGName);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", userInfo.OrgAuthState);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", userInfo.ImgUser);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", userInfo.ORGID);
                            // vip_key and road_trans_permit_state are written only here, so the
                            // cached VIP badge and the permit check depend on this fetch having
                            // succeeded at least once.
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "vip_key", userInfo.isVIP);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "road_trans_permit_state", userInfoResult.orgRoadTransportPermitState);
                            showUserBasicInfo(userInfo);
                            showVipState(userInfo);
                            showVerifyState(userInfo);
                            return userApi.getOrgAuthenticateAndCreditInfo();
                        } else {
                            // Same synthetic 500 result as verifyOrgAuth, so a failed profile call
                            // skips the second request.
                            GetOrgAuthenticateAndCreditInfoResult result = new GetOrgAuthenticateAndCreditInfoResult();
                            ErrorModel error = new ErrorModel();
                            error.ErrorCode = 500;
                            error.ErrorMsg = getString(R.string.service_exception);
                            result.error = error;
                            return Observable.just(result);
                        }
                    }
                })
                .subscribe(new ProgressSubscriber<GetOrgAuthenticateAndCreditInfoResult>(new ProgressSubscriber.ResultListener<GetOrgAuthenticateAndCreditInfoResult>() {
                    @Override
                    public void onNext(GetOrgAuthenticateAndCreditInfoResult getOrgAuthenticateAndCreditInfoResult) {
                        int errorCode = getOrgAuthenticateAndCreditInfoResult.error.ErrorCode;
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getActivity(), false));
    }

    /**
     * Connects the fragment to its host. A fragment the framework recreates through its
     * no-argument constructor has neither presenter nor delegate set, so both fall back to the
     * hosting MainActivity.
     */
    private void initData() {
        ((MainActivity) getActivity()).setListener(this);
        if (presenter == null) {
            setPresenter((MainActivity)getActivity());
        }
        if (signInDelegate == null) setSignInDelegate((MainActivity)getActivity());
        userApi = new ApiRepository();
        if (presenter != null) {
            // Removing before observing keeps a single registration when onCreateView runs again
            // for the same fragment; observing with this ties delivery to the fragment's
            // lifecycle.
            presenter.getUnreadCount().removeObserver(messageCountObserver);
            presenter.getUnreadCount().observe(this, messageCountObserver);
        }
    }

    private void adjustStatusBarHeight() {
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getResources());
        mViewStatusBar.setLayoutParams(layoutParams);
    }

    /**
     * The arguments bundle stays empty; presenter and delegate live only in fields, which is why
     * initData has a fallback for them.
     */
    public static MeFragment newInstance(AuthGuideHelper presenter, DialogActions delegate) {
        MeFragment fragment = new MeFragment();
        Bundle args = new Bundle();
        fragment.setPresenter(presenter);
        fragment.setSignInDelegate(delegate);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Requires bound views. The avatar URL comes from StringUtils.getImageUrl, the default avatar
     * serves as both placeholder and error image, and AvatarLoadListener is applied as a bitmap
     * transform after the center crop.
     */
    private void showUserBasicInfo(UserInfoModel info) {
        mTvUsername.setText(info.LoginName);
        mTvUserPhone.setText(info.Phone);
        mTvComName.setText(info.ORGName);
        Glide.with(getActivity()).load(StringUtils.getImageUrl(info.ImgUser)).asBitmap().centerCrop().placeholder(R.mipmap.ic_default_avatar_2).error(R.mipmap.ic_default_avatar_2)
                .transform(new AvatarLoadListener(getActivity()))
                .into(mImgAvatar);
    }

    /**
     * Makes the badge visible on every call; only auth state 2 shows the authed icon, and any
     * other value shows not-authed.
     */
    private void showVerifyState(UserInfoModel info) {
        mImgVerifyState.setVisibility(View.VISIBLE);
        if (info.OrgAuthState != 2)
            mImgVerifyState.setImageResource(R.mipmap.ic_not_auth);
        else
            mImgVerifyState.setImageResource(R.mipmap.ic_authed);
    }

    /**
     * Only isVIP equal to 1 shows the gold badge; 0, 2 and the cached default -1 all show the
     * normal one.
     */
    private void showVipState(UserInfoModel info) {
        mImgVipState.setImageResource(info.isVIP == 1 ? R.mipmap.vip_gold: R.mipmap.vip_normal);
    }

    /**
     * Asks the server for sign-in status. A prompt appears only when retValue is 0, isSign is 0
     * and isShow is 1. Then showType 1 opens the dialog, 2 the popup, and any other value shows
     * nothing; for example isSign 0, isShow 1, showType 2 gives the popup.
     */
    private void checkSignIn() {
        userApi.getSignInInfo()
                .compose(this.<BaseResponseBean<SignInInfoBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<SignInInfoBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<SignInInfoBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<SignInInfoBean> signInInfoBean) {
                        BaseBodyBean<SignInInfoBean> body = signInInfoBean.body;
                        if (body.retValue == 0) {
                            if (body.data.isSign == 0 && body.data.isShow == 1) {
                                if (body.data.showType == 1)
                                    signInDelegate.showSignInDialog(userInfo, signInInfoBean.body.data);
                                else if (body.data.showType == 2)
                                    signInDelegate.showSignInPopup(userInfo, signInInfoBean.body.data);
                            }
                        } else {
                            // A non-zero retValue shows the server's resultMsg instead.
                            Toast.makeText(QiyunApplication.getInstance(), signInInfoBean.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        // Uses the activity as the toast context, where the other handlers use the
                        // application.
                        Toast.makeText(getActivity(), errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, getActivity(), false));
    }

    /**
     * Creates the alert once and on every call resets its title, close text and close listener
     * before showing it.
     */
    public void showMessageDialog(int msgId) {
        if (alertDialog == null)  {
            alertDialog = new ConfirmDialog(getActivity());
        }
        alertDialog.setTitleText(msgId);
        alertDialog.setNeutralText(R.string.dialog_close);
        alertDialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Routes the server's credit code. 0 sends a request and on success opens credit information
     * with state 0. 1 branches on VIP state. 2 opens credit information with state 2. 3 and 4 open
     * the credit line screen. Any other code shows the default error dialog.
     */
    public void handleCreditCode(int creditCode) {
        switch (creditCode) {
            case 0:
                userApi.sendCommonRequest()
                        .compose(this.<CommonResult>bindToLifecycle())
                        .subscribe(new ProgressSubscriber<CommonResult>(new ProgressSubscriber.ResultListener<CommonResult>(){

                            @Override
                            public void onNext(CommonResult commonResult) {
                                ErrorModel error = commonResult.error;
                                int errorCode =error.ErrorCode ;
                                if (errorCode == 0) {
                                    Intent intent = new Intent(getActivity(), CreditInfomationActivity.class);
                                    intent.putExtra("state", 0);
                                    startActivity(intent);
                                } else {
                                    // codes in this range lead to the company verification dialog
                                    if (errorCode >= 9005 && errorCode <= 9045) {
                                        // The server's ErrorMsg becomes the dialog body; the
                                        // reused dialog takes the new text on each call.
                                        showCompanyVerifyDialog(error.ErrorMsg);
                                    } else {
                                        // A non-empty Msg is preferred over ErrorMsg for the
                                        // toast; the same rule holds in the credit application
                                        // handler below.
                                        if (!StringUtils.isEmpty(error.Msg)) {
                                            Toast.makeText(QiyunApplication.getInstance(), commonResult.error.Msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(QiyunApplication.getInstance(), commonResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onError2(int errorCode, String errorMsg) {
                                Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                            }
                        }, getActivity(), true));
                break;
            case 1:
                // VIP 0 opens recharge, 2 shows the expiry dialog with VIPExpiredDate, and 1
                // applies for credit; any other value, such as -1 from an empty cache, does
                // nothing.
                int vipCode = userInfo.isVIP;
                if (vipCode == 0) {
                    startActivity(new Intent(getActivity(), VipRechargeActivity.class));
                } else if (vipCode == 2) {
                    showVipDialog(userInfo.VIPExpiredDate);
                } else if (vipCode == 1) {
                    OrgVerifyRequest request = new OrgVerifyRequest();
                    request.BackUrl = "";
                    request.BackUrlType = 1;
                    userApi.applyCreditForOrg(request)
                            .compose(this.<ApplyCreditResult>bindToLifecycle())
                            .subscribe(new ProgressSubscriber<ApplyCreditResult>(new ProgressSubscriber.ResultListener<ApplyCreditResult>(){

                                @Override
                                public void onNext(ApplyCreditResult applyCreditResult) {
                                    ErrorModel error = applyCreditResult.error;
                                    if (error.ErrorCode == 0) {
                                        Intent intent = new Intent(getActivity(), FadadaWebActivity.class);
                                        // The URL returned by the credit application is passed to
                                        // the web screen under "url".
                                        intent.putExtra("url", applyCreditResult.FaDaDaDIYUrl);
                                        startActivity(intent);
                                    } else {
                                        if (!StringUtils.isEmpty(error.Msg)) {
                                            Toast.makeText(QiyunApplication.getInstance(), applyCreditResult.error.Msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(QiyunApplication.getInstance(), applyCreditResult.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                }

                                @Override
                                public void onError2(int errorCode, String errorMsg) {
                                    Toast.makeText(QiyunApplication.getInstance(), errorMsg, Toast.LENGTH_SHORT).show();
                                }
                            }, getActivity(), true));
                }
                break;
            case 2:
                Intent intent = new Intent(getActivity(), CreditInfomationActivity.class);
                intent.putExtra("state", 2);
                startActivity(intent);
                break;
            case 3:
                // Codes 3 and 4 lead to the same screen.
                startActivity(new Intent(getActivity(), CreditLineActivity.class));
                break;
            case 4:
                startActivity(new Intent(getActivity(), CreditLineActivity.class));
                break;
            default:
                // Reached by any code from 5 upward and by negative codes.
                showMessageDialog(R.string.me_error_default);
                break;
        }
    }

    /**
     * Called by newInstance and by the MainActivity fallback in initData.
     */
    public void setSignInDelegate(DialogActions signInDelegate) {
        this.signInDelegate = signInDelegate;
    }

    public void setPresenter(AuthGuideHelper presenter) {
        this.presenter = presenter;
    }

    /**
     * ButterKnife sends taps on these ids here; each case opens a screen, adds extras where that
     * screen needs them, or runs the credit chain.
     */
    @OnClick({R.id.img_setting, R.id.iv_avatar,R.id.iv_scan, R.id.iv_qrcode,R.id.tv_my_address, R.id.tv_reg_address,
            R.id.tv_freq_goods, R.id.tv_freq_driver, R.id.tv_freq_customer, R.id.tv_insurance, R.id.tv_integral, R.id.tv_credit_line,
            R.id.tv_oil, R.id.tv_order_payment, R.id.iv_notification, R.id.tv_bills, R.id.tv_repayment_list, R.id.tv_change_password})
    void clickView(View v) {
        switch (v.getId()) {
            case R.id.tv_my_address:
                Intent addressIntent = new Intent(getActivity(), AddressListActivity.class);
                // Both address items open the same list screen and differ only in the "type"
                // extra: 0 here, 1 for the registered address.
                addressIntent.putExtra("type", 0);
                startActivity(addressIntent);
                break;
            case R.id.tv_reg_address:
                Intent addressIntent2 = new Intent(getActivity(), AddressListActivity.class);
                addressIntent2.putExtra("type", 1);
                startActivity(addressIntent2);
                break;
            case R.id.tv_change_password:
                // Built once with two buttons; each dismisses the dialog and opens its screen with
                // type 2. The dialog is made non-cancelable.
                if (selectionDialog == null) {
                    selectionDialog = new MultipleSelectionDialog.Builder(getActivity())
                            .setTitle(getString(R.string.change_password))
                            .setMessage(getString(R.string.change_pass_hint))
                            .addButtonWithListener(getResources().getString(R.string.login_pass), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectionDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), LoginPwdChangeActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }
                            })
                            .addButtonWithListener(getResources().getString(R.string.phone_no), new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    selectionDialog.dismiss();
                                    Intent intent = new Intent(getActivity(), PhoneValActivity.class);
                                    intent.putExtra("type", 2);
                                    startActivity(intent);
                                }
                            })
                            .build();
                    selectionDialog.setCancelable(false);
                }
                selectionDialog.show();
                break;
            case R.id.tv_order_payment:
                Intent paymentIntent = new Intent(getActivity(), OrderPaymentActivity.class);
                startActivity(paymentIntent);
                break;
            case R.id.tv_freq_goods:
                Intent intent2 = new Intent(getActivity(), GoodsListActivity.class);
                intent2.putExtra("entrance", 1);
                startActivity(intent2);
                break;
            case R.id.tv_credit_line:
                // The credit line item does not open a screen directly; it runs the whole
                // verifyOrgAuth chain, which picks the dialog or screen.
                verifyOrgAuth();
                break;
            case R.id.tv_freq_customer:
                Intent intent4 = new Intent(getActivity(), CustomerListNewActivity.class);
                startActivity(intent4);
                break;
            case R.id.tv_freq_driver:
                startActivity(new Intent(getActivity(), DriverListActivity.class));
                break;
            case R.id.tv_bills:
                Intent intent5_4 = new Intent(getActivity(), BillActivity.class);
                startActivity(intent5_4);
                break;
            case R.id.tv_insurance:
                startActivity(new Intent(getActivity(), InsuranceMainActivity.class));
                break;
            case R.id.tv_oil:
                startActivity(new Intent(getActivity(), OilActivity.class));
                break;
            case R.id.tv_repayment_list:
                Intent intent6 = new Intent(getActivity(), RepaymentListActivity.class);
                startActivity(intent6);
                break;
            case R.id.tv_integral:
                Intent intent7 = new Intent(getActivity(), IntegralMainActivity.class);
                // Passing the model as an extra compiles only because UserInfoModel is
                // Serializable or Parcelable; the receiver gets whatever userInfo holds at tap
                // time, cached or fetched.
                intent7.putExtra("mUserInfoModel", userInfo);
                startActivity(intent7);
                break;
            case R.id.img_setting:
            // The settings icon and the avatar share one case and open the profile screen with the
            // model and the permit state.
            case R.id.iv_avatar:
                Intent intent1 = new Intent(getActivity(), UserInfoActivity.class);
                intent1.putExtra("model", userInfo);
                intent1.putExtra("orgRoadTransportPermitState", orgRoadTransportPermitState);
                startActivity(intent1);
                break;
            case R.id.iv_notification:
                startActivity(new Intent(getActivity(), MessagesActivity.class));
                break;
            case R.id.iv_qrcode:
                startActivity(new Intent(getActivity(), QrMyActivity.class));
                break;
            case R.id.iv_scan:
                startActivity(new Intent(getActivity(), QRScanActivity.class));
                break;
        }
    }

    /**
     * Binding must come before adjustStatusBarHeight, which reads mViewStatusBar, and before
     * initData wires the message observer to mImgMessage.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_me, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        adjustStatusBarHeight();
        initData();
        return rootView;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound views, so callbacks that arrive later must not touch them; the
        // message observer checks for that.
        if (unbinder != null)
            unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning from any opened screen repaints the cache and fetches
        // the profile again.
        refreshData();
    }
}
