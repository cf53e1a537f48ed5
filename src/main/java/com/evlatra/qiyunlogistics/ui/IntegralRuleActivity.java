/*
 * Fetches the integral rules as an HTML string from ApiRepository and shows it in a WebView, under
 * a styled header whose left arrow closes the screen. onCreate binds views, creates the service
 * and styles the header, then starts the single load. Errors and non-zero retValue replies are
 * shown as toasts.
 */
package com.evlatra.qiyunlogistics.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.http.ApiRepository;
import com.evlatra.qiyunlogistics.http.ProgressSubscriber;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseBodyBean;
import com.evlatra.qiyunlogistics.httpservice.beans.BaseResponseBean;

public class IntegralRuleActivity extends RxBaseActivity {

    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.wv_rule)
    WebView mWvRule;

    ApiRepository service;

    /**
     * Runs once per onCreate, with the subscription tied to the activity lifecycle through
     * bindToLifecycle.
     */
    private void loadRule() {
        service.getStringResult().compose(bindToLifecycle())
                .subscribe(new ProgressSubscriber(new ProgressSubscriber.ResultListener<BaseResponseBean<String>>() {
                    @Override
                    public void onError2(int code, String message) {
                        Toast.makeText(IntegralRuleActivity.this, message, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseResponseBean<String> stringBaseResponseBean) {
                        BaseBodyBean<String> body = stringBaseResponseBean.body;
                        if (body.retValue == 0) {
                            // body.data is loaded as a text/html document encoded in UTF-8, with
                            // no base URL and no history URL.
                            mWvRule.loadDataWithBaseURL(null, body.data, "text/html", "UTF-8", null);
                        } else {
                            Toast.makeText(IntegralRuleActivity.this, body.resultMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, this, false));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_integral_rule);
        ButterKnife.bind(this);
        // service must be set before initData, which sends the request.
        service = new ApiRepository();
        initHeader();
        initData();

    }

    private void initData() {
        loadRule();
    }


    private void initHeader() {
        applyHeaderStyle();
    }

    private void applyHeaderStyle() {
        // The two header texts are looked up with findViewById because only the header layout and
        // the WebView are bound fields in this class.
        TextView tvLeft = findViewById(R.id.tv_header_left);
        TextView tvCenter = findViewById(R.id.tv_header_center);
        tvLeft.setTypeface(typeface);
        tvLeft.setText(R.string.icon_left_arrow);
        tvCenter.setText(R.string.integral_rule);
        StatusBarHelper.setStatusBarColor(this, R.color.color_title_bg, true);
        tvLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.color_title_text_color));
        tvCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.color_title_text_color));
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.color_title_bg));

    }

    @OnClick(R.id.tv_header_left)
    void clickBack() {
        finish();
    }
}
