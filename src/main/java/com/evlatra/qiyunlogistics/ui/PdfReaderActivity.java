/*
 * Downloads a PDF from the address passed in the intent into a cache folder on external storage
 * and shows it in a PDFView with a page counter. onCreate reads the "Url" and "title" extras and
 * sets up the colored header. It then opens the document only once storage read and write
 * permissions are held or newly granted. openPdf shows progress and hands the download to
 * FileDownloader. On success it renders the file vertically from its first page and updates the
 * "page/total" label as the reader scrolls. If permission is denied, nothing is downloaded or
 * shown.
 */
package com.evlatra.qiyunlogistics.ui;

import android.Manifest;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.dfqin.grantor.PermissionListener;
import com.github.dfqin.grantor.PermissionsUtil;
import com.evlatra.qiyunlogistics.R;
import com.evlatra.qiyunlogistics.util.ColorUtils;
import com.evlatra.qiyunlogistics.util.FileDownloader;
import com.evlatra.qiyunlogistics.util.StatusBarHelper;

import java.io.File;

public class PdfReaderActivity extends BaseActivity {

    @BindView(R.id.pdf_view)
    PDFView mPdfView;
    @BindView(R.id.tv_pages)
    TextView mTvPages;
    @BindView(R.id.layout_header)
    RelativeLayout mLayoutHeader;
    @BindView(R.id.tv_header_left)
    TextView mTvHeaderLeft;
    @BindView(R.id.tv_header_center)
    TextView mTvHeaderCenter;

    private String url;
    private String title;
    /**
     * Built when the activity object is created; the trailing slash is part of the folder path
     * given to the downloader.
     */
    private final String cacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/PDFViewCache/";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_reader);
        ButterKnife.bind(this);

        // Extra keys are case-sensitive, so callers must use "Url" and "title" exactly; a missing
        // title leaves the header text empty.
        url = getIntent().getStringExtra("Url");
        title = getIntent().getStringExtra("title");

        // The header is set first so the title shows while permission is asked and the file
        // downloads.
        initHeader();
        checkPermissionAndOpen();
    }

    private void checkPermissionAndOpen() {
        if (PermissionsUtil.hasPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            openPdf();
        } else {
            PermissionsUtil.requestPermission(this, new PermissionListener() {
                @Override
                public void permissionGranted(@NonNull String[] permissions) {
                    openPdf();
                }

                // A denial leaves the screen with only its header: no progress, no message and no
                // retry.
                @Override
                public void permissionDenied(@NonNull String[] permissions) {

                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
    }

    private void openPdf() {
        showProgress();
        // The progress indicator is hidden on success, on a render error or on a failed download.
        FileDownloader.getInstance().download(url, cacheDir, new FileDownloader.DownloadListener2() {
            @Override
            public void onSuccess(File file) {

                mPdfView.fromFile(file)
                        .defaultPage(0)
                        .swipeHorizontal(false)
                        .onPageChange(new OnPageChangeListener() {
                            @Override
                            public void onPageChanged(int page, int pageCount) {
                                // The counter stays hidden until the first page change is
                                // reported.
                                mTvPages.setVisibility(View.VISIBLE);
                                // page is zero-based, and page + 1 is added as numbers before the
                                // string join, so the first of 12 pages shows "1/12".
                                mTvPages.setText(page + 1 + "/" + pageCount);
                            }
                        })
                        .onError(new OnErrorListener() {
                            @Override
                            public void onError(Throwable t) {
                                hideProgress();
                            }
                        })
                        .load();

                // Progress is hidden right after load() returns; the render-error listener above
                // also hides it.
                hideProgress();
            }

            @Override
            public void onFailure2() {
                // The toast and progress change are posted with runOnUiThread so they run on the
                // main thread, whatever thread reports the failure.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        hideProgress();
                        Toast.makeText(PdfReaderActivity.this, "Download failed", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onProgress(int progress) {

            }
        });
    }

    private void initHeader() {
        StatusBarHelper.setStatusBarColor2(this, R.color.colorPrimaryDark, true);
        mLayoutHeader.setBackgroundColor(ColorUtils.getColor(getResources(), R.color.colorPrimaryDark));

        mTvHeaderLeft.setText(R.string.icon_back);
        mTvHeaderLeft.setTypeface(iconFont);
        mTvHeaderLeft.setTextColor(ColorUtils.getColor(getResources(), R.color.text_bar));

        mTvHeaderCenter.setText(title);
        mTvHeaderCenter.setTextColor(ColorUtils.getColor(getResources(), R.color.text_bar));
    }

    @OnClick(R.id.tv_header_left)
    void Back() {
        finish();
    }
}
