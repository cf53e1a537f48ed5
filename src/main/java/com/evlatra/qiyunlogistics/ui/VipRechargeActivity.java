/*
 * Shows the user's membership state and the membership fee, and starts a purchase of that fee
 * through PurchaseClient. Both values are fetched from the server when the screen is created. The
 * two requests run independently, and each one fills its own views or shows the server's error as
 * a toast. A paid purchase re-runs the user-info request, so the state on screen always comes from
 * a server reply.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import billing.PurchaseClient;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.ErrorModel;
import com.evlatra.qiyunlogistics.httpservice.Model.GetOrgSalerInfoResult;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoModel;
import com.evlatra.qiyunlogistics.httpservice.Model.UserInfoResult;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DateUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;

/**
 * 会员开通/续费：显示会员状态和会员费，购买由支付方完成，会员状态以服务端为准。
 */
public class VipRechargeActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_vip_state)
    TextView mTvVipState;
    @BindView(R.id.tv_vip_date)
    TextView mTvVipDate;
    @BindView(R.id.tv_vip_money)
    TextView mTvVipMoney;
    @BindView(R.id.btn_recharge)
    TextView mBtnRecharge;

    private ApiRepository apiService;
    /**
     * Created once in onCreate and used for every tap on the recharge button.
     */
    private PurchaseClient purchaseClient;
    /**
     * Fee from the last successful getOrgSalerInfo reply, passed unchanged as the purchase amount;
     * it stays 0 until that reply arrives.
     */
    private double vipMoney;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vip_recharge);
        // Binding has to come before initHeader and the loads, because they write to the bound
        // view fields.
        ButterKnife.bind(this);
        initHeader();
        apiService = new ApiRepository();
        purchaseClient = new PurchaseClient();
        mBtnRecharge.setText(R.string.recharge_immediately);
        // Both requests start together; their replies can arrive in either order because each one
        // touches different views.
        loadUserInfo();
        loadVipMoney();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.color_primary, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_primary));
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderCenter.setText(R.string.vip_recharge_title);
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.white));
    }

    /**
     * isVIP 1为会员，2为会员已过期，0为非会员
     */
    private void showVipState(UserInfoModel userInfo) {
        // Any value other than 1 or 2, including 0, falls to the default branch with the plain
        // not-member text.
        switch (userInfo.isVIP) {
            case 1:
                mTvVipState.setText(R.string.user_info_vip);
                mTvVipDate.setText(StringUtils.formatString(getResources(), R.string.user_info_vip_expired_date, DateUtils.toDateOnly(userInfo.VIPExpiredDate)));
                break;
            case 2:
                // An expired member gets the not-member label but still sees the date the
                // membership ended.
                mTvVipState.setText(R.string.user_info_not_vip);
                mTvVipDate.setText(StringUtils.formatString(getResources(), R.string.vip_expired, DateUtils.toDateOnly(userInfo.VIPExpiredDate)));
                break;
            default:
                mTvVipState.setText(R.string.user_info_not_vip);
                mTvVipDate.setText(R.string.user_info_vip_descrption);
                break;
        }
    }

    private void loadUserInfo() {
        // bindToLifecycle ties the request to this activity's lifecycle, so replies stop being
        // delivered once the activity is torn down; this method is also the refresh after a paid
        // purchase.
        apiService.getUserInfo()
                .compose(this.<UserInfoResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<UserInfoResult>() {
                    @Override
                    public void onNext(UserInfoResult result) {
                        ErrorModel error = result.error;
                        // ErrorCode 0 marks success; any other code shows the server's message and
                        // leaves the state views as they were.
                        if (error.ErrorCode == 0) {
                            showVipState(result.userInfo);
                        } else {
                            Toast.makeText(VipRechargeActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        // Errors handed over by ProgressSubscriber only show a toast; the views
                        // keep their previous text.
                        Toast.makeText(VipRechargeActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    private void loadVipMoney() {
        apiService.getOrgSalerInfo()
                .compose(this.<GetOrgSalerInfoResult>bindToLifecycle())
                .subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetOrgSalerInfoResult>() {
                    @Override
                    public void onNext(GetOrgSalerInfoResult result) {
                        ErrorModel error = result.error;
                        if (error.ErrorCode == 0) {
                            // Stored before it is displayed, so a later recharge tap uses the same
                            // amount shown on screen.
                            vipMoney = result.VIPMoney;
                            mTvVipMoney.setText(StringUtils.formatString(getResources(), R.string.money, StringUtils.formatMoney(vipMoney)));
                        } else {
                            // On a server error the fee keeps its previous value.
                            Toast.makeText(VipRechargeActivity.this, error.ErrorMsg, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError2(int errorCode, String errorMsg) {
                        Toast.makeText(VipRechargeActivity.this, errorMsg, Toast.LENGTH_SHORT).show();
                    }
                }, this, false));
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        // A tap on the header back view finishes the activity; pending requests stop delivering
        // through their lifecycle binding.
        finish();
    }

    /**
     * 支付完成后重新读取会员状态；未支付时提示，会员状态不变。
     */
    @OnClick(R.id.btn_recharge)
    void recharge() {
        // "vip" and vipMoney are passed as they are; the listener receives an int result code from
        // PurchaseClient.
        purchaseClient.purchase(this, "vip", vipMoney, new PurchaseClient.PurchaseListener() {
            @Override
            public void onPurchaseResult(int result) {
                // Only PAID triggers a reload; every other code shows the same unpaid toast.
                if (result == PurchaseClient.PAID) {
                    loadUserInfo();
                } else {
                    Toast.makeText(VipRechargeActivity.this, R.string.vip_recharge_unpaid, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }
}
