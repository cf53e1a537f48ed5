/*
 * Shows a static screen whose header carries a back control and a title, plus a button that opens
 * CheckCreditApplyRuleActivity. ButterKnife wires the two clicks, and the header is filled in
 * afterwards by plain findViewById lookups.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;

public class ApplyCreditWaitActivity extends RxBaseActivity {
    private void initHeader() {
        // Looked up directly because this activity declares no bound fields; the left view uses
        // the activity's typeface to render the fa_angle_left string.
        TextView leftTextView = findViewById(R.id.tv_header_left);
        TextView centerTextView = findViewById(R.id.tv_header_center);
        leftTextView.setTypeface(this.typeface);
        leftTextView.setText(R.string.fa_angle_left);
        centerTextView.setText(R.string.apply_credit_wait_protocol_window_title);
    }

    private void initView() { initHeader(); }

    @OnClick
    void clickCheckCreditRule() { startActivity(new Intent(this, CheckCreditApplyRuleActivity.class)); }

    @OnClick
    void finishActivity() { finish(); }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apply_credit_wait);
        ButterKnife.bind(this);
        initView();
    }
}
