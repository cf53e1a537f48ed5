/*
 * Shows the user's oil account screen: total and unassigned balances, one row per card type, a
 * badge for waiting card applications and an announcement marquee. onCreateView binds the layout,
 * creates the ApiRepository, fills every amount with zero placeholders and loads the announcement
 * once. onResume and pull-to-refresh both run loadAllData, which fetches account info, the waiting
 * count and a filter-type list that is cached under the "Enums" key. Every navigation click first
 * checks that cache through isEnumsLoaded. The shared retryCount limits how often the filter-type
 * request is repeated.
 */
package com.evlatra.qiyunlogistics.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.app.QiyunApplication;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.HtmlUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.AccountInfoBean;
import com.evlatra.qiyunlogistics.httpservice.beans.AnnouncementBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;
import com.evlatra.qiyunlogistics.httpservice.beans.CardApplicationWaitingConfirmNumBean;
import com.evlatra.qiyunlogistics.httpservice.beans.GetOilAccountInfoResult;
import com.evlatra.qiyunlogistics.ui.CashCouponActivity;
import com.evlatra.qiyunlogistics.ui.InvoiceManageActivity;
import com.evlatra.qiyunlogistics.ui.MainActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyActivity;
import com.evlatra.qiyunlogistics.ui.OilCardApplyRecordActivity;
import com.evlatra.qiyunlogistics.ui.OilCardDistributeRecordActivity;
import com.evlatra.qiyunlogistics.ui.OilCardManageActivity;
import com.evlatra.qiyunlogistics.ui.OilRechargeRecordListActivity;
import com.evlatra.qiyunlogistics.ui.OilUseRecordListActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseFragment;
import com.evlatra.qiyunlogistics.ui.SplitActivity;
import com.evlatra.qiyunlogistics.widget.MarqueeTextView;

import java.util.List;

public class OilFragment extends RxBaseFragment implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Created in onCreateView. Every loader uses it, so none of them may run before the view is
     * created.
     */
    private ApiRepository oilService;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;

    @BindView(R.id.mMtvMarquee)
    MarqueeTextView mMtvMarquee;

    @BindView(R.id.mSwOilFragment)
    SwipeRefreshLayout mSwOilFragment;

    @BindView(R.id.mTvApplyArrow)
    TextView mTvApplyArrow;

    @BindView(R.id.mTvApplyRecordNumber)
    TextView mTvApplyRecordNumber;

    @BindView(R.id.mTvBtnRechargeRecord)
    TextView mTvBtnRechargeRecord;

    @BindView(R.id.mTvCnpcCardNumber)
    TextView mTvCnpcCardNumber;

    @BindView(R.id.mTvCnpcMoney)
    TextView mTvCnpcMoney;

    @BindView(R.id.mTvMarqueeTitle)
    TextView mTvMarqueeTitle;

    @BindView(R.id.mTvPayArrow)
    TextView mTvPayArrow;

    @BindView(R.id.mTvSinCardNumber)
    TextView mTvSinCardNumber;

    @BindView(R.id.mTvSinMoney)
    TextView mTvSinMoney;

    @BindView(R.id.mTvSplitArrow)
    TextView mTvSplitArrow;

    @BindView(R.id.mTvSpliteBalance)
    TextView mTvSpliteBalance;

    @BindView(R.id.mTvTotalAssets)
    TextView mTvTotalAssets;

    /**
     * Counts loadFilterEnums requests. onResume resets it to 0, and the retry checks stop once it
     * reaches 5.
     */
    public int retryCount = 0;

    /**
     * Fetches the announcement with the argument "20" and shows its content in the marquee. A
     * non-zero retValue shows the server message as a toast, and transport errors are ignored.
     */
    private void loadAnnouncement() {
        // bindToLifecycle() is composed into this request, as in every loader here, so the request
        // is tied to the fragment's lifecycle.
        this.oilService.getAnnouncement("20").compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<AnnouncementBean>>() {
            @Override
            public void onNext(BaseResponseBean<AnnouncementBean> result) {
                // In all of these callbacks, a retValue of 0 is the only value treated as success.
                if (result.body.retValue == 0) {
                    OilFragment.this.mMtvMarquee.setText(result.body.data.announcementContent);
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), result.body.resultMsg, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError2(int i, String msg) {
            }
        }, getActivity(), false));
    }

    private void loadFilterEnums() {
        // The count is raised before the request, so it includes the first attempt. After onResume
        // the calls run with counts 1 to 5, and a failure at count 5 fails the 5 < 5 check, so
        // there are at most five requests. onRefresh does not reset it, so a refresh after that
        // makes one request with no retries.
        this.retryCount++;
        this.oilService.getFilterTypes("").compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<List<FilterTypeModel>>>() {
            @Override
            public void onNext(BaseResponseBean<List<FilterTypeModel>> filterTypeListResult) {
                if (filterTypeListResult.body.retValue == 0) {
                    try {
                        // The list is saved under "Enums", the key that isEnumsLoaded and both
                        // retry checks read.
                        PrefsHelper.putFilterTypeList(OilFragment.this.getActivity(), "Enums", (List) filterTypeListResult.body.data);
                        return;
                    } catch (Exception e) {
                        return;
                    }
                }
                // Retry up to five times while nothing is cached yet
                if (OilFragment.this.retryCount < 5 && PrefsHelper.getFilterTypeMap(OilFragment.this.getActivity(), "Enums", null).size() == 0) {
                    OilFragment.this.loadFilterEnums();
                }
            }

            @Override
            public void onError2(int i, String msg) {
                // This is the same guard as for a non-zero retValue, so server failures and
                // transport errors share one retry budget.
                if (OilFragment.this.retryCount < 5 && PrefsHelper.getFilterTypeMap(OilFragment.this.getActivity(), "Enums", null).size() == 0) {
                    OilFragment.this.loadFilterEnums();
                }
            }
        }, getActivity(), false));
    }

    /**
     * Fills the total and unassigned balances, then the rows for each card type, from one
     * account-info response, and stops the refresh spinner in every case.
     */
    private void loadAccountInfo() {
        this.oilService.getOilAccountInfo().compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<GetOilAccountInfoResult>>() {
            @Override
            public void onNext(BaseResponseBean<GetOilAccountInfoResult> accountInfoResult) {
                if (accountInfoResult.body.retValue == 0) {
                    GetOilAccountInfoResult getOilAccountInfoResult = (GetOilAccountInfoResult) accountInfoResult.body.data;
                    OilFragment.this.mTvTotalAssets.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_me_recharge, StringUtils.formatAmount(getOilAccountInfoResult.accountMoney))));
                    OilFragment.this.mTvSpliteBalance.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_unassigned_recharge, StringUtils.formatAmount(getOilAccountInfoResult.unassignMoney))));
                    // An entry with oilcardType 0 fills the Sin row and type 1 the Cnpc row; other
                    // types are skipped. If two entries share a type, the later one overwrites the
                    // earlier, and a row with no matching entry keeps whatever it showed before.
                    List<AccountInfoBean> accountList = accountInfoResult.body.data.subAccountInfo;
                    for (int i = 0; i < accountList.size(); i++) {
                        if (((AccountInfoBean) accountList.get(i)).oilcardType == 0) {
                            OilFragment.this.mTvSinMoney.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_sinopec_recharge, StringUtils.formatAmount(((AccountInfoBean) accountList.get(i)).oilAccountMoney))));
                            // Appending "" turns the card count into the String that the format
                            // call takes.
                            OilFragment.this.mTvSinCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_sinopec_card_number, ((AccountInfoBean) accountList.get(i)).oilcardNum+"")));
                        } else if (((AccountInfoBean) accountList.get(i)).oilcardType == 1) {
                            OilFragment.this.mTvCnpcMoney.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_sinopec_recharge, StringUtils.formatAmount(((AccountInfoBean) accountList.get(i)).oilAccountMoney))));
                            OilFragment.this.mTvCnpcCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatString(OilFragment.this.getActivity().getResources(), R.string.oil_cnpc_card_number, ((AccountInfoBean) accountList.get(i)).oilcardNum+"")));
                        }
                    }
                } else {
                    Toast.makeText(QiyunApplication.getInstance(), accountInfoResult.body.resultMsg, Toast.LENGTH_SHORT).show();
                }
                // This runs after either branch, so the pull-to-refresh indicator clears whether
                // or not retValue was 0.
                OilFragment.this.mSwOilFragment.setRefreshing(false);
            }

            @Override
            public void onError2(int i, String msg) {
                // On a transport error only the spinner is cleared, and the balances shown stay as
                // they were.
                OilFragment.this.mSwOilFragment.setRefreshing(false);
            }
        }, getActivity(), false));
    }

    /**
     * Shows or hides the badge for card applications waiting. For example, a sumApplicationNumber
     * of 3 makes the badge visible with oil_application_number formatted from "3", while 0 hides
     * it.
     */
    private void loadCardApplyCount() {
        this.oilService.getCardApplicationWaitingCount().compose(bindToLifecycle()).subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<CardApplicationWaitingConfirmNumBean>>() {
            @Override
            public void onNext(BaseResponseBean<CardApplicationWaitingConfirmNumBean> result) {
                if (result.body.retValue == 0) {
                    if (result.body.data.sumApplicationNumber == 0) {
                        OilFragment.this.mTvApplyRecordNumber.setVisibility(View.GONE);
                        return;
                    }
                    OilFragment.this.mTvApplyRecordNumber.setVisibility(View.VISIBLE);
                    OilFragment.this.mTvApplyRecordNumber.setText(StringUtils.formatString(OilFragment.this.getResources(), R.string.oil_application_number, result.body.data.sumApplicationNumber+""));
                    return;
                }
                Toast.makeText(QiyunApplication.getInstance(), result.body.resultMsg, Toast.LENGTH_SHORT).show();
            }

            // An error leaves the badge in its previous state.
            @Override
            public void onError2(int i, String msg) {
            }
        }, getActivity(), false));
    }

    /**
     * A thin wrapper called only from onCreateView, so the announcement is not reloaded on resume
     * or refresh.
     */
    private void refreshAnnouncement() {
        loadAnnouncement();
    }

    /**
     * Must run after ButterKnife.bind, because it writes to the bound fields.
     */
    private void initViews(View view) {
        // The spacer is looked up directly, not bound, and given the status bar height so the
        // content starts below the bar.
        View mViewStatusBar = view.findViewById(R.id.mViewStatusBar);
        ViewGroup.LayoutParams layoutParams = mViewStatusBar.getLayoutParams();
        layoutParams.height = StatusBarHelper.getStatusBarHeight(getActivity().getResources());
        mViewStatusBar.setLayoutParams(layoutParams);
        // Casting the host to MainActivity for its iconFont means any other host activity causes a
        // ClassCastException here.
        this.mTvMarqueeTitle.setTypeface(((MainActivity) getActivity()).iconFont);
        this.mTvApplyArrow.setTypeface(((MainActivity) getActivity()).iconFont);
        this.mTvPayArrow.setTypeface(((MainActivity) getActivity()).iconFont);
        this.mTvSplitArrow.setTypeface(((MainActivity) getActivity()).iconFont);
        // A pull-to-refresh gesture calls onRefresh on this fragment.
        this.mSwOilFragment.setOnRefreshListener(this);
        this.mSwOilFragment.setColorSchemeColors(getResources().getColor(R.color.white));
        // Zero placeholders give every balance and card row formatted text before the first
        // response arrives.
        this.mTvTotalAssets.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_me_recharge, StringUtils.formatAmount(0.0F))));
        this.mTvSpliteBalance.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_unassigned_recharge, StringUtils.formatAmount(0.0F))));
        this.mTvSinMoney.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_sinopec_recharge, StringUtils.formatAmount(0.0F))));
        this.mTvSinCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_sinopec_card_number, String.valueOf(0))));
        this.mTvCnpcMoney.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_sinopec_recharge, StringUtils.formatAmount(0.0F))));
        this.mTvCnpcCardNumber.setText(HtmlUtils.fromHtml(StringUtils.formatString(getActivity().getResources(), R.string.oil_cnpc_card_number, String.valueOf(0))));
    }

    /**
     * Returns true when the "Enums" cache holds at least one entry. Otherwise it shows a toast
     * asking the user to retry and returns false.
     */
    private Boolean isEnumsLoaded() {
        if (PrefsHelper.getFilterTypeMap(getActivity(), "Enums", null).size() != 0) {
            return Boolean.valueOf(true);
        }
        Toast.makeText(getActivity(), (int) R.string.get_enums_failed_please_retry, Toast.LENGTH_SHORT).show();
        return Boolean.valueOf(false);
    }

    /**
     * Shared by onResume and onRefresh. The three requests run independently, and their callbacks
     * come back in no fixed order.
     */
    private void loadAllData() {
        loadAccountInfo();
        loadCardApplyCount();
        loadFilterEnums();
    }

    /**
     * Each click handler below opens its screen only when isEnumsLoaded passes. With an empty
     * cache, every tap shows the retry toast instead.
     */
    @OnClick({R.id.mRlApplyRecord})
    void clickApplyRecord() {
        if (isEnumsLoaded().booleanValue()) {
            Intent intent = new Intent(getActivity(), OilCardApplyRecordActivity.class);
            intent.putExtra("entrance", 0);
            startActivity(intent);
        }
    }

    @OnClick({R.id.mRlOilPlit})
    void clickDivideRemains() {
        if (isEnumsLoaded().booleanValue()) {
            // Started for a result with request code 200, but onActivityResult only forwards to
            // super, so the returned result is not acted on here.
            startActivityForResult(new Intent(getActivity(), SplitActivity.class), 200);
        }
    }

    @OnClick({R.id.mTvOilApplyNewCard})
    void clickOilApplyNewCard() {
        if (isEnumsLoaded().booleanValue()) {
            Intent intent = new Intent(getActivity(), OilCardApplyActivity.class);
            intent.putExtra("entrance", 0);
            startActivity(intent);
        }
    }

    @OnClick({R.id.mTvOilInvoice})
    void clickOilInvoice() {
        if (isEnumsLoaded().booleanValue()) {
            startActivity(new Intent(getActivity(), InvoiceManageActivity.class));
        }
    }

    @OnClick({R.id.mTvOilMCoupon})
    void clickOilMCoupon() {
        if (isEnumsLoaded().booleanValue()) {
            startActivity(new Intent(getActivity(), CashCouponActivity.class));
        }
    }

    @OnClick({R.id.mTvOilManagement})
    void clickOilManagement() {
        if (isEnumsLoaded().booleanValue()) {
            startActivity(new Intent(getActivity(), OilCardManageActivity.class));
        }
    }

    @OnClick({R.id.mRlPayRecord})
    void clickPayRecord() {
        if (isEnumsLoaded().booleanValue()) {
            Intent intent = new Intent(getActivity(), OilUseRecordListActivity.class);
            intent.putExtra("type", 0);
            startActivity(intent);
        }
    }

    @OnClick({R.id.mTvBtnRechargeRecord})
    void clickRechargeRecord() {
        if (isEnumsLoaded().booleanValue()) {
            startActivity(new Intent(getActivity(), OilRechargeRecordListActivity.class));
        }
    }

    @OnClick({R.id.mRlSplitRecord})
    void clickSplitRecord() {
        if (isEnumsLoaded().booleanValue()) {
            startActivity(new Intent(getActivity(), OilCardDistributeRecordActivity.class));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: views are bound before initViews writes to them, and oilService
        // exists before refreshAnnouncement uses it. The other loads are left to onResume.
        View oilFragment = inflater.inflate(R.layout.fragment_oil, container, false);
        this.unbinder = ButterKnife.bind(this, oilFragment);
        this.oilService = new ApiRepository();
        initViews(oilFragment);
        refreshAnnouncement();
        return oilFragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bound views; the unbinder from onCreateView must be used once for each
        // created view.
        this.unbinder.unbind();
    }

    @Override
    public void onRefresh() {
        // Reloads the three data sets but not the announcement, and keeps the current retryCount.
        loadAllData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset before loading, so each return to this screen gets a fresh budget of five
        // filter-type requests.
        this.retryCount = 0;
        loadAllData();
    }
}
