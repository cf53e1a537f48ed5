/*
 * Shows a result screen whose only behaviour is a white header with black title and back icon;
 * back() closes it, and initData does nothing yet.
 */
package com.evlatra.qiyunlogistics.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;

public class OilCardApplyResultActivity extends BaseActivity {

    @BindView(R.id.mLayoutHeader)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.mTvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.mTvHeaderCenter)
    TextView mTvHeaderCenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_apply_result);
        ButterKnife.bind(this);
        setupViews();
        initData();
    }

    private void setupViews() {
        styleHeader();
    }

    /**
     * Uses Color.BLACK directly for both header texts instead of a colour resource.
     */
    private void styleHeader() {
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderLeft.setTextColor(Color.BLACK);
        mTvHeaderCenter.setTextColor(Color.BLACK);
        mTvHeaderCenter.setText(R.string.oil_apply_result_title);
    }

    private void initData() {

    }

    /**
     * Both the header back view and the mBtnNavigationBack button are linked to this method by the
     * binding class.
     */
    @OnClick
    void back() {
        finish();
    }

}
