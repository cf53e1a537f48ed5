/*
 * Shows the installed version at once from AppInfo, and on creation asks the server for the latest
 * one. A successful reply fills the second text view; an error code is shown as a toast. The back
 * glyph in the title bar, drawn in the inherited icon typeface, finishes the screen.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.httpservice.Model.GetVersionResult;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.utils.AppInfo;

/**
 * About the app, opened from the account screen: the installed version, and the latest version
 * that the server's about-us endpoint gives.
 */
public class AboutUsActivity extends RxBaseActivity implements View.OnClickListener {

    private TextView versionText;
    private TextView aboutText;

    ApiRepository aboutService;

    private void initTitleBar() {

        StatusBarHelper.setStatusBarColor2(AboutUsActivity.this, R.color.tc_white, true);

        TextView mBack = findViewById(R.id.tv_header_left);
        TextView mTitle = findViewById(R.id.tv_header_center);

        mBack.setTypeface(typeface);
        mBack.setText(R.string.fontico_fanhui);
        mTitle.setText(R.string.about_us);
        mBack.setOnClickListener(AboutUsActivity.this);
    }

    private void initViews() {

        initTitleBar();

        versionText = findViewById(R.id.tv_version);
        aboutText = findViewById(R.id.tv_about_us);

        versionText.setText(StringUtils.formatString(getResources(), R.string.about_us_version, AppInfo.getVersion()));
    }

    private void loadAboutUs() {
        aboutService.getVersion().subscribe(new ProgressSubscriber<>(new ProgressSubscriber.ResultListener<GetVersionResult>() {
            @Override
            public void onError2(int code, String msg) {
                Toast.makeText(AboutUsActivity.this, msg, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(GetVersionResult result) {
                // ErrorCode 0 means Version is read. Any other code shows ErrorMsg and leaves the
                // about text as the layout has it.
                if (result.error.ErrorCode == 0) {
                    aboutText.setText(StringUtils.formatString(getResources(), R.string.about_us_latest_version, result.Version.AppVersionName));
                } else {
                    Toast.makeText(AboutUsActivity.this, result.error.ErrorMsg, Toast.LENGTH_SHORT).show();
                }
            }
        }, this, true));
    }

    @Override
    public void onClick(View view) {
        // Only the back control is registered with this listener, in initTitleBar.
        switch (view.getId()) {
            case R.id.tv_header_left:
                this.finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // setContentView must come before initViews, whose findViewById calls would otherwise
        // return null. The repository is created before loadAboutUs uses it, and aboutText has
        // already been found when the reply arrives.
        setContentView(R.layout.activity_about_us);
        initViews();

        aboutService = new ApiRepository();
        loadAboutUs();
    }
}
