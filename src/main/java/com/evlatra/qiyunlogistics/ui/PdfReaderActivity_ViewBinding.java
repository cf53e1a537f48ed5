/*
 * ButterKnife binding for PdfReaderActivity. The constructor finds the PDF view, page label,
 * header layout and both header text views by id and stores them in the activity's fields. It also
 * makes a click on the left header view call Back. unbind clears those fields and the listener,
 * and may run only once.
 */
package com.evlatra.qiyunlogistics.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.evlatra.qiyunlogistics.R;

public class PdfReaderActivity_ViewBinding implements Unbinder {
  private PdfReaderActivity target;

  /**
   * Held only so unbind can detach the listener from the same view it was set on.
   */
  private View viewHeaderLeft;

  @UiThread
  public PdfReaderActivity_ViewBinding(final PdfReaderActivity target, View source) {
    this.target = target;

    View view;
    target.mPdfView = Utils.findRequiredViewAsType(source, R.id.pdf_view, "field 'mPdfView'", PDFView.class);
    target.mTvPages = Utils.findRequiredViewAsType(source, R.id.tv_pages, "field 'mTvPages'", TextView.class);
    target.mLayoutHeader = Utils.findRequiredViewAsType(source, R.id.layout_header, "field 'mLayoutHeader'", RelativeLayout.class);
    // One lookup serves both the field and the click binding, so the view is cast separately for
    // the field while the listener goes on the raw view.
    view = Utils.findRequiredView(source, R.id.tv_header_left, "field 'mTvHeaderLeft' and method 'Back'");
    target.mTvHeaderLeft = Utils.castView(view, R.id.tv_header_left, "field 'mTvHeaderLeft'", TextView.class);
    viewHeaderLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.Back();
      }
    });
    // The quoted text names the field in the error raised when the id is missing or has the wrong
    // type.
    target.mTvHeaderCenter = Utils.findRequiredViewAsType(source, R.id.tv_header_center, "field 'mTvHeaderCenter'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PdfReaderActivity target = this.target;
    // Calling unbind twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPdfView = null;
    target.mTvPages = null;
    target.mLayoutHeader = null;
    target.mTvHeaderLeft = null;
    target.mTvHeaderCenter = null;

    // The listener is removed through the kept view, since the activity's field was already nulled
    // above.
    viewHeaderLeft.setOnClickListener(null);
    viewHeaderLeft = null;
  }
}
