/*
 * Opens the web page whose URL comes in the "url" intent extra. A progress bar follows loading,
 * and the header shows the page title. The page can end the activity with RESULT_OK by calling
 * showToast on the JavaScript object named "Android". Both the hardware back key and the header
 * left button step back through the web history before they finish the activity. Downloads are
 * handed to whatever app handles an ACTION_VIEW intent for the link.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.StringUtils;

public class FadadaWebActivity extends RxBaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindView(R.id.tv_close)
    TextView mTvClose;
    @BindView(R.id.pb_loading)
    ProgressBar mPbLoading;


    /**
     * Replaced in onCreate by the intent extra, which is null when the extra is absent.
     */
    private String url = "";


    private void initHeader() {
        mTvHeaderLeft.setText(R.string.return_character);
        mTvHeaderCenter.setText(R.string.menu_sheet);
        mTvHeaderLeft.setTypeface(typeface);

        // The close button starts hidden, so leaving goes through the header left button or the
        // back key.
        mTvClose.setVisibility(View.GONE);

    }

    private void initWebView() {
        initHeader();
        WebSettings set = mWebView.getSettings();
        set.setUseWideViewPort(true);
        set.setLoadWithOverviewMode(true);
        // LOAD_NO_CACHE makes every load go to the network instead of the HTTP cache.
        set.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 8 * 1024 * 1024 = 8388608 bytes of app cache.
        set.setAppCacheMaxSize(8 * 1024 * 1024); //设置缓冲大小，我设的是8M
        String appCachePath = this.getCacheDir().getPath();
        set.setAppCachePath(appCachePath);
        set.setAllowFileAccess(true);
        set.setAppCacheEnabled(true);

        set.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);

        set.setDomStorageEnabled(true);

        // Clears the cache and saved form data before the first load, so each opening starts
        // without stored form entries.
        mWebView.clearCache(true);
        mWebView.clearFormData();


        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String downloadUrl, String userAgent, String contentDisposition, String mimeType, long contentLength) {
                Uri uri = Uri.parse(downloadUrl);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the bar is hidden. Any lower value shows it again, so a later navigation
                // inside the page shows progress once more.
                if (newProgress == 100) {
                    mPbLoading.setVisibility(View.GONE);

                } else {
                    if (mPbLoading.getVisibility() == View.GONE) {
                        mPbLoading.setVisibility(View.VISIBLE);
                    }
                    mPbLoading.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mTvHeaderCenter.setText(title);

            }
        });

        mWebView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only the key-down of BACK is consumed, and only while there is web history.
                // Otherwise false lets the activity's normal back handling finish it.
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (keyCode == KeyEvent.KEYCODE_BACK
                            && mWebView.canGoBack()) {
                        // 返回键退回

                        mWebView.goBack();
                        return true;
                    }
                }
                return false;
            }
        });

        // On API 17 and above only methods marked @JavascriptInterface can be called from the
        // page. Older versions get no bridge and have the search box bridge removed instead.
        if (Build.VERSION.SDK_INT >= 17) {
            mWebView.addJavascriptInterface(new JsBridge(), "Android");

        } else {
            mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        }
        mWebView.setWebViewClient(new DefaultWebViewClient());
        mWebView.loadUrl(url);

        // Any failure while removing these interfaces is printed and ignored, so the page stays
        // loaded.
        if (Build.VERSION.SDK_INT < 17) {
            try {
                mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
                mWebView.removeJavascriptInterface("accessibility");
                mWebView.removeJavascriptInterface("accessibilityTraversal");
            } catch (Throwable tr) {
                tr.printStackTrace();
            }
        }
    }


    @OnClick(R.id.tv_close)
    void finishActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fadadaweb);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        url = intent.getStringExtra("url");
        StringUtils.isBlank(url);
        initWebView();
        afterInit();
    }

    private void afterInit() {
    }

    @OnClick(R.id.tv_header_left)
    void webback() {
        // Works like the hardware back key: it goes back in web history while there is any, and
        // otherwise finishes the activity.
        if (mWebView.canGoBack())
            mWebView.goBack();//返回上一页面
        else
            finish();
    }

    /**
     * WebView calls these methods from page JavaScript on its own thread, not the main thread.
     */
    class JsBridge {

        @JavascriptInterface
        public void loaded() {
            //界面加载完成后的回调
        }

        /**
         * The message argument is not used. Any call sets RESULT_OK with an empty intent and
         * closes the activity.
         */
        @JavascriptInterface
        public void showToast(String message) {
            //返回成功结果并关闭页面
            Intent intent = new Intent();
           setResult(RESULT_OK,intent);
            FadadaWebActivity.this.finish();
        }
    }


    /**
     * Every override defers to WebViewClient. Having a client set keeps link navigation inside
     * this WebView.
     */
    class DefaultWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
        }
    }
}
