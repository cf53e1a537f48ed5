/*
 * Drives the points page: on create it binds views, builds the sign-in grid and the task list,
 * loads both lists and today's sign-in status, and prepares the QQ and WeChat share clients.
 * loadContinuousSign and loadIntegralTasks always start together through refreshData. Each of
 * their callbacks checks whether the other's subscriber is disposed before hiding the progress
 * dialog and the swipe spinner, so the two requests share that loading state. Tapping a task
 * button dispatches on its integralType to a sign-in prompt, another screen, the oil card flow or
 * the share dialog. A share choice from 0 to 4 first fetches share info from the server, then
 * hands the title, text, image and link to WeChat, QQ, Qzone or the clipboard, and QQ results come
 * back through onActivityResult.
 */
package com.evlatra.qiyunlogistics.ui;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.IntegralSignInAdapter;
import com.evlatra.qiyunlogistics.adapter.IntegralTaskAdapter;
import com.evlatra.qiyunlogistics.adapter.ShareAdapter;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AppContinuousSignIntegralResult;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.EmptyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.IntegralTaskBean;
import com.evlatra.qiyunlogistics.httpservice.beans.ShareInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.SignInInfoBean;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.ImageUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.ShareHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/* 积分商城主页
 * */
public class IntegralMainActivity extends RxBaseActivity implements BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener, IWXAPIEventHandler, SwipeRefreshLayout.OnRefreshListener {

    /**
     * Header views are configured in initHeader: the bar is made transparent, and the right-hand
     * text label replaces the right icon and opens IntegralRecordActivity through gotoRecord.
     */
    @BindView(R.id.layout_header) RelativeLayout mLayoutHeader;
    /**
     * Spacer whose height initLayout sets to the status bar height. Its parent must be a
     * LinearLayout, because its params are cast to that type.
     */
    @BindView(R.id.view_top) View mViewTop;

    @BindView(R.id.tv_header_left) TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_right) TextView mTvHeaderRight;
    @BindView(R.id.tv_header_right_text) TextView mTvHeaderRightText;
    @BindView(R.id.tv_header_center) TextView mTvHeaderCenter;

    /**
     * Pull-to-refresh container. onRefresh reloads both lists, and the spinner is cleared by
     * whichever list request reports back last.
     */
    @BindView(R.id.sw_integral) SwipeRefreshLayout mSwIntegral;
    @BindView(R.id.rv_sign_in) RecyclerView mRvSignIn;
    @BindView(R.id.rv_integral_task) RecyclerView mRvIntegralTask;

    /**
     * Summary texts that bindSignInData fills from the continuous-sign response.
     */
    @BindView(R.id.tv_sign_days) TextView mTvSignDays;
    @BindView(R.id.tv_all_integral) TextView mTvAllIntegral;
    @BindView(R.id.tv_expired_date) TextView mTvExpiredDate;
    @BindView(R.id.tv_end_date) TextView mTvEndDate;

    /**
     * Created at the start of initAdapters, before any request is issued; every load and share
     * call goes through this instance.
     */
    private ApiRepository integralService;
    /**
     * Both share clients are created in initShare, which onCreate calls last, so they are in place
     * before any user tap can reach the share methods.
     */
    private IWXAPI wxApi;
    private Tencent tencent;
    /**
     * Lets onResume skip the first resume, because onCreate has already started the same loads
     * through initAdapters.
     */
    private boolean firstResume = true;

    private IntegralSignInAdapter signInAdapter;
    private IntegralTaskAdapter taskAdapter;

    /**
     * Each dialog is built on first use and then reused; its show method returns early while it is
     * already on screen.
     */
    private Dialog successDialog;
    private Dialog tomorrowIntegralDialog;
    private Dialog signInDetailDialog;
    private Dialog shareDialog;

    /**
     * Holds the share choices 0 to 4 built in initShare; taps on them arrive in onItemClick.
     */
    private ShareAdapter shareAdapter;

    /**
     * Read from the launching intent under mUserInfoModel. loadIntegralTasks and the 101 task case
     * both read its OrgAuthState, so the intent must carry it.
     */
    private UserInfoModel userInfo;

    /**
     * ProgressSubscriber instances kept so each list request can ask whether the other has ended
     * before it clears the shared loading state.
     */
    private Disposable signInObserver, taskObserver;

    /* 获取积分签到列表 */
    private void loadContinuousSign() {
        // Fetches the sign-in grid and the point totals. A retValue of 0 fills the views, and any
        // other value toasts resultMsg. In both cases the loading state is cleared here only when
        // taskObserver is already disposed; otherwise the task request's callback clears it.
        ProgressSubscriber<BaseResponseBean<AppContinuousSignIntegralResult>> subscriber = new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<AppContinuousSignIntegralResult>>() {
                    @Override
                    public void onNext(BaseResponseBean<AppContinuousSignIntegralResult> t) {

                        BaseBodyBean<AppContinuousSignIntegralResult> bodyBean = t.body;
                        if (bodyBean.retValue == 0) {
                            bindSignInData(t);

                        } else {

                            Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                        }

                        // 两个请求都结束后才收起加载状态
                        if (taskObserver.isDisposed()) {
                            dismissProgressDialog();
                            if (mSwIntegral.isRefreshing())
                                mSwIntegral.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError2(int errorCode, final String message) {


                        // Hides the progress dialog only when the task request has also ended,
                        // then shows the error message.
                        if (taskObserver.isDisposed()) {
                            dismissProgressDialog();
                        }

                        Toast.makeText(IntegralMainActivity.this, message, Toast.LENGTH_SHORT)
                                .show();
                    }


                }, this, false);
        // Assigned before subscribing so the task callbacks can read it; refreshData calls this
        // method before loadIntegralTasks.
        signInObserver = subscriber;
        integralService.getContinuousSignIntegral()
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    private void bindSignInData(BaseResponseBean<AppContinuousSignIntegralResult> t) {
        signInAdapter.setNewData(t.body.data.signList);
        mTvSignDays.setText(StringUtils.formatString(getResources(),
                R.string.tv_sign_info_title, t.body.data.signDays));
        mTvAllIntegral.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.tv_cur_all_integral, t.body.data.integral)));
        mTvExpiredDate.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.tv_expired_date,
                DateUtils.toDotDateFromDate(t.body.data.expiredDate))));
        mTvEndDate.setText(StringUtils.formatString(getResources(),
                R.string.tv_end_date,
                DateUtils.toDotDateFromDate(t.body.data.endDate)));
    }

    /*  获取积分任务列表 */
    private void loadIntegralTasks() {
        // Fetches the task list. A retValue of 0 fills taskAdapter and any other value toasts
        // resultMsg; the loading UI is cleared here once signInObserver reports disposed.
        ProgressSubscriber<BaseResponseBean<List<IntegralTaskBean>>> subscriber = new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<List<IntegralTaskBean>>>() {
                    @Override
                    public void onNext(BaseResponseBean<List<IntegralTaskBean>> t) {
                        BaseBodyBean<List<IntegralTaskBean>> bodyBean = t.body;
                        if (bodyBean.retValue == 0) {


                            // When OrgAuthState is 1, the first task with integralType 101 is
                            // marked isCheck 1 before display, and onItemChildClick then ignores
                            // taps on it. The break means only the first match is changed.
                            if (userInfo.OrgAuthState == 1) {
                                for (IntegralTaskBean bean : t.body.data) {
                                    if (bean.integralType == 101) {
                                        bean.isCheck = 1;
                                        break;
                                    }
                                }
                            }

                            taskAdapter.setNewData(t.body.data);


                        } else
                            Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                        // Mirrors the check in loadContinuousSign, so whichever of the two
                        // requests ends last hides the progress dialog and stops the spinner.
                        if (signInObserver.isDisposed()) {
                            dismissProgressDialog();
                            if (mSwIntegral.isRefreshing())
                                mSwIntegral.setRefreshing(false);
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String message) {

                        if (signInObserver.isDisposed()) {
                            dismissProgressDialog();
                            if (mSwIntegral.isRefreshing())
                                mSwIntegral.setRefreshing(false);
                        }
                        Toast.makeText(IntegralMainActivity.this, message, Toast.LENGTH_SHORT)
                                .show();
                    }

                }, this, false);
        // Assigned before subscribing so the sign-in callbacks can check whether this request has
        // ended.
        taskObserver = subscriber;
        integralService.getIntegralTaskList()
                .compose(applySchedulers())
                .subscribe(subscriber);
    }

    /* 签到 */
    private void signIn() {
        // Sends the sign-in request. On success it shows the success dialog and reloads both
        // lists, so the new sign count and point total appear. Any failure only shows a toast.
        ProgressSubscriber<BaseResponseBean<EmptyBean>> subscriber = new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<EmptyBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<EmptyBean> t) {
                        BaseBodyBean<EmptyBean> bodyBean = t.body;
                        if (bodyBean.retValue == 0) {
                            showSuccessDialog();
                            refreshData();
                        } else
                            Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError2(int errorCode, String message) {

                        Toast.makeText(IntegralMainActivity.this, message, Toast.LENGTH_SHORT)
                                .show();
                    }


                }, this, true, true, false);
        integralService.getEmptyResult()
                .subscribe(subscriber);
    }


    /**
     * Fetches today's sign-in status and may prompt the user to sign in. needProgress is passed
     * straight to the subscriber, and onlyUnSign widens the cases in which a prompt appears.
     */
    private void loadSignInInfo(final boolean onlyUnSign, boolean needProgress) {
        ProgressSubscriber<BaseResponseBean<SignInInfoBean>> subscriber = new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<SignInInfoBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<SignInInfoBean> t) {
                        BaseBodyBean<SignInInfoBean> bodyBean = t.body;
                        if (bodyBean.retValue == 0) {

                            // A prompt appears only when isSign is 0, and then only if onlyUnSign
                            // is true or isShow is 1, because && binds tighter than ||. For
                            // example, with onlyUnSign false, isSign 0 and isShow 0 nothing is
                            // shown; the same data with onlyUnSign true shows a dialog.
                            if (onlyUnSign && t.body.data.isSign == 0
                                    || t.body.data.isSign == 0 && t.body.data.isShow == 1) {
                                // showType picks the dialog: 1 gives the tomorrow dialog, 2 the
                                // detail dialog, and any other value shows none.
                                if (t.body.data.showType == 1)
                                    showTomorrowIntegralDialog(t.body.data);
                                else if (t.body.data.showType == 2)
                                    showSignInDetailDialog(t.body.data);
                            }
                        } else
                            Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError2(int errorCode, String message) {


                        Toast.makeText(IntegralMainActivity.this, message, Toast.LENGTH_SHORT)
                                .show();
                    }
                }, this, needProgress, true, false);
        integralService.getSignInInfo()
                .subscribe(subscriber);
    }

    /* 签到详情弹框 */
    private void showSignInDetailDialog(SignInInfoBean info) {

        // Window setup runs once: centered, full screen width, and not cancelable, so only the
        // sign area or the close icon closes it.
        if (signInDetailDialog == null) {

            signInDetailDialog = new Dialog(this, R.style.dialog_bottom);
            Window window = signInDetailDialog.getWindow();

            window.setContentView(R.layout.dialog_sign_in_detail);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(wl);

            // The 50dp padding on each side of the decor view narrows the visible card inside the
            // full-width window.
            int margin = DisplayUtils.dpToPx(this, 50);
            View decorView = window.getDecorView();
            decorView.setPadding(margin, 0, margin, 0);

            signInDetailDialog.setCancelable(false);
        }

        // Returning here avoids rebinding the texts and listeners while the dialog is visible.
        if (signInDetailDialog.isShowing())
            return;

        // Views are looked up on every show so that the texts are refreshed from the latest info
        // each time.
        TextView tvSign = signInDetailDialog.getWindow().findViewById(R.id.tv_int_count);
        TextView tvLastMonth = signInDetailDialog.getWindow().findViewById(R.id.tv_last_month);
        TextView tvDiverIntegral = signInDetailDialog.getWindow().findViewById(R.id.tv_driver_integral);
        TextView tvOilIntegral = signInDetailDialog.getWindow().findViewById(R.id.tv_oil_integral);
        LinearLayout layoutSign = signInDetailDialog.getWindow().findViewById(R.id.layout_sign);

        ImageView ivClose = signInDetailDialog.getWindow().findViewById(R.id.iv_close);

        tvSign.setText(StringUtils.formatString(getResources(),
                R.string.tv_int_today_info,
                info.todayIntegral));
        tvLastMonth.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.tv_last_month_can_map_int, info.lastMonthIntegral)));
        tvDiverIntegral.setText(StringUtils.formatString(getResources(),
                R.string.tv_dirver_integral_limit, info.diverIntegral));
        tvOilIntegral.setText(StringUtils.formatString(getResources(),
                R.string.tv_oil_integral_limit, info.oilIntegral));

        // setOnClickListener replaces the previous listener, so repeated shows do not stack
        // handlers. The sign-in request is started before the dialog is dismissed.
        layoutSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
                signInDetailDialog.dismiss();

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signInDetailDialog.dismiss();
            }
        });

        signInDetailDialog.show();

    }

    /* 明日积分弹框 */
    private void showTomorrowIntegralDialog(SignInInfoBean info) {

        // Same one-time setup as the detail dialog, but with 43dp of side padding.
        if (tomorrowIntegralDialog == null) {

            tomorrowIntegralDialog = new Dialog(this, R.style.dialog_bottom);
            Window window = tomorrowIntegralDialog.getWindow();

            window.setContentView(R.layout.dialog_tomorrow_integral);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(wl);

            int margin = DisplayUtils.dpToPx(this, 43);
            View decorView = window.getDecorView();
            decorView.setPadding(margin, 0, margin, 0);

            tomorrowIntegralDialog.setCancelable(false);
        }

        if (tomorrowIntegralDialog.isShowing())
            return;

        TextView tvInt = tomorrowIntegralDialog.getWindow().findViewById(R.id.tv_int_count);
        TextView tvTomorrow = tomorrowIntegralDialog.getWindow().findViewById(R.id.tv_tomorrow);
        TextView tvChanged = tomorrowIntegralDialog.getWindow().findViewById(R.id.tv_changed);
        ImageView ivClose = tomorrowIntegralDialog.getWindow().findViewById(R.id.iv_close);

        tvInt.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.tv_int_today_info,
                info.todayIntegral)));
        tvTomorrow.setText(HtmlUtils.fromHtml(StringUtils.formatString(getResources(),
                R.string.tv_int_tomorrow_info,
                info.tomorrowIntegral)));

        tomorrowIntegralDialog.show();

        // tvChanged signs in and then closes the dialog; the close icon below only closes it.
        tvChanged.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                signIn();
                tomorrowIntegralDialog.dismiss();

            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tomorrowIntegralDialog.dismiss();
            }
        });

    }

    /* 签到成功弹框 */
    private void showSuccessDialog() {
        // Built once with 67dp of side padding. Unlike the other two dialogs it keeps Dialog's
        // default cancelable setting, so the back key can close it.
        if (successDialog == null) {

            successDialog = new Dialog(this, R.style.dialog_bottom);
            Window window = successDialog.getWindow();

            window.setContentView(R.layout.dialog_sign_in_success);
            window.setGravity(Gravity.CENTER);
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
            window.setAttributes(wl);

            int margin = DisplayUtils.dpToPx(this, 67);
            View decorView = window.getDecorView();
            decorView.setPadding(margin, 0, margin, 0);

        }

        if (successDialog.isShowing())
            return;

        successDialog.show();

    }

    /**
     * Creates the repository first because the loads at the end use it, then wires both lists and
     * starts the initial loads. Calling loadSignInInfo(false, false) prompts only when the server
     * sets isShow to 1.
     */
    private void initAdapters() {

        integralService = new ApiRepository();

        signInAdapter = new IntegralSignInAdapter(new ArrayList<>());
        // Seven sign-in cells per row.
        mRvSignIn.setLayoutManager(new GridLayoutManager(this, 7));
        mRvSignIn.setAdapter(signInAdapter);


        taskAdapter = new IntegralTaskAdapter(new ArrayList<IntegralTaskBean>());
        mRvIntegralTask.setLayoutManager(new LinearLayoutManager(this));
        mRvIntegralTask.setAdapter(taskAdapter);
        // Only child clicks are wired for tasks, and onItemChildClick acts only on tv_button.
        taskAdapter.setOnItemChildClickListener(this);

        refreshData();
        loadSignInInfo(false, false);

    }

    /**
     * Sizes the top spacer to the status bar height so the transparent header sits below it, then
     * colors the refresh spinner and hooks up onRefresh.
     */
    private void initLayout() {

        initHeader();

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) mViewTop.getLayoutParams();
        lp.height = StatusBarHelper.getStatusBarHeight(getResources());
        mViewTop.setLayoutParams(lp);

        mSwIntegral.setColorSchemeColors(ColorUtils.getColor(getResources(), R.color.base_color));
        mSwIntegral.setOnRefreshListener(this);
    }

    /**
     * Sets up the header with a transparent background and light text. The left label uses the
     * inherited typeface, and the right icon is hidden in favor of the text label.
     */
    private void initHeader() {
        StatusBarHelper.setStatusBarLightMode(this, false);
        mLayoutHeader.setBackgroundColor(Color.TRANSPARENT);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.font_color_light));
        mTvHeaderLeft.setText(R.string.ic_back);
        mTvHeaderLeft.setTypeface(typeface);

        mTvHeaderCenter.setText(R.string.tv_cur_int);
        mTvHeaderCenter.setTextSize(17);
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.font_color_light));

        mTvHeaderRight.setVisibility(View.GONE);
        mTvHeaderRightText.setVisibility(View.VISIBLE);
        mTvHeaderRightText.setText(R.string.tv_integral_rule);
        mTvHeaderRightText.setTextSize(14);
        mTvHeaderRightText
                .setTextColor(ColorUtils.getColor(getResources(), R.color.font_color_light));

    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }

    /**
     * Both requests start back to back because each one's callbacks read the other's subscriber
     * field to decide who clears the loading state.
     */
    private void refreshData() {
        loadContinuousSign();
        loadIntegralTasks();

    }


    @OnClick(R.id.tv_header_right_text)
    void gotoRecord() {
        startActivity(new Intent(this, IntegralRecordActivity.class));
    }

    @OnClick(R.id.layout_top)
    void gotoRule() {
        startActivity(new Intent(this, IntegralRuleActivity.class));
    }

    @Override
    public void onRefresh() {
        refreshData();
    }

    /**
     * Handles button taps in the task list, skipping items already marked isCheck 1 and any view
     * other than tv_button. integralType picks the action. 100 prompts sign-in even when isShow is
     * 0. 102 and 108 open the share dialog. 104 and 105 load the filter types before the oil card
     * screen. 106, 107, 109 and 110 open CreateOrderActivity. Types not listed do nothing.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        if (adapter == taskAdapter) {

            IntegralTaskBean bean = (IntegralTaskBean) adapter.getData().get(position);

            if (bean.isCheck == 1)
                return;
            if (view.getId() == R.id.tv_button) {

                switch (bean.integralType) {
                    case 100:
                        loadSignInInfo(true, true);
                        break;
                    case 101:

                        // An OrgAuthState of 1 skips the verification screen even for an item
                        // whose isCheck was not set.
                        if (userInfo.OrgAuthState == 1)
                            return;
                        Intent authIntent = new Intent(this, CompanyVerifyActivity.class);
                        authIntent.putExtra("type", 1);
                        startActivity(authIntent);
                        break;
                    case 102:
                        showShare();
                        break;
                    case 103:
                        Intent publishIntent = new Intent(this, CarSourceAddActivity.class);
                        publishIntent.putExtra("type", 2);
                        startActivity(publishIntent);
                        break;
                    case 104:
                        getOilCardCateGories();
                        break;
                    case 105:
                        getOilCardCateGories();
                        break;
                    case 106:
                        startActivity(new Intent(this, CreateOrderActivity.class));
                        break;
                    case 107:
                        startActivity(new Intent(this, CreateOrderActivity.class));
                        break;
                    case 108:
                        showShare();
                        break;
                    case 109:
                        startActivity(new Intent(this, CreateOrderActivity.class));
                        break;
                    case 110:
                        startActivity(new Intent(this, CreateOrderActivity.class));
                        break;
                }
            }
        }
    }


    /**
     * ShareHelper receives the current dialog and returns one, which is stored so the next call
     * passes it back and onItemClick can dismiss it.
     */
    private void showShare() {
        shareDialog = ShareHelper.showShareDialog(this, shareDialog, shareAdapter, R.string.ic_grid_dark);
    }


    /**
     * Handles taps in the share dialog only: the dialog closes first, then the tapped value
     * becomes the share type.
     */
    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

        if (baseQuickAdapter == shareAdapter) {
            if (shareDialog != null && shareDialog.isShowing())
                shareDialog.dismiss();
            // The items are boxed Integers from initShare, so the cast unboxes the value at that
            // position.
            int type = (int) baseQuickAdapter.getData().get(position);
            shareByType(type);
        }
    }

    /* 获取筛选类型后进入油卡管理 */
    private void getOilCardCateGories() {
        // Loads the filter types with an empty argument, stores them in preferences under Enums,
        // then opens OilCardManageActivity. The screen opens only if storing returns without an
        // exception. A server error toasts resultMsg.
        ProgressSubscriber<BaseResponseBean<List<FilterTypeModel>>> subscriber = new ProgressSubscriber<>(
                new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
                    @Override
                    public void onNext(BaseResponseBean<List<FilterTypeModel>> t) {
                        BaseBodyBean<List<FilterTypeModel>> bodyBean = t.body;
                        if (bodyBean.retValue == 0) {
                            try {
                                PrefsHelper.putFilterTypeList(QiyunApplication.getInstance(), "Enums", t.body.data);
                                startActivity(new Intent(IntegralMainActivity.this, OilCardManageActivity.class));
                            } catch (Exception e) {

                            }
                        } else
                            Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                                    Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError2(int errorCode, String message) {

                        Toast.makeText(IntegralMainActivity.this, message,
                                Toast.LENGTH_SHORT)
                                .show();
                    }
                }, this, true, true);
        integralService.getFilterTypes("").compose(applySchedulers()).subscribe(subscriber);
    }

    /* 获取并分享链接 */
    private void shareByType(final int type) {

        // Maps the share choice to the platform code sent with getShareInfo: 0 and 1 give 0, 2 and
        // 3 give 1, 4 gives 2, and anything else gives 0. For example, type 3 requests platform 1
        // and, on success, goes to shareToQzone.
        int platform;

        switch (type) {
            case 0:
            case 1:
                platform = 0;
                break;
            case 2:
            case 3:
                platform = 1;
                break;
            case 4:
                platform = 2;
                break;
            default:
                platform = 0;
                break;

        }

        // The first argument 0 and the empty string are sent unchanged; only the platform varies
        // with the type.
        integralService.getShareInfo(0, "", platform)
                .compose(applySchedulers())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<BaseResponseBean<ShareInfoBean>>() {

            @Override
            public void onError2(int errorCode, String message) {

                if (taskObserver.isDisposed()) {
                    dismissProgressDialog();
                }
                Toast.makeText(IntegralMainActivity.this, message,
                        Toast.LENGTH_SHORT)
                        .show();
            }

            @Override
            public void onNext(BaseResponseBean<ShareInfoBean> t) {

                BaseBodyBean<ShareInfoBean> bodyBean = t.body;

                if (bodyBean.retValue == 0) {

                    // Dispatches on the original type rather than the platform, so types 0 and 1
                    // share the same fetched info to two different WeChat scenes.
                    switch (type) {

                        case 0:
                            shareToWxSession(bodyBean.data.title,
                                    bodyBean.data.content,
                                    bodyBean.data.imgurl,
                                    bodyBean.data.url);
                            break;

                        case 1:
                            shareToWxTimeline(bodyBean.data.title,
                                    bodyBean.data.content,
                                    bodyBean.data.imgurl,
                                    bodyBean.data.url);
                            break;

                        case 2:
                            shareToQq(bodyBean.data.title,
                                    bodyBean.data.content,
                                    bodyBean.data.imgurl,
                                    bodyBean.data.url);
                            break;

                        case 3:
                            shareToQzone(bodyBean.data.title,
                                    bodyBean.data.content,
                                    bodyBean.data.imgurl,
                                    bodyBean.data.url);
                            break;

                        case 4:
                            // Type 4 copies only the link to the clipboard and confirms with a
                            // toast.
                            ClipboardManager cmb = (ClipboardManager) IntegralMainActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                            cmb.setText(t.body.data.url);
                            Toast.makeText(IntegralMainActivity.this, R.string.tv_toast_copy_success, Toast.LENGTH_SHORT).show();
                            break;
                    }


                } else
                    Toast.makeText(IntegralMainActivity.this, bodyBean.resultMsg,
                            Toast.LENGTH_SHORT).show();
            }


        }, this, false));
    }

    /* QQ 分享回调 */
    private final IUiListener shareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {


        }

    };

    /**
     * Receives Qzone share results through onActivityResultData; keeping it separate from
     * shareListener lets each request code reach its own listener.
     */
    private final IUiListener qzoneShareListener = new IUiListener() {
        @Override
        public void onComplete(Object o) {

        }

        @Override
        public void onError(UiError uiError) {

        }

        @Override
        public void onCancel() {


        }

    };

    /**
     * Builds the QQ share bundle with title, summary, target link, a single image URL and an app
     * name, and passes shareListener; the result comes back through onActivityResult.
     */
    public void shareToQq(String title, String summary, String imageUrl, String url) {


        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);
        params.putString("imageUrl", imageUrl);
        params.putString("appName", "示例应用");

        tencent.shareToQQ(this, params, shareListener);

    }

    /**
     * Qzone takes its image as a string list, so the single URL is wrapped in a one-element
     * ArrayList; no app name is sent here.
     */
    public void shareToQzone(String title, String summary, String imageUrl, String url) {


        final Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary", summary);
        params.putString("targetUrl", url);

        ArrayList<String> imageUrlArray = new ArrayList<>();
        imageUrlArray.add(imageUrl);
        params.putStringArrayList("imageUrl", imageUrlArray);

        tencent.shareToQzone(this, params, qzoneShareListener);
    }


    /**
     * Returns with a toast when ShareHelper reports that the installed WeChat cannot share.
     * Otherwise the image is loaded as a bitmap, and the message is built and sent only in
     * onResourceReady, so nothing goes out until the image arrives.
     */
    public void shareToWxSession(final String title, final String content, String imageUrl, final String url) {

        if (!ShareHelper.isWxShareSupported(this, wxApi)) {
            Toast.makeText(this, "微信版本较低，不支持分享", Toast.LENGTH_SHORT).show();
            return;
        }

        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                        // The loaded bitmap is scaled down and encoded to PNG bytes, which become
                        // the message thumbnail.
                        Bitmap thumbBmp = ImageUtils.scaleBitmap(resource, false);


                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        msg.title = title;

                        msg.description = content;

                        msg.thumbData = ImageUtils.toPngBytes(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        // Each request gets a fresh transaction id prefixed with webpage, so every
                        // send is distinct.
                        req.transaction = ShareHelper.buildUniqueId("webpage");
                        req.message = msg;
                        // The session scene sends to a chat; shareToWxTimeline differs only in
                        // this field.
                        req.scene = SendMessageToWX.Req.WXSceneSession;
                        wxApi.sendReq(req);
                    }
                });
    }

    /**
     * Same steps as shareToWxSession, except the request targets WXSceneTimeline.
     */
    public void shareToWxTimeline(final String title, final String content, String imageUrl, final String url) {

        if (!ShareHelper.isWxShareSupported(this, wxApi)) {
            Toast.makeText(this, "微信版本较低，不支持分享", Toast.LENGTH_SHORT).show();
            return;
        }
        Glide.with(this)
                .load(imageUrl)
                .asBitmap()
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {


                        Bitmap thumbBmp = ImageUtils.scaleBitmap(resource, false);



                        WXWebpageObject webpage = new WXWebpageObject();
                        webpage.webpageUrl = url;
                        WXMediaMessage msg = new WXMediaMessage(webpage);

                        msg.title = title;

                        msg.description = content;

                        msg.thumbData = ImageUtils.toPngBytes(thumbBmp, true);

                        SendMessageToWX.Req req = new SendMessageToWX.Req();
                        req.transaction = ShareHelper.buildUniqueId("webpage");
                        req.message = msg;
                        req.scene = SendMessageToWX.Req.WXSceneTimeline;
                        wxApi.sendReq(req);
                    }
                });
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                break;

        }

    }

    /**
     * Binds the views before anything touches them and reads userInfo before initAdapters starts
     * the task load that needs it. Sharing is set up last.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_mall);
        ButterKnife.bind(this);

        userInfo = (UserInfoModel) getIntent().getSerializableExtra("mUserInfoModel");
        initLayout();
        initAdapters();
        initShare();

    }

    /**
     * Creates the QQ and WeChat clients, registers the WeChat app id, and forwards the launching
     * intent so that any WeChat callback it carries reaches onReq or onResp. The share adapter
     * lists the integers 0 to 4, which match the cases in shareByType.
     */
    private void initShare() {

        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", QiyunApplication.getInstance());
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID", true);
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.handleIntent(getIntent(), this);

        List<Integer> shareItemList = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            shareItemList.add(i);
        }
        shareAdapter = new ShareAdapter(shareItemList);
        shareAdapter.setOnItemClickListener(this);

    }


    /**
     * Reloads both lists and rechecks the sign-in status on every resume after the first, for
     * example when returning from CreateOrderActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            refreshData();
            loadSignInInfo(false,false);

        }
    }

    /**
     * Routes QQ and Qzone results to their own listeners by request code; other codes get only the
     * superclass call.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 10103: QQ 分享，10104: QQ 空间分享
        if (requestCode == 10103) {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        } else if (requestCode == 10104) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qzoneShareListener);
        }
    }



}
