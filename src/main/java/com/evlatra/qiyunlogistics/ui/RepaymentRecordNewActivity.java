/*
 * Sets activity_repayment_record2 as the content view and does nothing else; no data loading or
 * view wiring happens here.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.evlatra.qiyunlogistics.R;

public class RepaymentRecordNewActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repayment_record2);
    }
}
