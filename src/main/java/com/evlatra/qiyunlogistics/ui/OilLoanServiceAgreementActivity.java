/*
 * Shows the oil-loan service agreement page in a scroll-tracking WebView. The agree button is
 * enabled once the user scrolls to the bottom of the page. onCreate binds the views, sets up the
 * header and the WebView through initWebView, then subscribes to an event that closes the screen.
 * Tapping agree opens OilLoanApplyActivity without finishing this screen. The header arrow and the
 * back key step back through page history before leaving.
 */
package com.evlatra.qiyunlogistics.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.event.Event;
import com.evlatra.qiyunlogistics.event.EventHandler;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.widget.QiyunButton;
import com.evlatra.qiyunlogistics.widget.ScrollWebView;

public class OilLoanServiceAgreementActivity extends RxBaseActivity {
    @BindView(R.id.tvHeaderLeft)
    TextView mTvHeaderLeft;
    @BindView(R.id.tvHeaderCenter)
    TextView mTvHeaderCenter;
    @BindView(R.id.layoutHeader)
    RelativeLayout mLayoutHeader;

    @BindView(R.id.webView)
    ScrollWebView mWebView;

    @BindView(R.id.btnAgree)
    QiyunButton mBtnAgree;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_loan_service_agreement);
        ButterKnife.bind(this);
        initWebView();
        // Registers for the finish event, so another part of the app can close this screen later,
        // for example after it has been left on the back stack by agree().
        listenForFinish();
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(typeface);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
        // TextView.setTextSize(float) reads the value as scaled pixels, so this is 18sp.
        mTvHeaderCenter.setTextSize(18);
    }


    private void listenForFinish() {
        // registerRxbus comes from RxBaseActivity. Every event is delivered to this handler, and
        // only one whose name equals the string below finishes the activity.
        registerRxbus(new EventHandler() {
            @Override
            public void onEvent(Event event) {
                if ("finishOilLoanServiceAgreementActivity".equals(event.getName())) {
                    finish();
                }
            }
        });

    }

    @SuppressLint({"setJavaScriptEnabled", "JavascriptInterface"})
    private void initWebView() {
        initHeader();
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAppCachePath(getCacheDir().getPath());
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(true);
        mWebView.setHorizontalScrollBarEnabled(false);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        // The address is fixed here; unlike the material page activity, this screen reads no URL
        // from its intent.
        mWebView.loadUrl("https://register.agreements.example/ypd_agreement");
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvHeaderCenter.setText(title);
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });
        // ScrollWebView calls onReachBottom when the content has been scrolled to its end; that is
        // the only route in this class to enableAgree.
        mWebView.setScrollCallBack(new ScrollWebView.OnScrollBottomListener() {
            @Override
            public void onReachBottom() {
                enableAgree();
            }
        });
        // On API levels below 17, remove these JavaScript interfaces from the WebView
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    private void enableAgree() {
        // Returning early when the button is already enabled means later bottom-reached callbacks
        // do nothing, so the label is set only once.
        if (mBtnAgree.isEnabled()) {
            return;
        }
        mBtnAgree.setEnabled(true);
        mBtnAgree.setText(R.string.agree);

    }

    @OnClick(R.id.btnAgree)
    void agree() {
        // This screen stays open underneath OilLoanApplyActivity; it closes only on the finish
        // event or when the user navigates back.
        startActivity(new Intent(this, OilLoanApplyActivity.class));
    }

    @OnClick(R.id.tvHeaderLeft)
    void webback() {
        // Goes back one page while history exists and closes the screen only from the first page.
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
