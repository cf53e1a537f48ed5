/*
 * Shows a web page in a WebView, taking its address from the "url" intent extra, under a header
 * bar whose center text is replaced by each page's title. onCreate binds the views and reads the
 * address, then initWebView sets up the settings, progress, title, key and download handlers, a
 * JavaScript bridge and a client, and only then loads the page. Back, from the key or from the
 * header arrow, steps back through the WebView history and closes the screen once there is none.
 * Page scripts can ask, through the bridge object "Android", for a call dialog or a PDF viewer.
 */
package com.evlatra.qiyunlogistics.ui.Insurance;

import android.app.Dialog;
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.DialogUtils;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;
import com.evlatra.qiyunlogistics.util.StringUtils;
import com.evlatra.qiyunlogistics.ui.PdfReaderActivity;
import com.evlatra.qiyunlogistics.ui.RxBaseActivity;

public class InsuranceWebActivity extends RxBaseActivity {

  @BindView(R.id.tv_header_left)
  TextView mTvHeaderLeft;
  @BindView(R.id.tv_header_center)
  TextView mTvHeaderCenter;
  @BindView(R.id.wv_include_web_activity)
  WebView mWebView;
  @BindView(R.id.tv_close)
  TextView mTvClose;
  @BindView(R.id.pb_loading)
  ProgressBar mPbLoading;
  @BindView(R.id.layout_header)
  RelativeLayout mLayoutHeader;
  private String url = "";
  /**
   * Holds the dialog from the last showMobile call and is handed back to
   * DialogUtils.showCallDialog on the next call; it is only written on the UI thread.
   */
  private Dialog dialog;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_include_web);
    // Must run before initWebView and initHeader, which dereference the bound views.
    ButterKnife.bind(this);

    url = getIntent().getStringExtra("url");
    if (StringUtils.isBlank(url)) {

    }
    initWebView();
    initData();
  }


  /**
   * The order matters: the header, settings, listeners, bridge and client are all in place before
   * loadUrl, so the first load already reports progress and titles.
   */
  private void initWebView() {
    initHeader();

    WebSettings webSettings = mWebView.getSettings();
    // Together with overview mode, lays the page out at its own viewport width and then zooms out
    // so it fits the screen.
    webSettings.setUseWideViewPort(true);
    webSettings.setLoadWithOverviewMode(true);

    // Resources are always fetched from the network; clearCache(true) below also empties the disk
    // cache at startup.
    webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
    // 1024 * 1024 * 8 = 8,388,608 bytes, an 8 MiB application cache limit.
    webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
    webSettings.setAppCachePath(getCacheDir().getPath());
    webSettings.setAllowFileAccess(true);
    webSettings.setAppCacheEnabled(true);

    //启用js
    webSettings.setJavaScriptEnabled(true);
    mWebView.setVerticalScrollBarEnabled(false);
    mWebView.setHorizontalScrollBarEnabled(false);

    //启用DOM存储
    webSettings.setDomStorageEnabled(true);

    mWebView.clearCache(true);
    mWebView.clearFormData();

    // A download is not saved here; its URL goes out as an ACTION_VIEW intent so another app can
    // handle it.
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
      public void onProgressChanged(WebView view, int newProgress) {
        // At 100 the bar is hidden; a later navigation reports lower values again, so the bar is
        // re-shown, e.g. 100 hides it and a new page at 10 shows it with progress 10.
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
      public void onReceivedTitle(WebView webView, String s) {
        super.onReceivedTitle(webView, s);
        // Overwrites the fixed header text set in initHeader with the loaded page's title.
        mTvHeaderCenter.setText(s);
      }
    });

    // 监听网页返回按键
    mWebView.setOnKeyListener(new View.OnKeyListener() {
      @Override
      public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Only the key-down is consumed while history exists; otherwise false lets the activity
        // handle back and close.
        if (keyEvent.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            && mWebView.canGoBack()) {
          mWebView.goBack();
          return true;
        }
        return false;
      }
    });

    // The bridge is added only on API 17 and later, where pages see only methods marked
    // @JavascriptInterface; older versions get no bridge, and the built-in interfaces are removed
    // before and after the load.
    int currentapiVersion = Build.VERSION.SDK_INT;
    if (currentapiVersion >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      // Page scripts reach the bridge methods as window.Android.
      mWebView.addJavascriptInterface(new com.evlatra.qiyunlogistics.ui.Insurance.InsuranceWebActivity.InsuranceJsBridge(), "Android");
    } else {
      mWebView.removeJavascriptInterface("searchBoxJavaBridge_");
    }
    mWebView.setWebViewClient(new com.evlatra.qiyunlogistics.ui.Insurance.InsuranceWebActivity.InsuranceWebViewClient());
    mWebView.loadUrl(url);
    if (currentapiVersion < Build.VERSION_CODES.JELLY_BEAN_MR1) {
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
   * initHeader hides this view, so the handler fires only if something shows it again.
   */
  @OnClick(R.id.tv_close)
  void finishActivity() {
    this.finish();
  }

  private void initHeader() {
    mTvClose.setVisibility(View.GONE);
    StatusBarHelper.setStatusBarColor(this, R.color.business_toolbar_color, true);
    mTvHeaderLeft.setText(R.string.icon_arrow_back);
    // Draws the arrow glyph string with the typeface inherited from RxBaseActivity.
    mTvHeaderLeft.setTypeface(typeface);
    mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.primary));
    mTvHeaderLeft.setTextSize(16);
    mTvHeaderCenter.setText(R.string.tx_ping_an_insurance);
    mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.primary));

    mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.business_toolbar_color));
  }

  private void initData() {

  }

  /**
   * Same rule as the back key: step back through history while possible, otherwise close.
   */
  @OnClick(R.id.tv_header_left)
  void webback() {
    if (mWebView.canGoBack()) {
      mWebView.goBack();
    } else {
      finish();
    }
  }

  /**
   * Every override defers to WebViewClient, so the only effect is that links open in this WebView
   * rather than in an outside app.
   */
  class InsuranceWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
      return super.shouldOverrideUrlLoading(webView, request);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
      super.onLoadResource(webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
      super.onPageFinished(webView, s);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
      super.onPageStarted(webView, s, bitmap);
    }
  }

  class InsuranceJsBridge {
    @JavascriptInterface
    public void showMobile(final String number) {
      // The bridge is called on the web view's own thread; the dialog is built on the UI thread.
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // The previous dialog is passed in along with the number the page supplied.
          dialog = DialogUtils.showCallDialog(InsuranceWebActivity.this, dialog, number);
          dialog.show();
        }
      });
    }

    @JavascriptInterface
    public void showToast(String message) {
    }

    /**
     * 用 PdfReaderActivity 打开 PDF
     */
    @JavascriptInterface
    public void viewPDF(String urlPdf) {
      // The PDF address goes out under the extra key "Url", which differs in case from the "url"
      // key this screen reads.
      Intent intent = new Intent(InsuranceWebActivity.this, PdfReaderActivity.class);
      intent.putExtra("Url", urlPdf);
      startActivity(intent);
    }
  }
}
