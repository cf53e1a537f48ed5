/*
 * Shows the caller's coupon list. Its check flags are rewritten once from the preselected coupon,
 * and after that those flags are the only selection state: item taps change them and confirm scans
 * them. The adapter is built from the same list and is redrawn with notifyDataSetChanged after
 * each tap, rather than being given new data.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.adapter.ChooseCouponAdapter;
import com.evlatra.qiyunlogistics.httpservice.beans.CouponModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon picker for a distribution: lists the "couponList" extra with the "couponModel" extra
 * checked. At most one coupon is checked; confirm returns it as "coupon" with RESULT_OK, or null
 * when none is checked.
 */
public class ChooseCouponActivity extends BaseActivity implements BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.rv_coupon)
    RecyclerView mRvCoupon;
    @BindView(R.id.btn_confirm)
    Button mBtnConfirm;

    ChooseCouponAdapter adapter;
    List<CouponModel> coupons;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_coupon);
        ButterKnife.bind(this);
        // Unchecked cast of the Serializable extra; a missing extra gives null, which becomes an
        // empty list below.
        coupons = (List<CouponModel>) getIntent().getSerializableExtra("couponList");
        CouponModel selected = (CouponModel) getIntent().getSerializableExtra("couponModel");
        if (coupons == null) {
            coupons = new ArrayList<>();
        }
        for (CouponModel coupon : coupons) {
            // Matches by orgCouponId, not by reference. A null selection or a null id leaves every
            // coupon unchecked, and coupons that share the selected id would all start checked.
            coupon.isChecked = selected != null && selected.orgCouponId != null
                    && selected.orgCouponId.equals(coupon.orgCouponId);
        }
        initViews();
    }

    private void initViews() {
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.choose_coupon);
        adapter = new ChooseCouponAdapter(coupons);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(this));
        mRvCoupon.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Checking a coupon unchecks the others; tapping the checked one unchecks it.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        CouponModel clicked = coupons.get(position);
        // Read before the loop below, because that loop also clears the tapped coupon. Example:
        // with A checked, tapping B gives check true and only B ends up checked; tapping B again
        // gives false and nothing is checked.
        boolean check = !clicked.isChecked;
        for (CouponModel coupon : coupons) {
            coupon.isChecked = false;
        }
        clicked.isChecked = check;
        adapter.notifyDataSetChanged();
    }

    @OnClick(R.id.btn_confirm)
    void confirm() {
        // Stays null when nothing is checked; if several are checked, the first one in list order
        // wins.
        CouponModel checked = null;
        for (CouponModel coupon : coupons) {
            if (coupon.isChecked) {
                checked = coupon;
                break;
            }
        }
        Intent intent = new Intent();
        intent.putExtra("coupon", checked);
        // RESULT_OK is set even when no coupon is checked, so the caller receives an explicit null
        // rather than a cancel.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick(R.id.tv_header_left)
    void back() {
        finish();
    }
}
