/*
 * Runs a two-step invoice screen: step 1 shows the amount section and step 2 shows the invoice
 * details section. The step field is the shared state. confirm moves from 1 to 2, and the header
 * back arrow, or the back key while in step 2, returns to step 1 by restoring section visibility,
 * button text and title. From step 1 the back arrow finishes the activity, and tapping the address
 * row opens AddressMailListActivity.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

// 发票申请
public class InvoiceApplyActivity extends RxBaseActivity {

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.layout_invoice_amount)
    LinearLayout mLayoutInvoiceAmount;
    @BindView(R.id.layout_invoice_info)
    LinearLayout mLayoutInvoiceInfo;
    @BindView(R.id.btn_invoice)
    Button mBtnInvoice;
    @BindView(R.id.tv_img_name)
    TextView mTvImgName;
    @BindView(R.id.tv_img_tel)
    TextView mTvImgTel;
    @BindView(R.id.tv_img_address)
    TextView mTvImgAddress;
    @BindView(R.id.tv_icon_edit)
    TextView mTvIconEdit;
    @BindView(R.id.layout_address)
    LinearLayout mLayoutAddress;

    /**
     * 1 means the amount section is shown and 2 means the invoice info is shown; only confirm and
     * headerLeft change it.
     */
    private int step = 1;
    ApiRepository service;

    private void initService() {
        service = new ApiRepository();
    }

    private void applyHeaderStyle() {
        mTvHeaderLeft.setText(R.string.icon_left_arrow);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(R.string.invoice_apply);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_title_bg));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.color_title_text_color));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_title_text_color));
        StatusBarHelper.setStatusBarColor(this, R.color.color_title_bg, true);
    }

    private void initViews() {
        applyHeaderStyle();
        // These four text views use the same inherited typeface as the back arrow.
        mTvImgName.setTypeface(typeface);
        mTvImgTel.setTypeface(typeface);
        mTvImgAddress.setTypeface(typeface);
        mTvIconEdit.setTypeface(typeface);
    }

    @OnClick(R.id.layout_address)
    void chooseAddress() {
        Intent intent = new Intent(InvoiceApplyActivity.this, AddressMailListActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.btn_invoice)
    void confirm() {
        // Only step 1 has an effect here; a tap while in step 2 changes nothing in this method.
        if (step == 1) {
            step = 2;
            mLayoutInvoiceInfo.setVisibility(View.VISIBLE);
            mLayoutInvoiceAmount.setVisibility(View.GONE);
            mBtnInvoice.setText(R.string.confirm_invoice);
            mTvHeaderCenter.setText(R.string.invoices_info);
        }
    }

    @OnClick(R.id.tv_header_left)
    void headerLeft() {
        // Case 2 reverses exactly what confirm changed, so the two methods must be kept matched
        // when either section gains views.
        switch (step) {
            case 1:
                finish();
                break;
            case 2:
                step = 1;
                mLayoutInvoiceInfo.setVisibility(View.GONE);
                mLayoutInvoiceAmount.setVisibility(View.VISIBLE);
                mBtnInvoice.setText(R.string.confirm_apply);
                mTvHeaderCenter.setText(R.string.invoice_apply);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invoice_apply);
        ButterKnife.bind(this);
        initViews();
        initService();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In step 2 the back key is routed to headerLeft and super is skipped, so the activity
        // stays open and returns to step 1. In step 1 the default handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && step == 2) {
            headerLeft();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
