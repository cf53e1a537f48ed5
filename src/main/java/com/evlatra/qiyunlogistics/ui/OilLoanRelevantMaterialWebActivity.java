/*
 * Shows a web page whose address comes from the "url" intent extra inside a full-screen WebView
 * under a white header. onCreate binds the views, reads the address, then calls initWebView.
 * initWebView styles the header, configures caching and JavaScript, and loads the page. It also
 * installs handlers that open downloads in another app, copy the page title into the header, and
 * step back through page history. Both the header arrow and the hardware back key go back one page
 * while history exists; otherwise the arrow closes the activity.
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
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

public class OilLoanRelevantMaterialWebActivity extends BaseActivity {

  @BindView(R.id.tvHeaderCenter)
  TextView mTvHeaderCenter;
  @BindView(R.id.tvHeaderLeft)
  TextView mTvHeaderLeft;
  @BindView(R.id.webView)
  WebView mWebView;
  @BindView(R.id.layoutHeader)
  RelativeLayout mLayoutHeader;

  /**
   * Replaced in onCreate by the "url" extra; getStringExtra returns null when the intent has no
   * such extra.
   */
  private String url = "";

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_oil_loan_relevant_material_web);
    // Binding has to happen before initWebView because initWebView and initHeader use the bound
    // views.
    ButterKnife.bind(this);
    url = getIntent().getStringExtra("url");
    initWebView();
    onViewsReady();
  }

  @OnClick(R.id.tvHeaderLeft)
  void webback() {
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  private void onViewsReady() {
  }

  private void initHeader() {
    StatusBarHelper.setStatusBarColor2(this, R.color.white, true);
    mTvHeaderLeft.setText(R.string.icon_back);
    // iconFont comes from BaseActivity; it draws the icon_back string as a back-arrow glyph.
    mTvHeaderLeft.setTypeface(iconFont);
    mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.white));
    mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
    mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.gray_void));
  }

  @SuppressLint({"setJavaScriptEnabled", "JavascriptInterface"})
  private void initWebView() {
    initHeader();
    WebSettings webSettings = mWebView.getSettings();
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);
    // LOAD_CACHE_ELSE_NETWORK uses cached resources even when they have expired and goes to the
    // network only when nothing is cached.
    webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
    // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB cap on the application cache stored under
    // getCacheDir().
    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
    webSettings.setAppCachePath(getCacheDir().getPath());
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);
    webSettings.setJavaScriptEnabled(true);
    mWebView.setVerticalScrollBarEnabled(false);
    mWebView.setHorizontalScrollBarEnabled(false);
    webSettings.setDomStorageEnabled(true);
    // Because a WebViewClient is set and the override returns the default false, links that the
    // user follows load inside this WebView rather than in an outside browser.
    mWebView.setWebViewClient(new WebViewClient() {
      @Override
      public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
      }
    });
    mWebView.loadUrl(url);
    // Downloads are not saved here. The download URL is handed to whichever app handles
    // ACTION_VIEW for it.
    mWebView.setDownloadListener(new DownloadListener() {
      @Override
      public void onDownloadStart(String url, String userAgent, String contentDisposition,
          String mimetype, long contentLength) {
        Uri uri = Uri.parse(url);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
      }
    });
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override
      public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The header title follows the title of each page that loads.
        mTvHeaderCenter.setText(title);
      }
    });
    mWebView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down event of BACK is handled. Returning true consumes it while page
        // history exists; returning false lets the activity handle back as usual and close.
        if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
          if (mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
          }
        }
        return false;
      }
    });
    // On API levels below 17, remove these JavaScript interfaces from the WebView
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // Any failure while removing the interfaces is printed, and setup continues.
      try {
        mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
        mWebView.removeJavascriptInterface("accessibility");
        mWebView.removeJavascriptInterface("accessibilityTraversal");
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }
}
