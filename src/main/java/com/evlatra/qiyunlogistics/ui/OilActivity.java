/*
 * Shows a fuel account screen: total and unassigned balances, balances and card counts for two
 * card types, a badge of card applications awaiting confirmation, an announcement marquee, and the
 * state of a fuel-loan application with its quota figures. onCreate binds the views, fills zero
 * placeholders and loads the announcement once. Every onResume and pull-to-refresh then runs
 * refreshAllData, which fires independent requests whose callbacks write straight into the views.
 * The organisation-state response is kept in orgState and drives updateLoanState to pick which
 * loan panel is visible; in states 1 to 3 it also chains a quota request. The loan entry clicks
 * read the same orgState to choose between the verification, VIP and agreement screens. A
 * filter-type list cached under the key "Enums" must be present before most navigation clicks are
 * allowed, and loadEnums retries to fill it.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.DisplayUtils;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetAppOrgStateResult;
import com.evlatra.qiyunlogistics.httpservice.beans.AccountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AnnouncementBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplicationWaitingConfirmNumBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GetOilAccountInfoResult;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanAmountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.OilLoanIsFirstTimeBean;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;
import com.evlatra.qiyunlogistics.widget.ConfirmDialog;

import java.util.List;

/**
 * 加油账户
 */
public class OilActivity extends RxBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Views injected by ButterKnife.bind in onCreate; they are null until then, so every init and
     * load method here must run after binding.
     */
    @BindView(R.id.mtv_marquee)
    MarqueeTextView mMtvMarquee;
    @BindView(R.id.tv_marquee_title)
    TextView mTvMarqueeTitle;
    @BindView(R.id.sw_oil_fragment)
    SwipeRefreshLayout mSwOilFragment;
    @BindView(R.id.img_loan_apply_enter)
    ImageView mImgLoanApplyEnter;
    /**
     * The four quota views hold zero placeholders from initLoanApplyText until loadLoanAmountInfo
     * succeeds; tvPrePay shows usingAmount.
     */
    @BindView(R.id.tv_use_amount)
    TextView tvUseQuota;
    @BindView(R.id.tv_total_amount)
    TextView tvTotalQuota;
    @BindView(R.id.tv_used_amount)
    TextView tvUsedQuota;
    @BindView(R.id.tv_using_amount)
    TextView tvPrePay;
    @BindView(R.id.tv_apply_arrow)
    TextView mTvApplyArrow;
    @BindView(R.id.tv_split_arrow)
    TextView mTvSplitArrow;
    @BindView(R.id.tv_pay_arrow)
    TextView mTvPayArrow;
    @BindView(R.id.tv_back)
    TextView mTvHeaderBack;
    @BindView(R.id.tv_total_assets)
    TextView mTvTotalAssets;
    @BindView(R.id.tv_split_balance)
    TextView mTvSpliteBalance;
    @BindView(R.id.tv_cnpc_money)
    TextView mTvCnpcMoney;
    @BindView(R.id.tv_sin_money)
    TextView mTvSinMoney;
    @BindView(R.id.tv_cnpc_card_number)
    TextView mTvCnpcCardNumber;
    @BindView(R.id.tv_sin_card_number)
    TextView mTvSinCardNumber;
    @BindView(R.id.tv_apply_record_number)
    TextView mTvApplyRecordNumber;
    @BindView(R.id.tv_oil_loan_apply_refuse)
    TextView mTvOilLoanApplyRefuse;
    @BindView(R.id.tv_oil_loan_applying)
    TextView mTvOilLoanApplying;
    @BindView(R.id.layout_oil_loan_info)
    LinearLayout mLayoutOilLoanInfo;
    @BindView(R.id.view_oil_loan_info)
    View mLineOilLoanInfo;
    @BindView(R.id.layout_oil_loan_apply_all)
    RelativeLayout mLayoutOilLoanApplyAll;
    /**
     * The loan panel shown for states 1 to 4, while mImgLoanApplyEnter is shown only for state 0;
     * updateLoanState always toggles the two in opposite directions.
     */
    @BindView(R.id.layout_oil_loan_detail_all)
    RelativeLayout mLayoutOilLoanInfoAll;
    /**
     * Background image whose height setBgImageHeight recomputes from the height of the visible
     * loan message.
     */
    @BindView(R.id.image_bg_oil_loan_detail)
    ImageView mImgBgOilLoanDetail;
    @BindView(R.id.btn_oil_loan_apply)
    TextView mBtnOilLoanApply;
    @BindView(R.id.tv_btn_recharge_record)
    TextView mTvBtnRechargeRecord;

    /**
     * Last successful organisation-state response; null until loadOrgState succeeds and reset to
     * null on any failure, which makes the loan click handlers return without doing anything.
     */
    private GetAppOrgStateResult orgState;
    /**
     * Built lazily and shared by the unverified and rejected cases; only its title text differs
     * between them.
     */
    private ConfirmDialog companyVerifyDialog;
    /**
     * Built lazily; its texts and colours are reapplied on each showVipExpiredDialog call.
     */
    private ConfirmDialog vipRechargeDialog;
    /**
     * Number of loadEnums calls since the last onResume; retries stop once it reaches 5.
     */
    private int enumRetryCount = 0;
    /**
     * Created in onCreate before any request is made.
     */
    private ApiRepository apiService;
    /**
     * Cleared the first time state 2 is shown, so checkOilLoanFirstTime runs at most once per
     * activity instance, even across resumes and refreshes.
     */
    private boolean isFirstLoanCheck = true;  //是否首次检查加油贷款

    /**
     * Routes the loan entry and header menu taps, both of which need orgState; with no org state
     * loaded the tap is ignored.
     */
    @OnClick
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.id_img_loan_apply_enter:
            case R.id.id_btn_loan_apply:
                if (orgState == null) {
                    return;
                }
                //只有会员可以申请贷款,未申请贷款才可打开申请界面
                switch (orgState.OrgAuthState) {
                    case 0: //未认证
                        showCompanyVerifyDialog();
                        // The title is set after showing because the same dialog instance also
                        // serves case 3 with a different text.
                        companyVerifyDialog.setTitleText(R.string.company_not_verified_apply_for_loan);
                        break;
                    case 1:  //认证中
                        // A fresh dialog is built each time this case is hit, and it carries no
                        // confirm action.
                        new ConfirmDialog(OilActivity.this).setTitleText(R.string.company_verify_verifying).show();
                        break;
                    case 3:  //认证被拒
                        showCompanyVerifyDialog();
                        companyVerifyDialog.setTitleText(R.string.company_verify_not_pass_apply_for_loan);
                        break;
                    default:
                        // IsVIP 1 opens the agreement screen only while OilLoanState is 0; any
                        // other loan state leaves the tap with no effect. IsVIP 2 shows the expiry
                        // dialog, and any other value opens the VIP recharge screen.
                        if (orgState.IsVIP == 1) {
                            //是会员,则判断钱包的申请状态
                            if (orgState.OilLoanState == 0) {
                                startActivity(new Intent(this, OilLoanServiceAgreementActivity.class));
                            }
                        } else if (orgState.IsVIP == 2) {
                            //会员已到期
                            showVipExpiredDialog(orgState.VIPExpiredDate);
                        } else {
                            //非会员,前往充值会员
                            startActivity(new Intent(this, VipRechargeActivity.class));
                        }
                        break;
                }
                break;
            // Opens the quota detail only after orgState has loaded, the same guard as the loan
            // buttons.
            case R.id.tv_header_menu:
                if (orgState == null) {
                    return;
                }
                //额度详情
                startActivity(new Intent(this, OilLoanQuotaDetailActivity.class));
                break;
        }
    }

    /**
     * 弹出联系业务员的拨号对话框
     */
    private void showCallDialog(final String phone) {
        // The dialog, and with it the phone number captured by its listener, is built only on the
        // first call; later calls reshow the same dialog and dial that first number even if a
        // different one is passed.
        if (callDialog == null) {
            callDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                @SuppressLint("MissingPermission")
                public void onConfirm() {
                    //1.检测是否已授权
                    if (PermissionsUtil.hasPermission(OilActivity.this, Manifest.permission.CALL_PHONE)) {
                        //已授权
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        // With CALL_PHONE already granted the call starts at once, and the return
                        // skips the permission request below.
                        startActivity(intent);
                        callDialog.dismiss();
                        return;
                    }
                    //2.申请权限
                    PermissionsUtil.requestPermission(OilActivity.this, new PermissionListener() {
                        // A grant repeats the same dial-and-dismiss steps; on denial only a toast
                        // is shown and the dialog stays open.
                        @Override
                        @SuppressLint("MissingPermission")
                        public void permissionGranted(@NonNull String[] permissions) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                            startActivity(intent);
                            //3.收起dialog
                            callDialog.dismiss();
                        }

                        @Override
                        public void permissionDenied(@NonNull String[] permissions) {
                            Toast.makeText(OilActivity.this, R.string.call_recording_permission_denied, Toast.LENGTH_SHORT).show();
                        }
                    }, Manifest.permission.CALL_PHONE);
                }
            }).setConfirmTextColor(R.color.color_red1).setConfirmText(R.string.contact_trustee).setTitleText(R.string.oil_wallet_hint);
            callDialog.setTitle(R.string.i_see);
        }
        callDialog.show();
    }

    /**
     * Built lazily by showCallDialog and kept for the lifetime of the activity.
     */
    private ConfirmDialog callDialog;

    /**
     * 查询是否首次使用加油贷款
     */
    private void checkOilLoanFirstTime() {
        // The result is acted on only when retValue is 0 and isOilLoanFirstTime is 1. Errors are
        // ignored and nothing retries, because the caller has already cleared isFirstLoanCheck.
        apiService.getOilLoanIsFirstTime()
                .compose(this.<BaseResponseBean<OilLoanIsFirstTimeBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<OilLoanIsFirstTimeBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<OilLoanIsFirstTimeBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<OilLoanIsFirstTimeBean> response) {
                        BaseBodyBean<OilLoanIsFirstTimeBean> body = response.body;
                        if (body.retValue == 0) {
                            OilLoanIsFirstTimeBean data = body.data;
                            if (data.isOilLoanFirstTime == 1) {
                                // The salesperson phone comes from orgState; the literal is used
                                // only when orgState has been cleared before this response
                                // arrives.
                                showCallDialog(orgState != null ? orgState.SalerPhone : "13800000000");
                            }
                        }
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                    }
                }, this, false));
    }

    /**
     * Reuses one dialog, reapplying the title, the date text and the colours on every call so a
     * changed expiry date is shown. Confirming opens the VIP recharge screen.
     */
    private void showVipExpiredDialog(String expiredDate) {
        if (vipRechargeDialog == null) {
            vipRechargeDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    startActivity(new Intent(OilActivity.this, VipRechargeActivity.class));
                }
            });
        }
        vipRechargeDialog.setTitle(R.string.expired_title);
        vipRechargeDialog
                .setTitleText(StringUtils.formatResString(getResources(), R.string.oil_vip_expired, DateUtils.toDateOnly(expiredDate)))
                .setTitleTextColor(R.color.gray_969696)
                .setConfirmText(R.string.recharge_immediately)
                .setConfirmTextColor(R.color.white)
                .setCancelTextColor(R.color.bright_blue)
                .show();
    }

    /**
     * Puts the announcement text into the marquee. A non-zero retValue shows the server message as
     * a toast through the application context, and transport errors are dropped silently.
     */
    private void loadAnnouncement() {
        apiService.getAnnouncement("20")
                .compose(this.<BaseResponseBean<AnnouncementBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<AnnouncementBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<AnnouncementBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<AnnouncementBean> response) {
                        BaseBodyBean<AnnouncementBean> body = response.body;
                        if (body.retValue == 0) {
                            AnnouncementBean data = body.data;
                            mMtvMarquee.setText(data.announcementContent);
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), response.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                    }
                }, this, false));
    }

    /**
     * Turns the organisation state into a loan display state. Any failure, whether a transport
     * error or an ErrorCode other than 0, clears orgState and shows state 0, the apply entry.
     */
    private void loadOrgState() {
        apiService.getAppOrgState()
                .compose(this.<GetAppOrgStateResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<GetAppOrgStateResult>(
                        new ProgressSubscriber.ResultListener<GetAppOrgStateResult>() {
                            @Override
                            public void onError2(int code, String resultMsg) {
                                orgState = null;
                                updateLoanState(0);
                            }

                            @Override
                            public void onNext(GetAppOrgStateResult response) {
                                if (response.error.ErrorCode == 0) {
                                    orgState = response;
                                    //错误码为0时才算正确,
                                    if (response.IsBlack == 1) {
                                        //黑名单用户
                                        updateLoanState(4);
                                    } else {
                                        // Every remaining branch passes OilLoanState unchanged, so
                                        // the auth and VIP values do not alter the panel here;
                                        // they only matter to the click handler. A value outside 0
                                        // to 4 matches no case in updateLoanState and leaves the
                                        // panel as it was.
                                        if (response.OrgAuthState == 1 || response.OrgAuthState == 2) {
                                            if (response.IsVIP == 1) {
                                                //判断钱包的申请状态
                                                updateLoanState(response.OilLoanState);
                                            } else {
                                                updateLoanState(response.OilLoanState);
                                            }
                                        } else {
                                            //直接判断钱包的申请状态
                                            updateLoanState(response.OilLoanState);
                                        }
                                    }
                                } else {
                                    orgState = null;
                                    updateLoanState(0);
                                }
                            }
                        }, this, false));
    }

    /**
     * The counter is bumped before the request so retries see the total number of attempts. Traced
     * from onResume: the counter goes from 0 to 1 on the first call, and each failure while it is
     * 1 to 4 calls again, so at most five requests are made before it gives up.
     */
    private void loadEnums() {
        enumRetryCount++;
        apiService.getFilterTypes("")
                .compose(this.<BaseResponseBean<List<FilterTypeModel>>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<List<FilterTypeModel>>>(new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
                    @Override
                    public void onNext(BaseResponseBean<List<FilterTypeModel>> response) {
                        BaseBodyBean<List<FilterTypeModel>> body = response.body;
                        if (body.retValue == 0) {
                            try {
                                // The list is cached under the key Enums, the same key that
                                // isEnumsLoaded and the retry check read; a storage exception is
                                // only printed.
                                PrefsHelper.putFilterTypeList(OilActivity.this, "Enums", body.data);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else {
                            // A retry happens only while the cache is still empty, so a list
                            // cached earlier stops retries after a failed refresh.
                            if (enumRetryCount < 5 && PrefsHelper.getFilterTypeMap(OilActivity.this, "Enums", null).size() == 0) {
                                loadEnums();
                            }
                        }
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                        // Transport errors follow the same retry rule as a non-zero retValue.
                        if (enumRetryCount < 5 && PrefsHelper.getFilterTypeMap(OilActivity.this, "Enums", null).size() == 0) {
                            loadEnums();
                        }
                    }
                }, this, false));
    }

    /**
     * Fills the balance header and the per-card rows. Both the success and the error path stop the
     * swipe refresh indicator, so a pull always ends even when the request fails.
     */
    private void loadOilAccountInfo() {
        apiService.getOilAccountInfo()
                .compose(this.<BaseResponseBean<GetOilAccountInfoResult>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<GetOilAccountInfoResult>>(new ProgressSubscriber.ResultListener<BaseResponseBean<GetOilAccountInfoResult>>() {
                    @Override
                    public void onNext(BaseResponseBean<GetOilAccountInfoResult> response) {
                        BaseBodyBean<GetOilAccountInfoResult> body = response.body;
                        if (body.retValue == 0) {
                            GetOilAccountInfoResult data = body.data;
                            // Money values go through formatMoney and the formatted resource
                            // string is then parsed as HTML, so these string resources may carry
                            // markup.
                            mTvTotalAssets.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.total_assets_money, StringUtils.formatMoney(data.accountMoney))));
                            mTvSpliteBalance.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.split_balance_money, StringUtils.formatMoney(data.unassignMoney))));
                            List<AccountInfoBean> subAccountInfo = response.body.data.subAccountInfo;
                            // oilcardType 0 fills one row and 1 the other; any other type is
                            // skipped. If two entries share a type, the later one overwrites the
                            // earlier, and a row with no matching entry keeps its previous or zero
                            // text.
                            for (int i = 0; i < subAccountInfo.size(); i++) {
                                if (subAccountInfo.get(i).oilcardType == 0) {
                                    mTvSinMoney.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_money, StringUtils.formatMoney(subAccountInfo.get(i).oilAccountMoney))));
                                    mTvSinCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_number, subAccountInfo.get(i).oilcardNum + "")));
                                } else if (subAccountInfo.get(i).oilcardType == 1) {
                                    //1是中石油
                                    mTvCnpcMoney.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_money, StringUtils.formatMoney(subAccountInfo.get(i).oilAccountMoney))));
                                    mTvCnpcCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.cnpc_oil_card_number, subAccountInfo.get(i).oilcardNum + "")));
                                }
                            }
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), response.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                        mSwOilFragment.setRefreshing(false);
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                        mSwOilFragment.setRefreshing(false);
                    }
                }, this, false));
    }

    /**
     * Loads the quota figures for states 1 to 3; a non-zero retValue or an error leaves the
     * previous values, which are zeros at first.
     */
    private void loadLoanAmountInfo() {
        apiService.getOilLoanAmountInfo()
                .compose(this.<BaseResponseBean<OilLoanAmountInfoBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<OilLoanAmountInfoBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<OilLoanAmountInfoBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<OilLoanAmountInfoBean> response) {
                        BaseBodyBean<OilLoanAmountInfoBean> body = response.body;
                        if (body.retValue == 0) {
                            // useAmount fills the large figure alone, while the other three are
                            // inserted into their labelled format strings.
                            tvUseQuota.setText(StringUtils.formatAmount(body.data.useAmount));
                            tvTotalQuota.setText(StringUtils.formatResString(getResources(), R.string.oil_total_quota, StringUtils.formatAmount(response.body.data.totalAmount)));
                            tvUsedQuota.setText(StringUtils.formatResString(getResources(), R.string.oil_used_quota, StringUtils.formatAmount(response.body.data.usedAmount)));
                            tvPrePay.setText(StringUtils.formatResString(getResources(), R.string.oil_pre_pay, StringUtils.formatAmount(response.body.data.usingAmount)));
                        }
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                    }
                }, this, false));
    }

    /**
     * 加载申请记录待确认数量
     */
    private void loadApplyWaitingNumber() {
        // Hides the badge when nothing is waiting; for example, 3 pending applications show the
        // badge with 3 inserted into oil_card_apply_waiting_number.
        apiService.getCardApplicationWaitingCount()
                .compose(this.<BaseResponseBean<CardApplicationWaitingConfirmNumBean>>bindToLifecycle())
                .subscribe(new ProgressSubscriber<BaseResponseBean<CardApplicationWaitingConfirmNumBean>>(new ProgressSubscriber.ResultListener<BaseResponseBean<CardApplicationWaitingConfirmNumBean>>() {
                    @Override
                    public void onNext(BaseResponseBean<CardApplicationWaitingConfirmNumBean> response) {
                        BaseBodyBean<CardApplicationWaitingConfirmNumBean> body = response.body;
                        if (body.retValue == 0) {
                            if (body.data.sumApplicationNumber == 0) {
                                mTvApplyRecordNumber.setVisibility(View.GONE);
                            } else {
                                mTvApplyRecordNumber.setVisibility(View.VISIBLE);
                                mTvApplyRecordNumber.setText(StringUtils.formatResString(getResources(), R.string.oil_card_apply_waiting_number, response.body.data.sumApplicationNumber + ""));
                            }
                        } else {
                            Toast.makeText(QiyunApplication.getInstance(), response.body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int code, String resultMsg) {
                    }
                }, this, false));
    }

    /**
     * Called only from onCreate, so unlike the other data the announcement is not reloaded on
     * resume or pull-to-refresh.
     */
    private void loadInitialAnnouncement() {
        loadAnnouncement();
    }

    /**
     * Page opened by the clickable part of the applying hint in initLoanApplyText.
     */
    private String materialUrl = "https://register.oilwallet.example/ypd_material";
    private String textMaterialUrl = "https://textregister.oilwallet.example/ypd_material";

    /**
     * Makes the tail of the applying hint clickable and seeds the quota views with zeros.
     */
    private void initLoanApplyText() {
        ClickableSpan loanServiceAgreement = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                Intent intent;
                intent = new Intent(OilActivity.this, OilLoanRelevantMaterialWebActivity.class);
                intent.putExtra(WebActivity.EXTRA_URL, materialUrl);
                startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(ColorUtils.getColor(getResources(), R.color.bright_blue));
                ds.setUnderlineText(false);
            }
        };
        // The span covers character index 15 to the end of the hint string, so the resource text
        // needs at least 15 characters or setSpan throws.
        SpannableString spanServiceAgreement = new SpannableString(getResources().getString(R.string.oil_loan_applying_hint));
        spanServiceAgreement.setSpan(loanServiceAgreement, 15, spanServiceAgreement.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTvOilLoanApplying.setText(spanServiceAgreement);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpan.
        mTvOilLoanApplying.setMovementMethod(LinkMovementMethod.getInstance());

        // Zero placeholders until loadLoanAmountInfo returns data.
        tvUseQuota.setText(StringUtils.formatAmount(0d));
        tvTotalQuota.setText(StringUtils.formatResString(getResources(), R.string.oil_total_quota, StringUtils.formatAmount(0d)));
        tvUsedQuota.setText(StringUtils.formatResString(getResources(), R.string.oil_used_quota, StringUtils.formatAmount(0d)));
        tvPrePay.setText(StringUtils.formatResString(getResources(), R.string.oil_pre_pay, StringUtils.formatAmount(0d)));
    }

    /**
     * Runs once after binding. It styles the status bar and the arrow views, hooks up
     * pull-to-refresh, and writes zero balances so the screen is not blank before
     * loadOilAccountInfo answers.
     */
    private void initViews() {
        StatusBarHelper.setStatusBarColor2(this, R.color.red, true);
        mTvMarqueeTitle.setTypeface(typeface);
        mTvApplyArrow.setTypeface(typeface);
        mTvPayArrow.setTypeface(typeface);
        mTvSplitArrow.setTypeface(typeface);
        mTvHeaderBack.setTypeface(typeface);
        mSwOilFragment.setOnRefreshListener(this);
        mSwOilFragment.setColorSchemeColors(getResources().getColor(R.color.bright_blue));
        mTvTotalAssets.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.total_assets_money, StringUtils.formatMoney(0f))));
        mTvSpliteBalance.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.split_balance_money, StringUtils.formatMoney(0f))));
        mTvSinMoney.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_money, StringUtils.formatMoney(0f))));
        mTvSinCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_number, "0")));
        mTvCnpcMoney.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.sin_oil_card_money, StringUtils.formatMoney(0f))));
        mTvCnpcCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatResString(getResources(), R.string.cnpc_oil_card_number, "0")));
        initLoanApplyText();
    }

    /**
     * Treats the filter-type cache as loaded only when it holds at least one entry; otherwise it
     * shows a toast, and each navigation click below returns early on false.
     */
    private Boolean isEnumsLoaded() {
        if (PrefsHelper.getFilterTypeMap(this, "Enums", null).size() == 0) {
            Toast.makeText(this, R.string.data_not_loaded_yet, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Fires four requests in parallel with no ordering between their callbacks. The quota request
     * is chained later from the org-state result, and the announcement is left out.
     */
    private void refreshAllData() {
        loadOilAccountInfo();
        loadApplyWaitingNumber();
        loadEnums();
        loadOrgState();
    }

    /**
     * 重新设置背景图片的高度
     *
     * @param newHeight 要显示的View的新高度
     */
    private void setBgImageHeight(int newHeight) {
        // The layout params are cast to RelativeLayout.LayoutParams, so the image must sit inside
        // a RelativeLayout. Example: a 60 px message on a density-2 screen gives 60 + 176 = 236
        // px, since 88 dp becomes 176 px.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) mImgBgOilLoanDetail.getLayoutParams();
        int bgImgTopPadding = DisplayUtils.dpToPx(this, 88);      // 背景图片固定的额外高度
        params.height = newHeight + bgImgTopPadding;
        mImgBgOilLoanDetail.setLayoutParams(params);
    }

    private void showCompanyVerifyDialog() {
        // Built once with a confirm action that opens CompanyVerifyActivity with type 1; callers
        // set the title after this returns.
        if (companyVerifyDialog == null) {
            companyVerifyDialog = new ConfirmDialog(this, new ConfirmDialog.ConfirmListener() {
                @Override
                public void onConfirm() {
                    Intent intent = new Intent(OilActivity.this, CompanyVerifyActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                }
            }).setConfirmText(R.string.start_verify);
        }
        companyVerifyDialog.show();
    }

    /**
     * @param state 贷款申请的状态
     */
    private void updateLoanState(int state) {
        // State 0 shows only the apply entry. States 1 to 4 hide it and show the panel with at
        // most one message and a disabled button. Values outside 0 to 4 change nothing.
        switch (state) {
            case 0:       //0-未申请
                mImgLoanApplyEnter.setVisibility(View.VISIBLE);
                mLayoutOilLoanInfoAll.setVisibility(View.GONE);
                break;
            case 1:          //1-审核中
                mImgLoanApplyEnter.setVisibility(View.GONE);
                mLayoutOilLoanInfoAll.setVisibility(View.VISIBLE);
                mTvOilLoanApplying.setVisibility(View.VISIBLE);
                mLayoutOilLoanInfo.setVisibility(View.GONE);
                mLineOilLoanInfo.setVisibility(View.GONE);
                mTvOilLoanApplyRefuse.setVisibility(View.GONE);
                mBtnOilLoanApply.setText(R.string.oil_loan_has_loan);
                mBtnOilLoanApply.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red1));
                mBtnOilLoanApply.setEnabled(false);
                // Posted so the height is read after the new visibility has been laid out; read at
                // once it could still be 0 or stale.
                mTvOilLoanApplying.post(new Runnable() {
                    @Override
                    public void run() {
                        //适配"加油钱包审核中"时的显示的内容
                        int viewHeight = mTvOilLoanApplying.getHeight();
                        setBgImageHeight(viewHeight);
                    }
                });
                break;
            case 2:      //2-审核通过
                mImgLoanApplyEnter.setVisibility(View.GONE);
                mLayoutOilLoanInfoAll.setVisibility(View.VISIBLE);
                mTvOilLoanApplying.setVisibility(View.GONE);
                mLayoutOilLoanInfo.setVisibility(View.GONE);
                mLineOilLoanInfo.setVisibility(View.GONE);
                mTvOilLoanApplyRefuse.setVisibility(View.GONE);
                mBtnOilLoanApply.setText(R.string.oil_loan_has_loan);
                mBtnOilLoanApply.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red1));
                mBtnOilLoanApply.setEnabled(false);
                // State 2 has no visible message, so the background gets a fixed 20 dp, which with
                // the 88 dp padding gives 108 dp.
                mLayoutOilLoanInfo.post(new Runnable() {
                    @Override
                    public void run() {
                        int bgImageNewHeight = DisplayUtils.dpToPx(OilActivity.this, 20);
                        setBgImageHeight(bgImageNewHeight);
                    }
                });
                // The first-use check runs only the first time state 2 is reached.
                if (isFirstLoanCheck) {
                    checkOilLoanFirstTime();
                    isFirstLoanCheck = false;
                }
                break;
            case 3:    //3-审核拒绝
                mImgLoanApplyEnter.setVisibility(View.GONE);
                mLayoutOilLoanInfoAll.setVisibility(View.VISIBLE);
                mTvOilLoanApplying.setVisibility(View.GONE);
                mLayoutOilLoanInfo.setVisibility(View.GONE);
                mLineOilLoanInfo.setVisibility(View.GONE);
                mTvOilLoanApplyRefuse.setVisibility(View.VISIBLE);
                mTvOilLoanApplyRefuse.setText(R.string.oil_loan_apply_refuse);
                mBtnOilLoanApply.setText(R.string.btn_text_apply_for_oil_loan);
                // The rejected state keeps the apply label but greys it, while the blacklist state
                // below uses red; both stay disabled.
                mBtnOilLoanApply.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_969696));
                mBtnOilLoanApply.setEnabled(false);
                mTvOilLoanApplyRefuse.post(new Runnable() {
                    @Override
                    public void run() {
                        //适配"加油钱包审核拒绝"时的显示的内容
                        int viewHeight = mTvOilLoanApplyRefuse.getHeight();
                        setBgImageHeight(viewHeight);
                    }
                });
                break;
            case 4:            //4-黑名单用户
                mImgLoanApplyEnter.setVisibility(View.GONE);
                mLayoutOilLoanInfoAll.setVisibility(View.VISIBLE);
                mTvOilLoanApplying.setVisibility(View.GONE);
                mLayoutOilLoanInfo.setVisibility(View.GONE);
                mLineOilLoanInfo.setVisibility(View.GONE);
                mTvOilLoanApplyRefuse.setVisibility(View.VISIBLE);
                // Blacklisted users see the oil_loan_expired text in the refuse view.
                mTvOilLoanApplyRefuse.setText(R.string.oil_loan_expired);
                mBtnOilLoanApply.setText(R.string.btn_text_apply_for_oil_loan);
                mBtnOilLoanApply.setTextColor(ColorUtils.getColor(getResources(), R.color.color_red1));
                mBtnOilLoanApply.setEnabled(false);
                mTvOilLoanApplyRefuse.post(new Runnable() {
                    @Override
                    public void run() {
                        int viewHeight = mTvOilLoanApplyRefuse.getHeight();
                        setBgImageHeight(viewHeight);
                    }
                });
                break;
        }
        // Only states 1 to 3 fetch quota figures; states 0 and 4 keep whatever the quota views
        // last showed.
        if (state == 1 || state == 2 || state == 3) {
            loadLoanAmountInfo();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.oil_seat_wallet_fragment);
        // Binding must come before initViews, which writes into the injected views, and apiService
        // must exist before any load call.
        ButterKnife.bind(this);

        apiService = new ApiRepository();
        initViews();
        loadInitialAnnouncement();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resetting the counter gives each resume a fresh five-attempt budget for the filter
        // types. onResume also runs right after onCreate, so this performs the first full data
        // load.
        enumRetryCount = 0;
        refreshAllData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; returning from the split screen (request 200) refreshes the data through
        // onResume instead.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRefresh() {
        // Runs the same loads as onResume but does not reset the enum retry counter, so once it
        // has reached 5 a pull makes a single attempt with no retries.
        refreshAllData();
    }

    @OnClick(R.id.tv_back)
    void back() {
        finish();
    }

    @OnClick(R.id.tv_apply_record)
    void clickApplyRecord() {
        // Each navigation handler below first requires the cached filter types before it starts
        // its screen.
        if (!isEnumsLoaded()) return;
        Intent intent = new Intent(this, OilCardApplyRecordActivity.class);
        intent.putExtra("entrance", 0);
        startActivity(intent);
    }

    @OnClick(R.id.layout_split_record)
    void clickDivideRemains() {
        if (!isEnumsLoaded()) return;
        // Started for a result with request code 200.
        startActivityForResult(new Intent(this, SplitActivity.class), 200);
    }

    @OnClick(R.id.layout_apply_new_oil_card)
    void clickOilApplyNewCard() {
        if (!isEnumsLoaded()) return;
        Intent intent = new Intent(this, OilCardApplyActivity.class);
        intent.putExtra("entrance", 0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_oil_manage)
    void clickOilManagement() {
        if (!isEnumsLoaded()) return;
        Intent intent = new Intent(this, OilCardManageActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.tv_oil_coupon)
    void clickOilMCoupon() {
        if (!isEnumsLoaded()) return;
        startActivity(new Intent(this, CashCouponActivity.class));
    }

    @OnClick(R.id.tv_oil_invoice)
    void clickOilInvoice() {
        if (!isEnumsLoaded()) return;
        startActivity(new Intent(this, InvoiceManageActivity.class));
    }

    @OnClick(R.id.tv_pay_record)
    void clickPayRecord() {
        if (!isEnumsLoaded()) return;
        Intent intent = new Intent(this, OilUseRecordListActivity.class);
        intent.putExtra("type", 0);
        startActivity(intent);
    }

    @OnClick(R.id.tv_oil_recharge_record)
    void clickRechargeRecord() {
        if (!isEnumsLoaded()) return;
        startActivity(new Intent(this, OilRechargeRecordListActivity.class));
    }

    @OnClick(R.id.tv_oil_card_distribute_record)
    void clickSplitRecord() {
        if (!isEnumsLoaded()) return;
        startActivity(new Intent(this, OilCardDistributeRecordActivity.class));
    }
}
