// Stand-in for AndroidPdfViewer 2.8 (barteksc; its native pdfium renderer cannot load here): only the members this app calls.
package com.github.barteksc.pdfviewer.listener;

public interface OnErrorListener {
    void onError(Throwable t);
}
