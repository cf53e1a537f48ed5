/*
 * Shows the activity_choose_unit layout only; nothing here reads or wires any of its views.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;

import com.evlatra.qiyunlogistics.R;

public class ChooseUnitActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_unit);
    }
}
