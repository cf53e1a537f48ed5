/*
 * Shows a full-screen loading page with two exits. One opens PingAnInsuranceActivity with an
 * "enter" extra of 1. The other wipes stored user data and opens LoginActivity. Both exits finish
 * this screen. The class also implements CountDownProgressView's listener, and onCountDownFinish
 * sends the user to LoginActivity.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.ui.LoginActivity;
import com.evlatra.qiyunlogistics.util.PrefsHelper;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.CountDownProgressView;

public class InsuranceLoadingActivity extends AppCompatActivity implements CountDownProgressView.CountDownListener, View.OnClickListener {

    private void initViews() {
        // Full-screen cutout mode is applied before any view is looked up.
        StatusBarHelper.setFullScreenCutout(this, true);

        ImageView ivScreen = findViewById(R.id.iv_screen);

        TextView tvSkip = findViewById(R.id.btn_skip);
        // The skip button is hidden, which leaves the two click targets wired below as the ways
        // off this page.
        tvSkip.setVisibility(View.GONE);

        // The activity itself is the listener for both targets; onClick tells them apart by view
        // id.
        findViewById(R.id.tv_insure).setOnClickListener(this);
        findViewById(R.id.tv_protocol).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.tv_insure:
                Intent insureIntent = new Intent(this, PingAnInsuranceActivity.class);
                insureIntent.putExtra("enter", 1);
                startActivity(insureIntent);
                // Finishing removes this page from the back stack, so pressing Back on the
                // insurance page does not return here.
                finish();
                break;
            case R.id.tv_protocol:
                // User data is cleared before LoginActivity starts, so login begins with no stored
                // session.
                PrefsHelper.clearUserData();
                startActivity(new Intent(this, LoginActivity.class));
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_insurance_loading);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCountDownStart() {
    }

    @Override
    public void onCountDownFinish() {
        // When the countdown ends, the user goes to login as the protocol target does, but stored
        // user data is left in place.
        Intent intent = new Intent(this, LoginActivity.class);
        startActivity(intent);
        finish();
    }
}
