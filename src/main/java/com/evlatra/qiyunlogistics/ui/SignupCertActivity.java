/*
 * Shows an agreement or privacy page in a WebView loaded from the "url" intent extra, with a
 * default address when the extra is absent. The title is chosen by matching that url against two
 * known addresses, with a generic agreement title for anything else. onCreate binds views, settles
 * the url, builds the header, then configures and loads the WebView; onDestroy releases the
 * bindings.
 */
package com.evlatra.qiyunlogistics.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.evlatra.qiyunlogistics.R;

public class SignupCertActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.wv_eula)
    WebView mWvEula;

    /**
     * Returned by ButterKnife.bind in onCreate and released in onDestroy when present.
     */
    private Unbinder unbinder;
    private String title;
    /**
     * Never null after onCreate because of the default. This matters because the switch in
     * resolveTitle throws on a null string.
     */
    private String url;

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebView() {
        mWvEula.loadUrl(url);
        // Returning true after loading the link itself keeps followed links inside this WebView.
        mWvEula.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String loadingUrl) {
                view.loadUrl(loadingUrl);
                return true;
            }
        });

        WebSettings webSettings = mWvEula.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);

        // LOAD_NO_CACHE makes page loads skip the cache. The app cache is still given 1024*1024*8
        // bytes (8 MB) under the app's cache directory.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getCacheDir().getPath();

        webSettings.setAppCachePath(appCachePath);

        //允许WebView使用File协议
        webSettings.setAllowFileAccess(true);

        //启用缓存
        webSettings.setAppCacheEnabled(true);

        webSettings.setJavaScriptEnabled(true);

        mWvEula.setVerticalScrollBarEnabled(false);
        mWvEula.setHorizontalScrollBarEnabled(false);

        webSettings.setDomStorageEnabled(true);

        // Below API 17 the three named JavaScript interfaces are removed. Any Throwable from that
        // is printed and ignored.
        if (Build.VERSION.SDK_INT < 17) {
            try {
                mWvEula.removeJavascriptInterface("searchBoxJavaBridge_");
                mWvEula.removeJavascriptInterface("accessibility");
                mWvEula.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void initHeader() {
        resolveTitle();
        mTvHeaderLeft.setText(R.string.str_icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mTvHeaderCenter.setText(this.title);
    }

    /**
     * The two known addresses get their own title strings, and anything else gets the generic
     * agreement title.
     */
    private void resolveTitle() {
        switch (this.url) {
            case "https://register.app.example/agreement2":
                this.title = this.getString(R.string.str_sg_signup_agreement);
                break;
            case "https://privacy.app.example/index1.html":
                this.title = this.getString(R.string.str_sg_sc_title);
                break;
            default:
                this.title = this.getString(R.string.str_sg_agreement);
                break;
        }

    }

    private void setupViews() {
        initHeader();
    }

    @OnClick
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_cert);
        unbinder = ButterKnife.bind(this);

        this.url = getIntent().getStringExtra("url");
        // A missing extra falls back to the agreement address, which also selects the signup
        // agreement title.
        if (this.url == null) this.url = "https://register.app.example/agreement2";
        // Runs after url is set, because resolveTitle reads it.
        setupViews();
        initWebView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }

    }
}
