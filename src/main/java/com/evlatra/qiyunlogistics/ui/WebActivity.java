/*
 * Shows the web page whose address arrives in the "url" Intent extra inside a WebView, using each
 * page's title as the header text. Links load inside the WebView, and downloads are handed to
 * whatever app handles ACTION_VIEW for the download address. The back key or the header back
 * button steps back through the WebView history before finishing the activity, while the separate
 * close control finishes it at once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;

public class WebActivity extends BaseActivity {

    /**
     * onCreate looks up the same "url" key, so callers can put the address under this constant.
     */
    public static final String EXTRA_URL = "url";

    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_left_close)
    TextView mTvClose;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.wv)
    WebView mWebView;
    private String url = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        ButterKnife.bind(this);

        // Read before initWebView, which loads it; a missing extra leaves url null here.
        url = getIntent().getStringExtra("url");
        initWebView();
        initData();


    }

    private void initHeaderButtons() {
        mTvHeaderLeft.setText(R.string.header_icon_back);
        mTvHeaderLeft.setTypeface(iconTypeface);
        // Shows the close control, which finishes the activity even when the WebView has history
        // to go back through.
        mTvClose.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        initHeaderButtons();
        WebSettings webSettings = mWebView.getSettings();
        // 设置此属性，可任意比例缩放
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 优先使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

        // 设置缓存大小
        webSettings.setAppCacheMaxSize(8 * 1024 * 1024);
        // 设置 Application Caches 缓存目录
        String appCachePath = getCacheDir().getPath();
        webSettings.setAppCachePath(appCachePath);
        // 禁止访问文件
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        // 开启 Application Caches 功能
        webSettings.setAppCacheEnabled(true);

        // 允许使用js
        webSettings.setJavaScriptEnabled(true);
        // 隐藏滚动条
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        //支持LocalStorage
        webSettings.setDomStorageEnabled(true);
        // Installing any WebViewClient, and returning the default here, keeps clicked links inside
        // this WebView instead of opening them in another app.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

        });
        mWebView.loadUrl(url);
        // Downloads are not saved here; the address is passed in an ACTION_VIEW intent for another
        // app to handle.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent,
                                        String contentDisposition, String mimetype, long contentLength) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header text follows each page's title as pages load.
                mTvHeaderCenter.setText(title);
            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean result = false;
                // Only the key-down half of a press is handled; the key-up always returns false.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    //这是按下的操作
                    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
                        mWebView.goBack();
                        result = true;
                    } else {
                        result = false;
                    }
                }
                return result;
            }
        });
    }

    private void initData() {
    }

    /**
     * Goes back one page if the WebView has history, otherwise closes the screen, matching the
     * hardware back key.
     */
    @OnClick
    void webback() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    /**
     * Closes at once, whatever history the WebView holds.
     */
    @OnClick
    void finishActivity() {
        finish();
    }
}
