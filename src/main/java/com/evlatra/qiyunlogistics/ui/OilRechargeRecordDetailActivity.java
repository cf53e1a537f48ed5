/*
 * Shows the details of one oil-account recharge, passed in the intent as a serialized RechargeBean
 * under "data". onCreate binds the views, reads the bean and styles the header, then
 * bindRechargeDetail fills the fields. The recharge type and state numbers are turned into display
 * text through enum tables read from preferences. The recharge type chooses the method icon, and a
 * rejection-reason row is shown only for state 21 with a non-empty reason.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterItemModel;
import com.evlatra.qiyunlogistics.httpservice.Model.FilterTypeModel;
import com.evlatra.qiyunlogistics.httpservice.beans.RechargeBean;

import java.util.HashMap;
import java.util.Map;

public class OilRechargeRecordDetailActivity extends RxBaseActivity {
    @BindView(R.id.tvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.layoutHeader)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.imgChargeMethod)
    ImageView mImgChargeMethod;
    @BindView(R.id.tvChargeMethod)
    TextView mTvChargeMethod;
    @BindView(R.id.tvChargeCode)
    TextView mTvChargeCode;
    @BindView(R.id.tvChargeTime)
    TextView mTvChargeTime;
    @BindView(R.id.tvMoney)
    TextView mTvMoney;
    @BindView(R.id.tvStatus)
    TextView mTvStatus;
    @BindView(R.id.layoutReason)
    RelativeLayout mLayoutReason;
    @BindView(R.id.tvReason)
    TextView mTvReason;

    /**
     * Filled in onCreate from the "data" extra; bindRechargeDetail dereferences it, so the extra
     * has to be present.
     */
    RechargeBean recharge;

    @OnClick(R.id.tvHeaderLeft)
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_recharge_record_detail);
        ButterKnife.bind(this);
        // getSerializableExtra returns null when there is no "data" extra, and the cast keeps that
        // null.
        recharge = (RechargeBean) getIntent().getSerializableExtra("data");
        initViews();
        bindRechargeDetail();
    }

    private void bindRechargeDetail() {
        // Reads the stored map of enum types under "Enums" with a null default. Both enum keys
        // used below must be present, or the lookups return null and the loops throw
        // NullPointerException.
        Map<String, FilterTypeModel> filterTypes = PrefsHelper.getFilterTypeMap(this, "Enums", null);
        Map<Integer, FilterItemModel> chargeMethods = new HashMap<>();
        Map<Integer, FilterItemModel> chargeState = new HashMap<>();
        // Indexes each enum list by its numeric value so that the bean's type and state can be
        // looked up directly. If two items share a value, the later one overwrites the earlier.
        for (FilterItemModel filterItem : filterTypes.get("OilAccountRechargeOilAccountRechargeTypeEnum").enumItemList) {
            chargeMethods.put(filterItem.value, filterItem);
        }
        for (FilterItemModel filterItem : filterTypes.get("OilAccountRechargeOilAccountRechargeStateEnum").enumItemList) {
            chargeState.put(filterItem.value, filterItem);
        }
        // Types 0, 1 and 2 each choose a mipmap. Any other type leaves the image as the layout set
        // it.
        if (recharge.rechargeType == 0) {
            mImgChargeMethod.setImageResource(R.mipmap.oil_line_bg);
        } else if (recharge.rechargeType == 1) {
            mImgChargeMethod.setImageResource(R.mipmap.oil_transfer_bg);
        } else if (recharge.rechargeType == 2) {
            mImgChargeMethod.setImageResource(R.mipmap.oil_station_bg);
        }
        // The bean's rechargeType and rechargeMoneyState must each appear in the matching enum
        // table, because a missing key gives null and reading appDescription then throws.
        mTvChargeMethod.setText(chargeMethods.get(recharge.rechargeType).appDescription);
        mTvMoney.setText(StringUtils.formatMoney(recharge.rechargeMoney));
        mTvStatus.setText(chargeState.get(recharge.rechargeMoneyState).appDescription);
        mTvChargeCode.setText(recharge.rechargeSerial);
        mTvChargeTime.setText(recharge.rechargeStartTime);
        // For example, state 21 with denialReason "x" shows the row containing "x". State 21 with
        // an empty reason, or any other state, hides the row with GONE, so it takes no space.
        if (recharge.rechargeMoneyState == 21 && !StringUtils.isEmpty(recharge.denialReason)) {
            mLayoutReason.setVisibility(View.VISIBLE);
            mTvReason.setText(recharge.denialReason);
        } else {
            mLayoutReason.setVisibility(View.GONE);
        }
    }

    private void initHeader() {
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.charge_detail);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
        StatusBarHelper.setStatusBarColor2(this, R.color.white,true);
    }

    private void initViews() {
        initHeader();
    }
}
