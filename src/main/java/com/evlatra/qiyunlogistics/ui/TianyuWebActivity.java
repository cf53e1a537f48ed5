/*
 * Shows a local HTML page bundled with the app in a WebView and returns whatever that page reports
 * back to the activity that started it. onCreate binds the views, then initWebView sets up the
 * header and the WebView settings. It then registers a JavaScript bridge named android, loads the
 * asset page, and attaches download, title and back-key handlers. When page script calls
 * android.handleData with a string, that string goes back to the caller as the retJson extra with
 * RESULT_OK and the activity finishes. Leaving by the back arrow or the close view calls finish
 * without setResult.
 */
package com.evlatra.qiyunlogistics.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;

public class TianyuWebActivity extends BaseActivity {
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;
    @BindView(R.id.mWeb)
    WebView mWebView;
    @BindView(R.id.tv_close)
    TextView mTvClose;

    /**
     * Bound to the header's left arrow (tv_header_left in the binding class). It steps back
     * through the page history while there is any, and closes the activity only once the WebView
     * is at its first page.
     */
    @OnClick
    void webback() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tianyu_web);
        ButterKnife.bind(this);
        initWebView();
        initData();
    }

    private void initData() {
    }

    private void initHeader() {
        mTvHeaderLeft.setText(R.string.fa_arrow_left);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvClose.setVisibility(View.VISIBLE);
    }

    private void initWebView() {
        initHeader();
        WebSettings webSettings = mWebView.getSettings();
        // Wide viewport plus overview mode lay the page out at its own viewport width, then zoom
        // out so that whole width fits the screen.
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The application cache gets 1024 * 1024 * 8 = 8,388,608 bytes, stored under the app's
        // private cache directory.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getCacheDir().getPath();
        webSettings.setAppCachePath(appCachePath);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);// 滚动条
        // DOM storage lets the page use localStorage. JavaScript, enabled above, is needed both
        // for the page itself and for the bridge below.
        webSettings.setDomStorageEnabled(true);

        // The page passes its result back through this bridge and the activity returns it to the caller
        mWebView.addJavascriptInterface(new Object() {
            // Page script can call only methods that carry this annotation. The WebView runs them
            // on its own background thread, not on the UI thread.
            @JavascriptInterface
            public void handleData(String result) {
                Intent intent = new Intent();
                intent.putExtra("retJson", result);
                setResult(RESULT_OK, intent);
                finish();
            }
        }, "android");
        // The page loads after the bridge is registered, so its script can reach window.android
        // from the first load.
        mWebView.loadUrl("file:///android_asset/tianyu.html");
        // The WebView does not save downloads itself. The URL is handed to whatever app handles
        // ACTION_VIEW for it.
        mWebView.setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String s1, String s2, String s3, long l) {
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The header center shows the page's title as soon as the WebView reports it.
                mTvHeaderCenter.setText(title);

            }
        });
        mWebView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only on its key-down and only while there is history. Returning
                // false otherwise lets the activity's normal back handling close it.
                if ((event.getAction() == KeyEvent.ACTION_DOWN)
                        && (keyCode == KeyEvent.KEYCODE_BACK)
                        && mWebView.canGoBack()) {
                    mWebView.goBack();
                    return true;
                }
                return false;
            }
        });
        // Drop the interfaces that older system WebViews inject on their own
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

    /**
     * Bound to the tv_close view that initHeader makes visible. It finishes at once, whatever the
     * page history.
     */
    @OnClick
    void finishActivity() {
        finish();
    }

}
