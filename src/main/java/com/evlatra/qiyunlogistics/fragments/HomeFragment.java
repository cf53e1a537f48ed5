/*
 * Shows the app's home screen: a two-image banner, a password-change prompt, sign-in prompts, and
 * entry points into organization verification, credit and VIP flows. When the view is created, the
 * banner is set up and initData starts three independent requests: user info, sign-in info and the
 * filter enum list. User info fills the shared fields (userInfo and the blacklist and credit
 * states) and caches them in preferences, and it decides which one-off guides to show. Banner slot
 * 0 and the check-more link call checkOrgAuth, which reloads user info, then fetches
 * authentication and credit info, and routes through blacklist, auth state, road-permit state and
 * credit code to a dialog or an activity. apiService is created in initData, so every click-driven
 * request depends on onCreateView having run first.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.listener.DialogActions;
import com.evlatra.qiyunlogistics.listener.AuthGuideHelper;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.ApplyCreditResult;
import com.evlatra.qiyunlogistics.httpservice.Model.CommonResult;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgAuthenticateAndCreditInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.OrgVerifyRequest;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;
import com.evlatra.qiyunlogistics.ui.CompanyVerifyActivity;
import com.evlatra.qiyunlogistics.ui.CreditInfomationActivity;
import com.evlatra.qiyunlogistics.ui.CreditLineActivity;
import com.evlatra.qiyunlogistics.ui.FadadaWebActivity;
import com.evlatra.qiyunlogistics.ui.IntegralMainActivity;
import com.evlatra.qiyunlogistics.ui.LoginPwdChangeActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilActivity;
import com.evlatra.qiyunlogistics.ui.PhoneValActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.VipRechargeActivity;
import com.evlatra.qiyunlogistics.widget.MultipleSelectionDialog;
import com.evlatra.qiyunlogistics.widget.QiyunButton;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends RxBaseFragment {

    /**
     * Holds the ButterKnife bindings made in onCreateView, released in onDestroyView.
     */
    private Unbinder unbinder;
    /**
     * Comes from newInstance or, if still null in initData, from the host activity; it shows the
     * verify and road-permit guides and switches tabs.
     */
    private AuthGuideHelper authGuideHelper;
    /**
     * Receives the sign-in dialog or popup calls made from loadSignInInfo.
     */
    private DialogActions signInGuideHelper;
    @BindView(R.id.banner)
    Banner banner;
    private ConfirmDialog vipDialog;
    private MultipleSelectionDialog securityDialog;
    /**
     * The layout inflated from viewStubPswd on first use; null until then and again after
     * onDestroyView.
     */
    private View pswdView;
    @BindView(R.id.view_stub_pswd)
    ViewStub viewStubPswd;
    private ApiRepository apiService;
    private UserInfoModel userInfo;
    private Dialog verifyDialog;
    /**
     * Set from user info; in checkOrgAuth a value of 1 here or in legalBlackListState blocks every
     * auth and credit route and shows the blacklist alert instead.
     */
    private int blackListState = 0;
    private int legalBlackListState = 0;  //法务黑名单

    private int creditState = 0;  //认证后授信状态
    private int roadPermitState = 0;//道路许可证状态
    private ConfirmDialog alertDialog;


    /**
     * Each flag lets its guide appear at most once per fragment instance, on top of the one-shot
     * preference flag checked in loadUserInfo.
     */
    private boolean firstVerifyPending = true, firstRoadPending = true;
    /**
     * Counts loadEnums calls over the fragment's life and is never reset, so a run of failures
     * stops retrying once it reaches 5.
     */
    public int enumsRetryCount = 0;

    /**
     * Builds the dialog once and refills its content on each call; while it is already showing, a
     * second call returns early and its message is dropped.
     */
    private void showVerifyDialog(String msg) {
        if (verifyDialog == null) {
            verifyDialog = new Dialog(getActivity(), R.style.alert_dialog);
        }
        if (verifyDialog.isShowing()) return;
        Window window = verifyDialog.getWindow();
        // The content is set on every call, so the text and listeners below always apply to
        // freshly inflated views.
        window.setContentView(R.layout.alert_dialog);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.x = 0;
        lp.y = 0;
        // Full display width, with the 50dp decor padding below on each side acting as the visible
        // side margins.
        lp.width = window.getWindowManager().getDefaultDisplay().getWidth();
        window.setAttributes(lp);
        int paddingLeft = DisplayUtils.dpToPx(getContext(), 50.0F);
        window.getDecorView().setPadding(paddingLeft, 0, paddingLeft, 0);

        TextView tvRight = window.findViewById(R.id.tv_right);
        TextView tvCancel = window.findViewById(R.id.cancel);
        TextView tvMessage = window.findViewById(R.id.message);
        // The cancel view is relabelled with the confirm string and only closes the dialog; the
        // right-hand view leads to re-verification.
        tvCancel.setText(R.string.alert_dialog_confirm);
        tvMessage.setText(msg);
        tvMessage.setTextColor(Color.parseColor("#ff700e"));
        tvRight.setText(R.string.auth_reverify);
        tvRight.setTextColor(Color.parseColor("#3c80f7"));
        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyDialog.dismiss();
                Intent intent = new Intent(getActivity(), CompanyVerifyActivity.class);
                // type 1 is passed to CompanyVerifyActivity on this re-verify path.
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        tvCancel.setTextColor(ColorUtils.getColor(getResources(), R.color.blue));
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                verifyDialog.dismiss();
            }
        });
        verifyDialog.show();
    }

    /**
     * The confirm listener is attached only when the dialog is first built; the title text with
     * the formatted expiry date is rebuilt on every call.
     */
    private void showVipDialog(String vipEndTime) {
        if (null == vipDialog) {
            vipDialog = new ConfirmDialog(getActivity(), new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(getActivity(), VipRechargeActivity.class);
                    startActivity(intent);
                }
            });
        }


        // DateUtils.toDateOnly trims the expiry time before it is placed into the expire hint
        // string.
        vipDialog.setTitleText(StringUtils.getString(getResources(), R.string.auth_vip_expire_hint, DateUtils.toDateOnly(vipEndTime)));
        vipDialog.setTitleTextColor(R.color.black);
        vipDialog.setTitle(R.string.alert_dialog_confirm);
        vipDialog.setConfirmText(R.string.auth_vip_expire_continue);
        vipDialog.setConfirmTextColor(R.color.blue);
        vipDialog.setCancelTextColor(R.color.gray);
        vipDialog.show();

    }

    private void setupBanner() {
        initBanner();
    }


    /**
     * Fetches the filter-type enums and caches them in preferences under "Enums"; a failed fetch
     * retries only while the cache is still empty and fewer than 5 calls have been made. Example:
     * calls 1 to 4 fail and each retries; call 5 fails, 5 < 5 is false, so retrying stops.
     */
    private void loadEnums() {
        enumsRetryCount++;
        apiService.getFilterTypes("")
                .compose(this.<BaseResponseBean<List<FilterTypeModel>>>bindLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
                    @Override
                    public void onError2(int code, String message) {
                        if(enumsRetryCount < 5) {
                            // Retries only when nothing has been cached yet; an earlier successful
                            // load makes a later failure harmless.
                            if (PrefsHelper.getFilterTypeMap(QiyunApplication.getInstance(), "Enums", null).size() == 0) {
                                loadEnums();
                            }
                        }
                    }

                    @Override
                    public void onNext(BaseResponseBean<List<FilterTypeModel>> filterTypeModels) {
                        // retValue 0 means success; any other value goes through the same retry
                        // rule as a transport error.
                        if (filterTypeModels.body.retValue == 0) {
                            try {
                                // A failure while writing the cache is only printed, so it neither
                                // retries nor reaches the user.
                                PrefsHelper.putFilterTypeList(QiyunApplication.getInstance(), "Enums", filterTypeModels.body.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            if(enumsRetryCount < 5) {
                                if (PrefsHelper.getFilterTypeMap(QiyunApplication.getInstance(), "Enums", null).size() == 0) {
                                    loadEnums();
                                }
                            }

                        }
                    }
                }, getActivity(), false));
    }


    /**
     * Loads the user profile, copies its states into the fields, caches profile values in
     * preferences for other screens, and then decides which guides and prompts to show.
     */
    private void loadUserInfo() {
        apiService.getUserInfo()
                .compose(this.<UserInfoResult>bindLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<UserInfoResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(UserInfoResult userInfo) {
                        if (userInfo.error.ErrorCode == 0) {
                            // Replaces the shared profile that checkOrgAuth, handleCreditState,
                            // loadSignInInfo and jumpToActivity read later.
                            HomeFragment.this.userInfo = userInfo.userInfo;
                            blackListState = userInfo.BlackListState;
                            legalBlackListState = userInfo.LegalBlackListState;
                            creditState = userInfo.isCredit;
                            roadPermitState = userInfo.orgRoadTransportPermitState;
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", HomeFragment.this.userInfo.LoginName);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", HomeFragment.this.userInfo.Phone);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", HomeFragment.this.userInfo.ORGName);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", HomeFragment.this.userInfo.OrgAuthState);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", HomeFragment.this.userInfo.ImgUser);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", HomeFragment.this.userInfo.ORGID);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "vip_key", HomeFragment.this.userInfo.isVIP);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "saler_phone", userInfo.SalerPhone);
                            // The road-permit state is cached here only; checkOrgAuth reads this
                            // preference instead of the field, so its routing uses the value from
                            // the last successful call of this method.
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "road_trans_permit_state", userInfo.orgRoadTransportPermitState);

                            // Auth state 0 shows the verify guide, and 2 shows the road-permit
                            // guide only while the permit state is 0; both also need the login
                            // preference flag, which is cleared after showing so later reloads
                            // stay quiet.
                            if (HomeFragment.this.userInfo.OrgAuthState == 0) {
                                if (firstVerifyPending && PrefsHelper.getBooleanPref(QiyunApplication.getInstance(), "show_verify_after_login", false)) {
                                    authGuideHelper.showVerifyGuide();
                                    firstVerifyPending = false;
                                    PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "show_verify_after_login", false);
                                }
                            } else if (HomeFragment.this.userInfo.OrgAuthState == 2) {
                                if (userInfo.orgRoadTransportPermitState == 0 && firstRoadPending && PrefsHelper.getBooleanPref(QiyunApplication.getInstance(), "show_road_after_login", false)) {
                                    authGuideHelper.showRoadPermitGuide();
                                    firstRoadPending = false;
                                    PrefsHelper.putBooleanPref(QiyunApplication.getInstance(), "show_road_after_login", false);
                                }
                            }
                            // PassWordUpdate 1 shows the password-change banner; any other value
                            // hides it if it was inflated.
                            if (userInfo.PassWordUpdate == 1) {
                                showPswdView();
                            } else {
                                hidePswdView();
                            }
                        } else {
                            Toast.makeText(getActivity(), userInfo.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), false));
    }


    /**
     * pswdView is null when the stub was never inflated or after onDestroyView, so there is
     * nothing to hide.
     */
    private void hidePswdView() {
        if(pswdView == null) {
          return;
        }
        pswdView.setVisibility(View.GONE);
    }


    /**
     * Sizes the banner to 8/15 of the screen width; integer division happens first, so 1080px
     * gives 1080 / 15 * 8 = 576px, and 1079px gives 71 * 8 = 568px.
     */
    private void initBanner() {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) banner.getLayoutParams();
        layoutParams.height = getResources().getDisplayMetrics().widthPixels / 15 * 8;
        banner.setLayoutParams(layoutParams);
        //设置banner样式
        banner.setBannerStyle(1);
        //设置图片加载器
        banner.setImageLoader(new ImageLoader() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }
        });
        //设置图片点击事件
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // Positions follow the images list below: 0 is the first image and starts the auth
                // check, 1 opens the oil screen.
                switch (position) {
                    case 0:
                        checkOrgAuth();
                        break;
                    case 1:
                        Intent intent1 = new Intent(getActivity(), OilActivity.class);
                        startActivity(intent1);
                        break;
                    default:
                        break;
                }

            }
        });
        //设置图片集合
        List<Integer> images = new ArrayList<>();
        images.add(R.mipmap.home_banner_1);
        images.add(R.mipmap.home_banner_2);

        banner.setImages(images);

        //设置banner动画效果
        banner.setBannerAnimation(Transformer.Default);
        //设置自动轮播
        banner.isAutoPlay(true);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置
        banner.setIndicatorGravity(6);
        //banner设置方法全部调用完毕时最后调用
        banner.start();
    }


    /**
     * Runs on each view creation, so returning to this fragment reloads user info, sign-in info
     * and enums with a new ApiRepository.
     */
    private void initData() {
        // newInstance keeps the helpers in fields rather than arguments, so a fragment recreated
        // without it falls back to the host; the cast requires a MainActivity host, which by these
        // calls is both an AuthGuideHelper and DialogActions.
        if (authGuideHelper == null) {
            setAuthGuideHelper((MainActivity) getActivity());
        }
        if (signInGuideHelper == null) {
            setSignInGuideHelper((MainActivity) getActivity());
        }
        apiService = new ApiRepository();
        loadUserInfo();
        loadSignInInfo();
        loadEnums();
    }

    /**
     * Chains two requests: user info first, then, only if that succeeded, authentication and
     * credit info; the combined result picks the dialog or screen for the user's current
     * verification and credit stage.
     */
    private void checkOrgAuth() {
        apiService.getUserInfo()
                .compose(this.<UserInfoResult>bindLifecycle())
                .flatMap(new Function<UserInfoResult, ObservableSource<GetOrgAuthenticateAndCreditInfoResult>>() {
                    @Override
                    public Observable<GetOrgAuthenticateAndCreditInfoResult> apply(UserInfoResult userInfo) throws Exception {
                        GetOrgAuthenticateAndCreditInfoResult errorResult;
                        ErrorModel errorModel;
                        // On success it refreshes userInfo and the blacklist states before the
                        // second request, so onNext below reads current values; creditState,
                        // roadPermitState and the road preference are not updated here.
                        if (userInfo.error.ErrorCode == 0) {
                            HomeFragment.this.userInfo = userInfo.userInfo;
                            blackListState = userInfo.BlackListState;
                            legalBlackListState = userInfo.LegalBlackListState;
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "loginname_key", HomeFragment.this.userInfo.LoginName);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "userphone_key", HomeFragment.this.userInfo.Phone);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgname_key", HomeFragment.this.userInfo.ORGName);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "orgauthstate_key", HomeFragment.this.userInfo.OrgAuthState);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "user_avatar", HomeFragment.this.userInfo.ImgUser);
                            PrefsHelper.putStringPref(QiyunApplication.getInstance(), "orgid_key", HomeFragment.this.userInfo.ORGID);
                            PrefsHelper.putIntPref(QiyunApplication.getInstance(), "vip_key", HomeFragment.this.userInfo.isVIP);
                            return apiService.getOrgAuthenticateAndCreditInfo();
                        } else {
                            // A failed user-info response becomes a synthetic result with
                            // ErrorCode 500 and the generic system message, so the subscriber
                            // shows that toast instead of making the second request.
                            errorResult = new GetOrgAuthenticateAndCreditInfoResult();
                            errorModel = new ErrorModel();
                            errorModel.ErrorCode = 500;
                            errorModel.ErrorMsg = getString(R.string.error_system);
                            errorResult.error = errorModel;
                            return Observable.just(errorResult);
                        }

                    }
                })
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<GetOrgAuthenticateAndCreditInfoResult>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(GetOrgAuthenticateAndCreditInfoResult result) {
                        if (result.error.ErrorCode == 0) {
                            // Either blacklist flag equal to 1 is enough to block the flow.
                            if (blackListState != 1 && legalBlackListState != 1) {
                                int authState = userInfo.OrgAuthState;
                                // Case labels are matched by value, not by position, so state 3
                                // still reaches its own case after default; 0 asks for
                                // verification, 1 shows the under-review hint, 3 asks for
                                // re-verification, and any other state goes to the road-permit
                                // check.
                                switch (authState) {
                                    case 0:
                                        showVerifyDialog(getResources().getString(R.string.auth_verify_hint1));
                                        break;
                                    case 1:
                                        showAlert(R.string.auth_verify_hint2);
                                        break;
                                    default:
                                        //还要判断证是否已经提交过审核了
                                        int roadState = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "road_trans_permit_state", 0);
                                        // Road state 0 starts the permit guide, 1 shows the
                                        // pending hint, and anything else moves on to the credit
                                        // code from this response.
                                        if (roadState == 0) {
                                            authGuideHelper.showRoadPermitGuide();
                                        } else if (roadState == 1) {
                                            authGuideHelper.showRoadPermitHint(R.string.road_pending_hint);
                                        } else {
                                            handleCreditState(result.appShowOrgAuthenticateAndCreditCode);
                                        }
                                        break;
                                    case 3:
                                        showVerifyDialog(getResources().getString(R.string.auth_reverify_hint));
                                        break;
                                }

                            } else {
                                showAlert(R.string.fabric_blacklist);
                            }
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), true, true, false));
    }

    /**
     * The bundle stays empty; both helpers are set directly on the instance, so they exist only
     * for this object and not for one the system recreates.
     */
    public static HomeFragment newInstance(AuthGuideHelper helper, DialogActions action) {
        HomeFragment fragment = new HomeFragment();
        Bundle bundle = new Bundle();

        fragment.setAuthGuideHelper(helper);
        fragment.setSignInGuideHelper(action);
        fragment.setArguments(bundle);
        return fragment;
    }


    /**
     * Built once and reused; it cannot be cancelled, so the user must choose one of the two
     * buttons.
     */
    private void showSecurityDialog() {
        if (null == securityDialog) {
            MultipleSelectionDialog.Builder builder = new MultipleSelectionDialog.Builder(getActivity())
                    .setTitle(getString(R.string.account_security))
                    .setMessage(getString(R.string.login_pswd_change_hint))
                    .addButtonWithListener(getResources().getString(R.string.login_pswd_change), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each button dismisses before launching, so the dialog is closed when
                            // the user comes back; both screens get type 2.
                            securityDialog.dismiss();
                            Intent intent = new Intent(getActivity(), LoginPwdChangeActivity.class);
                            intent.putExtra("type", 2);  //修改密码
                            startActivity(intent);
                        }
                    })
                    .addButtonWithListener(getResources().getString(R.string.login_phone_change), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            securityDialog.dismiss();
                            Intent intent = new Intent(getActivity(), PhoneValActivity.class);
                            intent.putExtra("type", 2);
                            startActivity(intent);
                        }
                    });
            securityDialog = builder.build();
            securityDialog.setCancelable(false);
        }
        securityDialog.show();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife must bind before setupBanner, because the banner field is filled by that
        // binding.
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupBanner();
        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The old stub belonged to the destroyed view, so pswdView is cleared to make showPswdView
        // inflate from the new stub next time.
        unbinder.unbind();
        pswdView = null;
    }


    /**
     * A ViewStub can be inflated only once, so the inflated view is kept in pswdView and later
     * calls only make it visible again.
     */
    private void showPswdView() {
        if (viewStubPswd != null && pswdView == null) {
            pswdView = viewStubPswd.inflate();
            // Left-to-right two-colour gradient used as the banner background.
            GradientDrawable generalDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.LEFT_RIGHT,
                    new int[]{Color.parseColor("#41A5FF"), Color.parseColor("#3C80F7")});
            ViewCompat.setBackground(pswdView, generalDrawable);
            ImageView closeView = pswdView.findViewById(R.id.img_close);
            QiyunButton changePswd = pswdView.findViewById(R.id.pswd_change);
            closeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Closing hides the banner locally and also tells the server through
                    // dismissPswdPrompt.
                    pswdView.setVisibility(View.GONE);
                    dismissPswdPrompt();
                }
            });
            changePswd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSecurityDialog();
                }
            });
        }
        pswdView.setVisibility(View.VISIBLE);
    }

    /**
     * Fire-and-forget reset of the server-side prompt state; both result and error are ignored,
     * and the error consumer keeps RxJava from treating a failure as an unhandled error.
     */
    private void dismissPswdPrompt() {
        apiService.resetCommonState()
                .compose(this.<CommonResult>bindLifecycle())
                .subscribe(new Consumer<CommonResult>() {
                    @Override
                    public void accept(CommonResult result) {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                    }
                });
    }


    /**
     * Asks whether to show a sign-in prompt; it appears only when the user has not signed in and
     * the server asks for it, as a dialog for showType 1 or a popup for showType 2, and any other
     * showType shows nothing.
     */
    private void loadSignInInfo() {
        apiService.getSignInInfo()
                .compose(this.<BaseResponseBean<SignInInfoBean>>bindLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<SignInInfoBean>>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<SignInInfoBean> signInInfoModel) {
                        if (signInInfoModel.body.retValue == 0) {
                            if (signInInfoModel.body.data.isSign == 0 && signInInfoModel.body.data.isShow == 1) {
                                if (signInInfoModel.body.data.showType == 1) {
                                    // Passes whatever userInfo holds when this response arrives.
                                    signInGuideHelper.showSignInDialog(userInfo, signInInfoModel.body.data);
                                } else if (signInInfoModel.body.data.showType == 2) {
                                    signInGuideHelper.showSignInPopup(userInfo, signInInfoModel.body.data);
                                }
                            }
                        } else {
                            Toast.makeText(getActivity(), signInInfoModel.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, getActivity(), false));
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The dialog is created once; title and neutral button are reset on each call so it can show
     * different messages.
     */
    public void showAlert(int msgRes) {
        if (alertDialog == null)
            alertDialog = new ConfirmDialog(getActivity());
        alertDialog.setTitleText(msgRes);
        alertDialog.setNeutralText(R.string.button_iknown);
        alertDialog.setNeutralListener(new ConfirmDialog.DismissListener() {
            @Override
            public void onNeutralClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    //处理认证后的各种授信状态
    public void handleCreditState(int creditState) {
        // Switches on the argument, which shadows the creditState field. 0 submits a credit
        // request, 1 goes by VIP status, 2 opens supplementary credit, 3 and 4 both open the
        // credit-line screen, and any other code shows an error alert.
        switch (creditState) {
            case 0://去授信
                apiService.sendCommonRequest()
                        .compose(this.<CommonResult>bindLifecycle())
                        .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<CommonResult>() {
                            @Override
                            public void onError2(int code, String message) {
                                Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                            }

                            @Override
                            public void onNext(CommonResult result) {
                                ErrorModel errorModel = result.error;
                                int errorCode = errorModel.ErrorCode;
                                // ErrorCode 0 opens the credit form with state 0; codes 9005 to
                                // 9045 inclusive show the re-verify dialog with the server text;
                                // other errors toast Msg, or ErrorMsg when Msg is empty.
                                if (errorCode == 0) {
                                    Intent intent = new Intent(getActivity(), CreditInfomationActivity.class);
                                    intent.putExtra("state", 0);
                                    startActivity(intent);
                                } else if (errorCode >= 9005 && errorCode <= 9045) {
                                    showVerifyDialog(errorModel.ErrorMsg);
                                } else {
                                    if (!StringUtils.isEmpty(errorModel.Msg)) {
                                        Toast.makeText(QiyunApplication.getInstance(), result.error.Msg, Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }, getActivity(), true));
                break;
            case 1: //按会员状态处理
                // Read from userInfo set by the checkOrgAuth chain; a VIP state outside 0, 1 and 2
                // does nothing.
                int vipState = userInfo.isVIP; //0：非会员1：高级会员2：会员过期
                if (vipState == 0) {
                    Intent intent1 = new Intent(getActivity(), VipRechargeActivity.class);
                    startActivity(intent1);
                } else if (vipState == 2) {
                    showVipDialog(userInfo.VIPExpiredDate);
                } else if (vipState == 1) {
                    OrgVerifyRequest orgInfo = new OrgVerifyRequest();
                    // Sent with an empty return URL and BackUrlType 1; on success the returned
                    // page address opens in FadadaWebActivity.
                    orgInfo.BackUrl = "";
                    orgInfo.BackUrlType = 1;

                    apiService.applyCreditForOrg(orgInfo)
                            .compose(HomeFragment.this.<ApplyCreditResult>bindLifecycle())
                            .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<ApplyCreditResult>() {
                                @Override
                                public void onError2(int code, String message) {
                                    Toast.makeText(QiyunApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
                                }

                                @Override
                                public void onNext(ApplyCreditResult result) {
                                    ErrorModel error = result.error;
                                    if (error.ErrorCode == 0) {
                                        Intent intent = new Intent(getActivity(), FadadaWebActivity.class);
                                        intent.putExtra("url", result.FaDaDaDIYUrl);
                                        startActivity(intent);
                                    } else {
                                        // Msg is preferred over ErrorMsg when it is not empty, the
                                        // same rule as in case 0.
                                        if (!StringUtils.isEmpty(error.Msg)) {
                                            Toast.makeText(QiyunApplication.getInstance(), result.error.Msg, Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(QiyunApplication.getInstance(), result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                                        }
                                    }

                                }
                            }, HomeFragment.this.getActivity(), true));
                }
                break;
            case 2: //补充授信
                Intent intent2 = new Intent(getActivity(), CreditInfomationActivity.class);
                intent2.putExtra("state", 2);
                startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(getActivity(), CreditLineActivity.class);
                startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(getActivity(), CreditLineActivity.class);
                startActivity(intent4);
                break;
            default:
                showAlert(R.string.error_credit_state);
        }
    }

    public void setSignInGuideHelper(DialogActions signInGuideHelper) {
        this.signInGuideHelper = signInGuideHelper;
    }

    public void setAuthGuideHelper(AuthGuideHelper authGuideHelper) {
        this.authGuideHelper = authGuideHelper;
    }


    @OnClick
    void jumpToActivity() {
        // If no profile has loaded yet, a placeholder carrying only the cached auth state is
        // created, stored in userInfo and sent, so the next screen always gets a non-null model.
        Intent intent = new Intent(getActivity(), IntegralMainActivity.class);
        if(userInfo == null) {
            userInfo = new UserInfoModel();
            userInfo.OrgAuthState = PrefsHelper.getIntPref(QiyunApplication.getInstance(), "orgauthstate_key", 0);
        }
        intent.putExtra("mUserInfoModel", userInfo);
        startActivity(intent);
    }


    @OnClick
    void clickTitle(View v) {
        switch (v.getId()) {
            case R.id.tv_to_auth:
                // tv_to_auth switches the host to tab 1 and ll_oil to tab 2; tv_to_verify opens
                // the oil screen directly.
                authGuideHelper.switchTab(1);
                break;
            case R.id.tv_to_verify:
                Intent oilIntent = new Intent(getActivity(), OilActivity.class);
                startActivity(oilIntent);
                break;
            case R.id.ll_oil:
                authGuideHelper.switchTab(2);
                break;
            default:
                break;
        }
    }

    @OnClick
    void checkMore(TextView view) {
        switch (view.getId()) {
            // Check-more runs the same auth and credit flow as banner slot 0.
            case R.id.tv_check_more:
                checkOrgAuth();
                break;
            case R.id.tv_attention:
                Intent oilIntent = new Intent(getActivity(), OilActivity.class);
                startActivity(oilIntent);
                break;
            default:
                break;
        }
    }
}
