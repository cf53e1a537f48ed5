/*
 * Shown after registration: displays a tip followed by the new account name taken from the
 * "loginname" extra, and lets the user copy that name. Tapping the name copies it to the
 * clipboard. The back-to-login button also copies it and then finishes. The back key is consumed,
 * so on screen the button is the way out.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.ColorClickableSpan;

public class SignupCompleteActivity extends RxBaseActivity {
    @BindView(R.id.tv_img_icon_check)
    TextView mTvImgIconCheck;
    @BindView(R.id.tv_account)
    TextView mTvAccount;
    /**
     * Replaced in onCreate by the intent extra. It must be non-null by the time initAccountText
     * runs, because its length sets the span offsets.
     */
    String loginName = "";
    ColorClickableSpan copySpan;

    private void initTitleBar() {
        StatusBarHelper.setStatusBarColor2(this, R.color.main_color, true);
        TextView tvTitle = findViewById(R.id.tv_header_center);
        tvTitle.setText(R.string.title_activity_signup_com);
        tvTitle.setTextColor(ColorUtils.getColor(R.color.white));
        findViewById(R.id.rl_header).setBackgroundResource(R.color.main_color);
    }

    /**
     * Sets the title bar, then builds the tip text with the account name as a clickable span that
     * copies the name.
     */
    private void initAccountText() {
        initTitleBar();
        mTvImgIconCheck.setTypeface(typeface);
        copySpan = new ColorClickableSpan("#3c80f7") {
            @Override
            public void onClick(View view) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData mClipData;
                mClipData = ClipData.newPlainText("Label", loginName);
                cm.setPrimaryClip(mClipData);
                Toast.makeText(SignupCompleteActivity.this, R.string.str_account_copied, Toast.LENGTH_SHORT).show();
            }
        };
        String tip = getResources().getString(R.string.str_com_signup_complete_tip);

        SpannableString sp = new SpannableString(tip + loginName);
        // Example: a 10-character tip and the name "abc" give a 13-character string with the span
        // on 10 to 13, so only the name is clickable.
        sp.setSpan(copySpan, sp.length() - loginName.length(), sp.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        mTvAccount.setMovementMethod(LinkMovementMethod.getInstance());
        mTvAccount.append(sp);
        // A transparent highlight hides the tap highlight on the span.
        mTvAccount.setHighlightColor(Color.parseColor("#00000000"));

    }


    @OnClick
    void backToLogin() {
        // Copies the same name as the span does, after showing its own toast, and then closes the
        // screen.
        Toast.makeText(this, R.string.str_account_copied_2, Toast.LENGTH_SHORT).show();
        ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData;
        mClipData = ClipData.newPlainText("Label", loginName);
        cm.setPrimaryClip(mClipData);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_complete);
        Intent intent = getIntent();
        // Read before initAccountText so the span text includes the name.
        loginName = intent.getStringExtra("loginname");

        ButterKnife.bind(this);
        initAccountText();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (copySpan != null) {
            copySpan = null;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, which consumes it so the screen stays open. Other keys
        // return false without calling the superclass.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
